// Stand-in for Google Play services' Marker, written for this project.
package com.google.android.gms.maps.model;

/**
 * A marker on the map, as added from its options.
 */
public final class Marker {

    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }
}
