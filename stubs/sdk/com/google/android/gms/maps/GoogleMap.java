// Stand-in for Google Play services' GoogleMap, written for this project.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, map type and markers of a map that draws nothing. Camera
 * moves take effect at once; the camera change listener hears of each one on the main thread
 * shortly after.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private int mMapType = MAP_TYPE_NORMAL;
    private OnCameraChangeListener mOnCameraChangeListener;

    GoogleMap(Context context) {
        mContext = context;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, with no animation, unlike the real map, which moves the camera gradually.
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        final CameraPosition position = update.apply(mCameraPosition);
        mCameraPosition = position;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(position);
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public Projection getProjection() {
        return new Projection(mCameraPosition);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Removes all markers.
     */
    public void clear() {
        mMarkers.clear();
    }

    /**
     * Stand-in only: the markers on the map.
     */
    public List<Marker> getMarkers() {
        return mMarkers;
    }

    /**
     * Padding is ignored here; the real map insets its controls and projection by it.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /**
     * Throws SecurityException without a location permission, as the real map does.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Only checks permissions; no location layer is shown, unlike the real map.
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
