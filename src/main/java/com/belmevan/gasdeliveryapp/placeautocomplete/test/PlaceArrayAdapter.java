/*
 * Feeds an autocomplete view with place predictions from the Places Geo Data API. The view's
 * filtering calls performFiltering on a background thread, which uses getPredictions to block on
 * the API for the typed text, the bounds and the filter. publishResults then replaces mResultList
 * on the UI thread and notifies the view. getCount and getItem read only mResultList, not the base
 * ArrayAdapter's own storage. A connected client must be set through setGoogleApiClient before any
 * prediction can appear.
 */
package com.belmevan.gasdeliveryapp.placeautocomplete.test;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * Lists the place predictions for the typed text within the given bounds. Predictions are asked
 * for only while a connected GoogleApiClient is set; without one the list stays empty.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete>
        implements Filterable {

    /**
     * Copied to a local at the start of each lookup, so setting a new client mid-lookup does not
     * affect that lookup.
     */
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    /**
     * Replaced as a whole on each publish rather than edited in place, so getCount and getItem
     * always see one complete list.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<PlaceAutocomplete>();

    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds,
                             AutocompleteFilter filter) {
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Runs on the filter's background thread, as the lookup waits for its answer.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        // The method returns an empty list both when no connected client is set and when the API
        // status is not a success.
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<PlaceAutocomplete>();
        GoogleApiClient googleApiClient = mGoogleApiClient;
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            return resultList;
        }
        // await() blocks until the API answers, which is why this must run on the filter's
        // background thread and not the UI thread.
        AutocompletePredictionBuffer predictions = Places.GeoDataApi
                .getAutocompletePredictions(googleApiClient, constraint.toString(), mBounds, mPlaceFilter)
                .await();
        if (predictions.getStatus().isSuccess()) {
            for (int i = 0; i < predictions.getCount(); i++) {
                AutocompletePrediction prediction = predictions.get(i);
                // Passing null to getFullText returns the text with no style spans applied.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
            }
        }
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, such as when the text is cleared, skips the lookup and leaves
                // count at 0, so publishResults empties the list.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    results.values = resultList;
                    results.count = resultList.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results the else branch installs a fresh empty list and calls
                // notifyDataSetInvalidated instead of notifyDataSetChanged.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    mResultList = new ArrayList<PlaceAutocomplete>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * One prediction: its place id and the text shown for it.
     */
    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        public PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this text in the row's TextView, and an AutoCompleteTextView puts
            // it in the field by default when a row is picked.
            return description.toString();
        }
    }
}
