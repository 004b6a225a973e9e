// Stand-in for Google Play services' LocationSettingsRequest, written for this project.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class LocationSettingsRequest {

    private final List<LocationRequest> mLocationRequests;
    private final boolean mAlwaysShow;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
        mLocationRequests = locationRequests;
        mAlwaysShow = alwaysShow;
    }

    public List<LocationRequest> getLocationRequests() {
        return mLocationRequests;
    }

    public boolean isAlwaysShow() {
        return mAlwaysShow;
    }

    public static class Builder {

        private final List<LocationRequest> mLocationRequests = new ArrayList<LocationRequest>();
        private boolean mAlwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            mLocationRequests.add(request);
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            mAlwaysShow = alwaysShow;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(mLocationRequests, mAlwaysShow);
        }
    }
}
