package com.belmevan.gasdeliveryapp.placeautocomplete.test;

import android.content.Context;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The suggestion list of the search screen: the same place predictions as PlaceArrayAdapter,
 * each shown in a row of the given layout (whose root is a TextView).
 */
public class GooglePlacesAutocompleteAdapterTest extends PlaceArrayAdapter {

    public GooglePlacesAutocompleteAdapterTest(Context context, int resource, LatLngBounds bounds,
                                               AutocompleteFilter filter) {
        super(context, resource, bounds, filter);
    }
}
