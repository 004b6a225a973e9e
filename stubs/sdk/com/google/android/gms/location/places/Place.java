// Stand-in for Google Play services' Place, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * An interface in Play services; here a constructible class.
 */
public class Place {

    private final String mName;
    private final String mAddress;
    private final LatLng mLatLng;

    public Place(String name, String address, LatLng latLng) {
        mName = name;
        mAddress = address;
        mLatLng = latLng;
    }

    public CharSequence getName() {
        return mName;
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
