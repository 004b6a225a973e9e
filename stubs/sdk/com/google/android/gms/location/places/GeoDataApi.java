// Stand-in for Google Play services' GeoDataApi, written for this project.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands on to the device's Geocoder. A place id is the place's coordinates as "latitude,longitude",
 * for example "23.0225,72.5714". Lookups run on the calling thread.
 */
public class GeoDataApi {

    private static final int MAX_PREDICTIONS = 5;

    GeoDataApi() {
    }

    /**
     * The addresses Geocoder finds for the text within the bounds. The filter is not used.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
        Status status = new Status(Status.SUCCESS);
        try {
            List<Address> addresses = getGeocoder(client).getFromLocationName(query, MAX_PREDICTIONS,
                    bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude);
            for (Address address : addresses) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    String placeId = address.getLatitude() + "," + address.getLongitude();
                    predictions.add(new AutocompletePrediction(placeId, getAddressText(address, placeId)));
                }
            }
        } catch (IOException e) {
            status = new Status(Status.NETWORK_ERROR);
        }
        return new PendingResult<AutocompletePredictionBuffer>(
                new AutocompletePredictionBuffer(status, predictions));
    }

    /**
     * Each place has the coordinates of its id. Its address is that of the address Geocoder finds
     * there, and its name that address's feature name (else its address). Where Geocoder finds
     * nothing, both are the id.
     */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<Place>();
        Status status = new Status(Status.SUCCESS);
        try {
            Geocoder geocoder = getGeocoder(client);
            for (String placeId : placeIds) {
                String[] parts = placeId.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                String name = placeId;
                String address = placeId;
                if (addresses != null && !addresses.isEmpty()) {
                    Address found = addresses.get(0);
                    address = getAddressText(found, placeId);
                    name = found.getFeatureName() != null ? found.getFeatureName() : address;
                }
                places.add(new Place(name, address, latLng));
            }
        } catch (IOException e) {
            status = new Status(Status.NETWORK_ERROR);
        }
        return new PendingResult<PlaceBuffer>(new PlaceBuffer(status, places));
    }

    private static Geocoder getGeocoder(GoogleApiClient client) {
        Context context = client.getContext().getApplicationContext();
        return new Geocoder(context);
    }

    /**
     * The address lines joined with ", ", else the feature name, else the fallback.
     */
    private static String getAddressText(Address address, String fallback) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        if (text.length() > 0) {
            return text.toString();
        }
        return address.getFeatureName() != null ? address.getFeatureName() : fallback;
    }
}
