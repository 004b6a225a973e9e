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

    public String getTitle() {
        return mOptions.getTitle();
    }

    /**
     * Stand-in only: the options the marker was added with, icon and anchor included.
     */
    public MarkerOptions getOptions() {
        return mOptions;
    }
}
