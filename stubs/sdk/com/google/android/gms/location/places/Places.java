// Stand-in for Google Play services' Places, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api<Void> GEO_DATA_API = new Api<Void>("Places.GEO_DATA_API");

    public static final Api<Void> PLACE_DETECTION_API = new Api<Void>("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
