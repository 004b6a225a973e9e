// Stand-in for Google Play services' PlaceBuffer, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceBuffer {

    private final Status mStatus;
    private final List<Place> mPlaces;

    public PlaceBuffer(Status status, List<Place> places) {
        mStatus = status;
        mPlaces = places;
    }

    public Status getStatus() {
        return mStatus;
    }

    public Place get(int position) {
        return mPlaces.get(position);
    }

    /**
     * Geocoder results need no third-party attributions.
     */
    public CharSequence getAttributions() {
        return null;
    }

    /**
     * Nothing to free: the stand-in's buffer is a plain list.
     */
    public void release() {
    }
}
