// Stand-in for Google Play services' Projection, written for this project.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The visible region is centred on the camera target and reaches 180 / 2^zoom degrees to each
 * side, so zoom 0 shows the whole world and each zoom level halves the span.
 */
public final class Projection {

    private final CameraPosition mCameraPosition;

    Projection(CameraPosition cameraPosition) {
        mCameraPosition = cameraPosition;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng target = mCameraPosition.target;
        double half = 180.0 / Math.pow(2, mCameraPosition.zoom);
        LatLng southwest = new LatLng(target.latitude - half, target.longitude - half);
        LatLng northeast = new LatLng(target.latitude + half, target.longitude + half);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
