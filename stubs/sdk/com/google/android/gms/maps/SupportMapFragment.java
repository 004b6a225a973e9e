// Stand-in for Google Play services' SupportMapFragment, written for this project.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * A fragment whose view is a plain view standing for the map. Its GoogleMap is made when first
 * asked for.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BitmapDescriptorFactory.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new View(inflater.getContext());
        // Takes touches as the real map does, so a wrapping view sees every gesture to its end.
        mapView.setClickable(true);
        return mapView;
    }

    public GoogleMap getMap() {
        if (mMap == null) {
            mMap = new GoogleMap(getActivity());
        }
        return mMap;
    }

    /**
     * Gives the map to the callback on the main thread shortly after.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(getMap());
            }
        });
    }
}
