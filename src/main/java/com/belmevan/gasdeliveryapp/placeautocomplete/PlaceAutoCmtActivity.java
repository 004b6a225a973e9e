/*
 * Lets the user pick a place from Google Places autocomplete suggestions inside a bounding box
 * passed in the starting intent, and returns it to the caller as an activity result. onCreate
 * binds the views and builds the Places client and the bounds. While a network connection exists,
 * it also filters the list adapter on each text change and fetches place details when a row is
 * tapped. mUpdatePlaceDetailsCallback puts the place's "latitude,longitude" under "address" and
 * its name under "addresstwo", sets RESULT_OK and finishes. The list adapter is handed the client
 * only in onConnected.
 */
package com.belmevan.gasdeliveryapp.placeautocomplete;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.logger.Log;
import com.belmevan.gasdeliveryapp.placeautocomplete.test.GooglePlacesAutocompleteAdapterTest;
import com.belmevan.gasdeliveryapp.placeautocomplete.test.PlaceArrayAdapter;

import java.util.ArrayList;

/**
 * This activity implements an autocomplete widget powered by the Google Places API.
 */
public class PlaceAutoCmtActivity extends AppCompatActivity
        implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @Bind(R.id.edEnterLocation)
    EditText edEnterLocation;

    @Bind(R.id.listView1)
    ListView listView;

    private String LOG_TAG = "PlaceAUto";
    private GooglePlacesAutocompleteAdapterTest dataAdapter;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds latLngBounds;
    /**
     * Edges of the search box in degrees, read from the intent; each one is 0 when its extra is
     * missing.
     */
    double left, top, right, bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_autocomplete_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Prefills the field with any address the caller already typed; a missing extra leaves the
        // field empty.
        edEnterLocation.setText(intent.getStringExtra("typedAddress"));

        left = intent.getDoubleExtra("left", 0);
        top = intent.getDoubleExtra("top", 0);
        right = intent.getDoubleExtra("right", 0);
        bottom = intent.getDoubleExtra("bottom", 0);

        // enableAutoManage ties connect and disconnect to this activity's lifecycle and reports
        // unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addConnectionCallbacks(this)
                .build();

        mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        // Suggestions in this view appear only after three characters are typed.
        mAutocompleteTextView.setThreshold(3);
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        // The southwest corner is (bottom, left) and the northeast corner is (top, right). For
        // example, bottom 12.9, left 77.5, top 13.1 and right 77.7 give a box from (12.9, 77.5) to
        // (13.1, 77.7). LatLngBounds throws IllegalArgumentException when bottom is greater than
        // top.
        latLngBounds = new LatLngBounds(new LatLng(bottom, left), new LatLng(top, right));

        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                latLngBounds, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);

        try {
            // If the constructor throws, the exception is only printed and dataAdapter is not
            // assigned.
            dataAdapter = new GooglePlacesAutocompleteAdapterTest(PlaceAutoCmtActivity.this,
                    R.layout.adapter_google_places_autocomplete, latLngBounds, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FontUtils.setFont(edEnterLocation, "Gotham-Book.ttf");
        FontUtils.setFont(listView, "Gotham-Book.ttf");


        try {
            listView.setAdapter(dataAdapter);
            listView.setTextFilterEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attribution image shown below the suggestion list. It is not selectable, so a tap on it
        // picks no suggestion.
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.powered_by_google_light);
        listView.addFooterView(iv, null, false);

        // Places the cursor after the prefilled text so that typing continues at its end.
        int position = edEnterLocation.length();
        Editable etext = edEnterLocation.getText();
        Selection.setSelection(etext, position);

        // Live filtering and row taps are wired only when Util reports a connection. Otherwise an
        // alert is shown, and the list changes only through the keyboard action below.
        if (Util.isConnected(this)) {
            edEnterLocation.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Every change reruns the adapter's filter with the full current text.
                    dataAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            try {
                // The footer sits after all suggestion rows and cannot be selected, so position
                // indexes dataAdapter directly.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Log.v("Selected Address", dataAdapter.getItem(position).toString());
                        String placeId = String.valueOf(dataAdapter.getItem(position).placeId);
                        // Looks up the full place for the tapped row's id asynchronously; the
                        // result arrives in mUpdatePlaceDetailsCallback.
                        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                                .getPlaceById(mGoogleApiClient, placeId);
                        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                        Log.i("PlaceAuto", "Fetching details for ID: " + dataAdapter.getItem(position).placeId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Util.showAlertDialog(PlaceAutoCmtActivity.this, "Please Check Internet Connection");
        }


        edEnterLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // Soft keyboard actions other than search/done arrive without a key event
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        // matches("") is true only for an empty string, so text made only of
                        // spaces still runs the filter.
                        if (!edEnterLocation.getText().toString().matches("")) {
                            dataAdapter.getFilter().filter(edEnterLocation.getText().toString());
                        } else {
                            Util.showAlertDialog(PlaceAutoCmtActivity.this, "Please Enter Location");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true marks the search, done or Enter action as consumed.
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Hands the connected client to the list adapter for its queries.
        dataAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Leaves the adapter without a client until onConnected runs again.
        dataAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    /**
     * Turns a message into the activity result. A what of 1 reads "address" and "addresstwo" from
     * the message's data bundle, and any other value returns both as null. Either way, RESULT_OK
     * is set and the activity finishes.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            String addresstwo;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    addresstwo = bundle.getString("addresstwo");
                    break;
                default:
                    locationAddress = null;
                    addresstwo = null;

            }

            Intent returnIntent = new Intent();
            returnIntent.putExtra("address", locationAddress);
            returnIntent.putExtra("addresstwo", addresstwo);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Requests predictions for filterText inside the intent's bounds, with no type restriction.
     * await blocks until the query ends, so this must run off the main thread. The prediction
     * buffer is released right after it is logged.
     */
    public ArrayList<String> placeData(String filterText) {

        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE).build();

        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(bottom, left), new LatLng(top, right));

        final PendingResult<AutocompletePredictionBuffer> result =
                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient,
                        filterText, latLngBounds, typeFilter);
        Log.v("result", "" + result.toString());
        final AutocompletePredictionBuffer autocompletePredictions = result.await();
        ArrayList<String> arrayList = new ArrayList<String>();
        Log.v("arrayList", "" + autocompletePredictions.toString());
        autocompletePredictions.release();

        return arrayList;

    }

    /**
     * Handles taps on the AutoCompleteTextView suggestions by reading the PlaceArrayAdapter item
     * at the tapped position and logging its description and place id.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a PlaceArrayAdapter.PlaceAutocomplete object from which we
             read the place ID.
              */
            PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Log.i("PlaceAuto", "Selected: " + item.description);
            Log.i("PlaceAuto", "Fetching details for ID: " + item.placeId);
        }
    };

    /**
     * Receives the place details query started by a list tap. A failed status is logged and the
     * buffer is released without setting a result.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e("PlaceAuto", "Place query did not complete. Error: " +
                        places.getStatus().toString());
                places.release();
                return;
            }

            // Selecting the first object buffer.
            final Place place = places.get(0);
            CharSequence attributions = places.getAttributions();

            Log.v("Place Name", "Place found: " + place.getName() + place.getAddress() + place.getLatLng());
            Intent returnIntent = new Intent();
            // The address extra is latitude and longitude joined by a comma; for example, 12.97
            // and 77.59 give "12.97,77.59". The place name travels separately as addresstwo.
            returnIntent.putExtra("address", place.getLatLng().latitude + "," + place.getLatLng().longitude);
            returnIntent.putExtra("addresstwo", place.getName());
            setResult(RESULT_OK, returnIntent);
            // finish only schedules the close, so the attribution toast and the buffer release
            // below still run.
            finish();

            if (attributions != null) {
                Log.v("Place Data", attributions.toString());
                Toast.makeText(PlaceAutoCmtActivity.this, attributions.toString(), Toast.LENGTH_SHORT).show();
            }
            // Released after the last read of the place and its attributions.
            places.release();
        }
    };


    private AutoCompleteTextView mAutocompleteTextView;
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        // Failures are only logged; no retry or user message follows.
        Log.v("ConnectionResult", connectionResult.toString());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the custom open and close animations each time the activity pauses.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
