/*
 * Runs the home screen of a fuel delivery app: a map whose center picks the delivery point, two
 * delivery-window toggle buttons, a price panel and a side drawer leading to account screens.
 * Location comes from the fused provider after a permission request and a settings check, and
 * camera moves and location fixes are reverse-geocoded off the main thread before the zip code is
 * checked against the served zip codes. Retrofit calls load prices, served zip codes, the default
 * card, open orders, driver availability and the current vehicle, and a socket listener reacts to
 * pushed messages. The package-named shared preferences file holds the login state, chosen window,
 * vehicle and delivery address that the order flow reads. Placing an order passes a rain-out
 * check, then a vehicle check and a card check, before the order review screen opens.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.CustomTypefaceSpan;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.GPSTracker;
import com.belmevan.gasdeliveryapp.Utils.SocketMessageInterface;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.AdapterNavigationMenu;
import com.belmevan.gasdeliveryapp.custom.CircleTransform;
import com.belmevan.gasdeliveryapp.custom.TouchableWrapper;
import com.belmevan.gasdeliveryapp.gcm.RegistrationIntentService;
import com.belmevan.gasdeliveryapp.model.BinMenuItems;
import com.belmevan.gasdeliveryapp.model.GCMData;
import com.belmevan.gasdeliveryapp.model.extra.BinDriverInClockOut;
import com.belmevan.gasdeliveryapp.model.extra.BinOrderCompleted;
import com.belmevan.gasdeliveryapp.model.extra.BinRainOutMsg;
import com.belmevan.gasdeliveryapp.model.request.BinCustomerIdRequest;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGasTypeResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCardsByUserResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderCountOfCustomer;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderOfCustomerResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetRainOutOrderStatusResp;
import com.belmevan.gasdeliveryapp.model.responce.BinGetServicedZipcodes;
import com.belmevan.gasdeliveryapp.model.responce.BinGetUserVehicleByUserIdResponse;
import com.belmevan.gasdeliveryapp.placeautocomplete.PlaceAutoCmtActivity;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;
import com.belmevan.gasdeliveryapp.socket.ConnectSocket;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * HomeActivity is main screen of application. This activity have map view where user can set
 * location as per they want to get gas delivered. Gcm registration code is here which help us to
 * get pushnotification in application. Side navigation menu on this screen is handled here for
 * user options. This activity integrated with various google apis SDK like Location service etc.
 */
public class HomeActivity extends AppCompatActivity
        implements TouchableWrapper.UpdateMapAfterUserInterection, OnMapReadyCallback,
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        ResultCallback<LocationSettingsResult> {
    protected static final String TAG = "MainActivity";

    /**
     * Constant used in the location settings dialog.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Keys for storing activity state in the Bundle.
     */
    protected final static String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    protected final static String KEY_LOCATION = "location";
    protected final static String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * Request code for the Play services connection resolution; onActivityResult clears
     * mResolvingError whenever a result returns with it, and ErrorDialogFragment reuses it for its
     * error dialog.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final int REQUEST_CODE_AUTOCOMPLETE = 2;
    /**
     * Request code for AddNewVehicleActivity, started by OrderReiviewScreenRedirect; an OK result
     * with a stored vehicle id sends the flow back into that redirect, which then moves on to the
     * card check.
     */
    private static final int REQUEST_CODE_VEHICLE = 102;
    private static final int REQUEST_CODE_SIGNIN = 1002;
    /**
     * Read only in onActivityResult, where the newOrderReq extra is copied into the field of the
     * same name.
     */
    private static final int REQUEST_CODE_MULTIORDER = 1010;
    /**
     * Bundle key under which mResolvingError survives recreation, so a resolution already in
     * progress is not started a second time after the activity is rebuilt.
     */
    private static final String STATE_RESOLVING_ERROR = "resolving_error";
    /**
     * Request code for the location and storage permission request; onRequestPermissionsResult
     * handles only this code and passes any other to the superclass.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code for the card list and for AddPaymentCardActivity; its result is accepted but
     * changes no state here.
     */
    private static final int REQUEST_CODE_CARD = 103;
    /**
     * Assigned first from getMap in onCreate and again in onMapReady; the map calls in onCreate,
     * setMarker, onClick and setCenterLatLng sit inside try blocks, while the camera listener is
     * attached only in onMapReady.
     */
    private GoogleMap mMap;
    @Bind(R.id.toolbar_fyul_logo)
    Toolbar toolbar;
    /**
     * Backing list for the drawer adapter; setMenuItems clears and refills it, and its order must
     * match the position switch in setUiListener.
     */
    ArrayList<BinMenuItems> listMenuItem = new ArrayList<BinMenuItems>();
    @Bind(R.id.ultrafast1hrbtn)
    Button ultrafast1hrbtn;
    @Bind(R.id.ultrafast3hrbtn)
    Button ultrafast3hrbtn;
    @Bind(R.id.setlocationbtn)
    Button setlocationbtn;
    @Bind(R.id.deliverytime)
    TextView deliverytime;
    @Bind(R.id.premiumfualprice)
    TextView premiumfualprice;
    @Bind(R.id.regularfualprice)
    TextView regularfualprice;
    @Bind(R.id.mylocation)
    ImageButton mylocation;
    @Bind(R.id.registerbtn)
    Button registerbtn;
    @Bind(R.id.signinbtn)
    Button signinbtn;
    @Bind(R.id.currentfuellayout)
    LinearLayout currentfuellayout;
    @Bind(R.id.signinLayout)
    LinearLayout signinLayout;
    @Bind(R.id.serviceButtonWindow)
    LinearLayout serviceButtonWindow;
    @Bind(R.id.carimage)
    ImageView carimage;
    @Bind(R.id.ultraFastUpchargeTxt)
    TextView ultraFastUpchargeTxt;
    @Bind(R.id.fyulingUnText)
    TextView fyulingUnText;
    @Bind(R.id.outofrange)
    TextView outofrange;
    @Bind(R.id.progressBarLocation)
    ProgressBar progressBarLocation;
    @Bind(R.id.helpTxt)
    TextView helpTxt;
    @Bind(R.id.settingTxt)
    TextView settingTxt;
    @Bind(R.id.extraMiddaleLayout)
    LinearLayout extraMiddaleLayout;
    @Bind(R.id.fyulingUnavailabeLayout)
    LinearLayout fyulingUnavailabeLayout;
    /**
     * Selected state of the two delivery-window buttons; at most one is true, because pressing
     * either button first clears the other.
     */
    boolean isPressed1 = false, isPressed3 = false;
    private LinearLayout navigation_header_layout;
    private ImageView mImgUserPic, orders_right_icon;
    private TextView mtxtUserNameFull, firstLatter;
    // Google client to interact with Google API
    protected GoogleApiClient mGoogleApiClient;
    private DrawerLayout drawerLayout;
    private ListView listMenu;
    private TextView enterlocation;
    private SharedPreferences sharedPref;
    /**
     * Color of the hour part of an unselected delivery-window label; a selected label is drawn all
     * white.
     */
    int colorRed = Color.parseColor("#ED1C24");
    /**
     * Zoom threshold used in setGmapGestures: a camera zoom above 18 switches the map to satellite
     * and 18 or less back to normal, so zoom 18.5 shows satellite while exactly 18 stays normal.
     */
    float DEFAULT_ZOOM_LEVEL = 18;
    boolean isSatelliteView = false;
    boolean isNormalView = false;
    /**
     * Set true by outOfRangeAddress when the looked-up zip code is in zipcodes; the set-location
     * button continues to the rain-out check only while it is true, otherwise it flashes the
     * out-of-range notice.
     */
    boolean isOutofRange = false;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected LocationRequest mLocationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Represents a geographical location.
     */
    protected Location mCurrentLocation;
    /**
     * Tracks the status of the location updates request.
     */
    protected Boolean mRequestingLocationUpdates;
    /**
     * Time when the location was updated represented as a String.
     */
    protected String mLastUpdateTime;
    /**
     * Armed by the first back press and disarmed by a runnable after 2000 ms; a second press while
     * armed finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Milliseconds the out-of-range notice stays visible before a posted runnable hides it again.
     */
    int SPLASH_TIME_OUT = 3000;
    /**
     * Mirror of the "loginstatus" preference, read in onCreate and again after a sign-in result;
     * while false, the delivery-window buttons send the user to SignInActivity instead of
     * toggling.
     */
    private Boolean loginstatus;
    private Gson gson;
    private LatLng centerLatLng;
    /**
     * Last chosen delivery coordinates, written by camera moves, location fixes, autocomplete
     * results and setMarker, and read by setLocationBtn when the order flow stores the address
     * fields.
     */
    private Double Lat, Lng;
    /**
     * Written by GetLocationAsync on its background thread and read in its onPostExecute, so the
     * address text shows whatever the most recent lookup left here.
     */
    private Geocoder geocoder;
    private List<Address> addresses;
    private TextView ordercount;
    private RelativeLayout ordercountlayout;
    /**
     * Anchor for the permission snackbars; it starts as the map view and onClick replaces it with
     * the last clicked view.
     */
    private View view;
    private APIService service;
    /**
     * Served zip codes; empty at start, replaced by the server list on status 1 or by the built-in
     * fallback list after a network failure. While it is empty every address counts as out of
     * range.
     */
    private List<String> zipcodes;
    private Dialog dialog, dialogRainStatus, dialogRain;
    private boolean mResolvingError = false;
    /**
     * Copies of the stored vehicle preferences, refreshed in onResume and after the vehicle screen
     * returns, and passed to Util.setImageVehicle to draw carimage.
     */
    private String vehicleSize = "nocar", vehicledtype, vehiclecolor;
    /**
     * serviceWindowId is 0 for no window, 1 for the one-hour button and 2 for the three-hour
     * button; it is persisted under "serviceWindowId" and passed to the order screens. vehicleid
     * is the id handed to VehicleInfoActivity from the car image.
     */
    private int serviceWindowId = 0, vehicleid;
    /**
     * Stays null until displayWidget reads it for a logged-in user; onResume makes its server
     * calls only once it is set.
     */
    private String userId = null;
    int orderCount;

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts to registration
     * broadcasts while this screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Drives the toolbar navigation button; its own hamburger indicator is switched off and
     * displayWidget supplies the menu icon.
     */
    public ActionBarDrawerToggle navigationToggle;

    /**
     * Latest camera zoom, updated on each camera change and stored as "zoomzlevel"; the order
     * screens receive it as an extra. Its initial 17 matches the zoom setMarker animates to.
     */
    private float zoomzlevel = 17;
    /**
     * Device id written by priceDialog; its presence in preferences is what keeps the price popup
     * from opening on later launches.
     */
    private String android_id = "x";
    /**
     * Server id of the default payment card, 0 when the user has no card or no default;
     * OrderReiviewScreenRedirect sends the user to add a card while it is 0.
     */
    private int cardIdDefult = 0;
    private ConnectSocket socket;
    /**
     * Copied from the multi-order result; it defaults to true when that result carries no extra.
     */
    private boolean newOrderReq = false;
    GPSTracker gps;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // All server calls in this class go through this Retrofit service, so it must exist before
        // initialization, which already requests gas types and served zip codes.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://api.example/api/v1/WebService");
        // initialize ButterKnife for inject view
        ButterKnife.bind(this);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        //To initialization view
        initialization();
        // Update values using data stored in the Bundle.
        updateValuesFromBundle(savedInstanceState);

        // Kick off the process of building a GoogleApiClient and requesting the LocationServices
        // API.
        buildGoogleApiClient();
        // Must run before buildLocationSettingsRequest, which adds mLocationRequest to the
        // settings request it builds.
        createLocationRequest();
        // Kick off the request to build LocationSettingsRequest.
        buildLocationSettingsRequest();

        // Set after updateValuesFromBundle, so the updates flag starts false here;
        // startLocationUpdates sets it true once its request result arrives.
        mRequestingLocationUpdates = false;
        // Default snackbar anchor for permission messages shown before the user has clicked
        // anything.
        view = findViewById(R.id.mapview);
        // With fine location already granted the settings check starts at once; otherwise the
        // permission request runs and onRequestPermissionsResult starts the same check once it is
        // granted.
        if (checkPermission()) {
            // Request updated location
            startUpdatesButtonHandler();
        } else {
            // Ask for permissions
            requestPermission();
        }

        //To do user interface configuration
        setUiConfig();
        //Init menu drawer UI
        setUiConfigToolBarNavigation();


        //To listener on UI
        setUiListener();

        //set navigation menu items
        setMenuItems();

        //here init map
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady later sets the map options and attaches the camera listener that geocodes the
        // map center.
        mapFragment.getMapAsync(this);
        // onMapReady assigns mMap again once the map is ready.
        mMap = mapFragment.getMap();

        // Enabling the my-location layer can throw without location permission or before the map
        // exists; the exception is only printed. The built-in my-location button is hidden because
        // the layout has its own mylocation button.
        try {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //restore the state of an activity if it is killed by the Android system.
        mResolvingError = savedInstanceState != null
                && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);


        //Google cloud message receiver
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // Reads the flag from the default preferences file, not the package-named file used
            // elsewhere in this class, and warns only when the registration service has not marked
            // the token as sent.
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                if (!sentToken) {
                    Toast.makeText(getApplicationContext(), getString(R.string.token_error_message), Toast.LENGTH_SHORT).show();
                }
            }
        };

        //google service call which triggered service to get gcm token key
        registerGcmServices();

        //Gson Instance
        gson = new Gson();
        // sharedPref was opened in initialization; this value decides which widgets show and
        // whether the socket connects.
        loginstatus = sharedPref.getBoolean("loginstatus", false);
        //check login
        if (loginstatus) {
            displayWidget();
            connectSocket();
        } else {
            hideWidget();
        }
        // A second availability check with the older utility: when Play services are missing it
        // shows the error dialog with request code 10, otherwise it builds the location request
        // again.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
            dialog.show();
        } else { // Google Play Services are available
            createLocationRequest();
        }

        // The price dialog is shown only while no "android_id" is stored yet
        if (!sharedPref.getString("android_id", "0xx").equals(sharedPref.getString("android_id", "000"))) {
            // For instance, with no key stored the two defaults differ and the popup opens; once
            // priceDialog has stored an id, both reads return that id, they compare equal and the
            // popup is skipped.
            priceDialog();
        }

        // Launch extras from a notification route straight to another screen; when the intent
        // carries no extras getExtras returns null and the resulting exception is caught and
        // printed.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            int screenId = bundle.getInt("ScreenId", 0);
            // ScreenId 8 opens the order status screen with the order id, driver id and driver
            // name from the extras; 5 opens notifications; 0 or any other value stays on this
            // screen.
            if (screenId == 8) {
                int orderIdNoti = bundle.getInt("orderId", 0);
                int driverIdNoti = bundle.getInt("driverId", 0);
                String driverNameNoti = bundle.getString("driverName", "ACME");
                Intent intentOrderRunning = new Intent(this,
                        MultipleOrdersStatus.class);
                intentOrderRunning.putExtra("ScreenId", screenId);
                intentOrderRunning.putExtra("orderId", orderIdNoti);
                intentOrderRunning.putExtra("driverId", driverIdNoti);
                intentOrderRunning.putExtra("driverName", driverNameNoti);
                startActivity(intentOrderRunning);
            } else if (screenId == 5) {
                Intent i = new Intent(this, NotificationActivity.class);
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check for permission to access Location
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    // Asks for permission
    private void requestPermission() {
        // When the system says a rationale is due, the request waits for the snackbar's OK action;
        // otherwise it asks at once. Both paths ask for fine location plus external storage read
        // and write under PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //show snackbar msg
            Snackbar.make(view, "Please request location permission.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request permission
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                }
            }).show();
        } else {
            // Request permission. It's possible this can be auto answered if device policy sets the permission in a given state or the user denied the permission previously and checked "Never ask again".
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first grant result is checked, which is fine location because it leads
                // the requested array; the storage grants do not change this branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(view, "Permission Granted, Now you can access location data.", Snackbar.LENGTH_LONG).show();
                    // Moves the map to the last known fix and stores its address fields, then
                    // starts the settings check that leads to continuous updates.
                    getLastLOcation();
                    startUpdatesButtonHandler();
                } else {
                    Snackbar.make(view, "Permission Denied, You cannot access location data.", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the socket for the stored user id, or "0" when none is stored, and dispatches each
     * JSON message by push type: 7 reloads gas prices, 11 shows the rain notice when its status is
     * true, 12 updates driver availability and 4 shows the completed-order dialog; other types are
     * ignored. It runs in onCreate for a logged-in user and after each successful sign-in result.
     */
    private void connectSocket() {
        socket = new ConnectSocket(new SocketMessageInterface<String>() {
            @Override
            public void success(String result) {
                // Every message is first parsed as GCMData only to read its push type, then parsed
                // again as the class that matches that type.
                GCMData gscmdata = gson.fromJson(result, GCMData.class);
                if (gscmdata.getPushTypeId() == 7) {
                    getGasType();
                } else if (gscmdata.getPushTypeId() == 11) {
                    BinRainOutMsg binRainOutMsg = gson.fromJson(result, BinRainOutMsg.class);
                    if (binRainOutMsg.getRainOutOrderStatus()) {
                        rainDialogPush();
                    }
                } else if (gscmdata.getPushTypeId() == 12) {
                    BinDriverInClockOut binDriverInClockOut = gson.fromJson(result, BinDriverInClockOut.class);
                    isClockInDriverAvailable(binDriverInClockOut);
                } else if (gscmdata.getPushTypeId() == 4) {
                    BinOrderCompleted binOrderCompleted = gson.fromJson(result,
                            BinOrderCompleted.class);
                    orderCompleteDialog(binOrderCompleted);
                }

            }
        });
        socket.execute(sharedPref.getString("userId", "0"));
    }

    /**
     * Starts the registration IntentService only when checkPlayServices passes; completion is
     * reported through the "registrationComplete" local broadcast that
     * mRegistrationBroadcastReceiver listens for while the screen is resumed.
     */
    private synchronized void registerGcmServices() {
        // Start IntentService to register this application with GCM.
        if (!checkPlayServices())
            return;
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error shows the Play services dialog under
     * PLAY_SERVICES_RESOLUTION_REQUEST and any other error finishes the activity; both failure
     * paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the server for the default card and stores its id in cardIdDefult, or 0 when the result
     * is null; a failure only prints and leaves the previous id. userid must parse as an int, or
     * parseInt throws before any request is sent.
     */
    public synchronized void getDefaultCard(String userid) {
        BinUserIdRequest request = new BinUserIdRequest();
        request.setUserId(Integer.parseInt(userid));
        service.getDefaultCard(request, new Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(BinGetDefaultCardResp binGetDefaultCardResp, Response response) {
                if (binGetDefaultCardResp.getResult() != null) {
                    cardIdDefult = binGetDefaultCardResp.getResult().getCardId();
                } else {
                    cardIdDefult = 0;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Keeps the stored vehicle if the server still lists it, otherwise stores the first listed
     * vehicle. For example, with "12" stored and ids 5 and 12 returned nothing changes; with ids 5
     * and 7 the preferences switch to vehicle 5. An empty list hides the car and stores "0";
     * status 0 shows the server message and signs the user out.
     */
    private synchronized void getUserVehicleByUserId(final String userId) {
        BinUserIdRequest request = new BinUserIdRequest();
        request.setUserId(Integer.parseInt(userId));
        service.getFreeUserVehicleByUserId(request, new retrofit.Callback<BinGetUserVehicleByUserIdResponse>() {
            @Override
            public void success(BinGetUserVehicleByUserIdResponse binResponse, retrofit.client.Response response) {
                if (binResponse.getStatus().equals(1)) {
                    if (binResponse.getResult().size() > 0) {

                        // "0" means no vehicle is stored, in which case the first result is saved
                        // without searching.
                        String curruntVehicle = sharedPref.getString("UserVehicleId", "0");
                        BinGetUserVehicleByUserIdResponse.Result newVehicleArray = null;

                        if (!curruntVehicle.equals("0")) {

                            int searchListLength = binResponse.getResult().size();
                            // The loop runs to the end, so with duplicate ids the last match is
                            // kept; any match leaves the preferences as they are.
                            for (int i = 0; i < searchListLength; i++) {
                                if (binResponse.getResult().get(i).getVehicleId() == Integer.parseInt(curruntVehicle)) {
                                    newVehicleArray = binResponse.getResult().get(i);
                                }
                            }

                            if (newVehicleArray == null) {
                                try {
                                    saveSharedPrefVehicle(binResponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            saveSharedPrefVehicle(binResponse);
                        }

                    } else {
                        carimage.setVisibility(View.GONE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("UserVehicleId", "0");
                        editor.apply();
                    }

                } else if (binResponse.getStatus() == 0) {
                    //show alert for status 0
                    Toast.makeText(HomeActivity.this, binResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                    //sign out current user
                    Util.signOutUser(HomeActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
            }
        });
    }

    /**
     * Takes the first element of the result list, and both callers reach it only with a non-empty
     * list. It writes id, gas type, vehicle type, size, model, plate and color as strings, which
     * onResume and the vehicle result later read back to redraw carimage.
     */
    private synchronized void saveSharedPrefVehicle(BinGetUserVehicleByUserIdResponse binResponse) {
        carimage.setVisibility(View.VISIBLE);
        vehicleid = binResponse.getResult().get(0).getVehicleId();
        Util.setImageVehicle(binResponse.getResult().get(0).getVehicleType(), binResponse.getResult().get(0).getVehicleSize(), binResponse.getResult().get(0).getColorCode(), carimage);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("UserVehicleId", String.valueOf(binResponse.getResult().get(0).getVehicleId()));
        editor.putString("GasTypeId", String.valueOf(binResponse.getResult().get(0).getGasTypeId()));
        editor.putString("Vehicletype", String.valueOf(binResponse.getResult().get(0).getVehicleType()));
        editor.putString("VehicleSize", String.valueOf(binResponse.getResult().get(0).getVehicleSize()));
        editor.putString("Model", String.valueOf(binResponse.getResult().get(0).getModel()));
        editor.putString("LicencePlate", String.valueOf(binResponse.getResult().get(0).getLicencePlate()));
        editor.putString("Vehiclecolor", String.valueOf(binResponse.getResult().get(0).getColorCode()));
        editor.apply();
    }

    /**
     * Two-step card lookup: an empty card list sets cardIdDefult to 0 without a second request;
     * otherwise getDefaultCard fetches which card is the default.
     */
    private synchronized void getUserCardByUserId(final String userId) {
        BinUserIdRequest request = new BinUserIdRequest();
        request.setUserId(Integer.parseInt(userId));
        service.getCardsByUser(request, new retrofit.Callback<BinGetCardsByUserResponse>() {
            @Override
            public void success(BinGetCardsByUserResponse binGetCardsByUserResponse, Response response) {
                if (binGetCardsByUserResponse.getResult().size() == 0) {
                    cardIdDefult = 0;
                } else {
                    getDefaultCard(userId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
            }
        });
    }

    /**
     * Uses the userId field, so displayWidget must have set it first. Status 1 with orders shows
     * the count badge and draws the first order's vehicle in the toolbar, status 1 with none hides
     * the badge, and status 0 shows the message and signs out. Only network failures raise an
     * alert.
     */
    private synchronized void getOpenOrderOfCustomer() {
        BinCustomerIdRequest request = new BinCustomerIdRequest();
        request.setCustomerId(Integer.parseInt(userId));
        service.getOpenOrderOfCustomer(request, new retrofit.Callback<BinGetOpenOrderOfCustomerResponse>() {
            @Override
            public void success(BinGetOpenOrderOfCustomerResponse binResponse, retrofit.client.Response response) {


                if (binResponse.getStatus().equals(1)) {
                    try {
                        if (binResponse.getResult().size() != 0) {

                            ordercountlayout.setVisibility(View.VISIBLE);
                            orderCount = binResponse.getResult().size();
                            ordercount.setText(orderCount + "");

                            Util.setImageVehicle(binResponse.getResult().get(0).getVehicleType(), binResponse.getResult().get(0).getVehicleSize(), binResponse.getResult().get(0).getColorCode(), orders_right_icon);

                        } else {
                            ordercountlayout.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (binResponse.getStatus() == 0) {
                    Toast.makeText(HomeActivity.this, binResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                    Util.signOutUser(HomeActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("RetroError", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    /**
     * Count-only variant of the order badge: a nonzero open-order count shows the badge with that
     * number, status 0 signs out, and a failure resets orderCount to 0 and alerts only for network
     * errors.
     */
    private synchronized int getOpenOrderCountOfCustomer(String userId) {

        BinCustomerIdRequest binCustomerIdRequest = new BinCustomerIdRequest();
        binCustomerIdRequest.setCustomerId(Integer.parseInt(userId));
        service.getOpenOrderCountOfCustomer(binCustomerIdRequest, new retrofit.Callback<BinGetOpenOrderCountOfCustomer>() {
            @Override
            public void success(BinGetOpenOrderCountOfCustomer binGetOpenOrderCountOfCustomer, Response response) {
                try {
                    if (binGetOpenOrderCountOfCustomer.getStatus() == 1) {
                        if (binGetOpenOrderCountOfCustomer.getResult().getOpenOrderCount() != 0) {
                            ordercountlayout.setVisibility(View.VISIBLE);
                            orderCount = binGetOpenOrderCountOfCustomer.getResult().getOpenOrderCount();
                            ordercount.setText(orderCount + "");
                        }
                    } else if (binGetOpenOrderCountOfCustomer.getStatus() == 0) {
                        Toast.makeText(HomeActivity.this, binGetOpenOrderCountOfCustomer.getMesssage(), Toast.LENGTH_SHORT).show();
                        Util.signOutUser(HomeActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                orderCount = 0;
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
                }
            }
        });
        return orderCount;
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views, and before anything that
     * reads sharedPref, which is opened here on the package-named file. It restores the stored
     * delivery window, registers this activity as click listener and starts the gas type and
     * served zip code requests.
     */
    private void initialization() {
        sharedPref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);

        FontUtils.setFont(currentfuellayout, "Gotham-Book.ttf");
        enterlocation = (TextView) this.findViewById(R.id.enterlocation);
        enterlocation.setMovementMethod(new ScrollingMovementMethod());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        // The order badge views live inside the toolbar layout, so they are looked up from the
        // toolbar rather than from the activity.
        ordercount = (TextView) toolbar.findViewById(R.id.ordercount);
        ordercountlayout = (RelativeLayout) toolbar.findViewById(R.id.ordercountlayout);
        orders_right_icon = (ImageView) toolbar.findViewById(R.id.orders_right_icon);

        ImageView logoClick=(ImageView)toolbar.findViewById(R.id.logoClick);
        logoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        FontUtils.setFont(ordercount, "ProximaNova-Reg.otf");

        FontUtils.setFont(ultrafast1hrbtn, "Gotham-Book.ttf");
        FontUtils.setFont(ultrafast3hrbtn, "Gotham-Book.ttf");
        FontUtils.setFont(setlocationbtn, "Gotham-Book.ttf");
        FontUtils.setFont(deliverytime, "ProximaNova-Reg.otf");
        FontUtils.setFont(signinbtn, "Gotham-Book.ttf");
        FontUtils.setFont(registerbtn, "Gotham-Book.ttf");
        FontUtils.setFont(enterlocation, "Gotham-Book.ttf");
        FontUtils.setFont(extraMiddaleLayout, "Gotham-Book.ttf");
        FontUtils.setFont(outofrange,"ProximaNova-Reg.otf");

        ultrafast1hrbtn.setOnClickListener(this);
        ultrafast3hrbtn.setOnClickListener(this);
        mylocation.setOnClickListener(this);
        setlocationbtn.setOnClickListener(this);
        carimage.setOnClickListener(this);
        ordercountlayout.setOnClickListener(this);
        signinbtn.setOnClickListener(this);
        registerbtn.setOnClickListener(this);
        helpTxt.setOnClickListener(this);
        settingTxt.setOnClickListener(this);
        // Both buttons start in the unselected style, with a black label and red hour text.
        spannableString(Color.BLACK, colorRed, 1);
        spannableString(Color.BLACK, colorRed, 3);
        enterlocation.setOnClickListener(this);
        zipcodes = new ArrayList<String>();
        // Restores the window chosen in a previous session: 1 selects the one-hour button and 2
        // the three-hour button; any other stored value leaves both unselected and serviceWindowId
        // at 0.
        if (sharedPref.getInt("serviceWindowId", 0) == 1) {
            serviceWindowId = 1;
            ultrafast1hrbtn.setSelected(true);
            spannableString(Color.WHITE, Color.WHITE, 1);
            isPressed1 = true;
            deliverytime.setText("Delivery time is approximately 1 hour");
        } else if (sharedPref.getInt("serviceWindowId", 0) == 2) {
            serviceWindowId = 2;
            ultrafast3hrbtn.setSelected(true);
            spannableString(Color.WHITE, Color.WHITE, 3);
            isPressed3 = true;
            deliverytime.setText("Delivery time is approximately 3 hour");
        }

        // Both requests need service, which onCreate creates before calling this method; their
        // callbacks fill the price panel and zipcodes later.
        getGasType();
        getServicedZipcodes();

    }

    /**
     * Builds the five drawer entries in a fixed order: vehicles, payment, order history, beep and
     * notifications. setUiListener switches on positions 0 to 4, so reordering here changes which
     * screen each entry opens. listMenu must already have been found by
     * setUiConfigToolBarNavigation.
     */
    private synchronized void setMenuItems() {
        listMenuItem.clear();
        BinMenuItems binMenuItems1 = new BinMenuItems();

        binMenuItems1.setName(getResources().getString(R.string.vehiclesinfo));
        binMenuItems1.setIcon(R.mipmap.vhicleinfo);
        listMenuItem.add(binMenuItems1);

        BinMenuItems binMenuItems2 = new BinMenuItems();
        binMenuItems2.setName(getResources().getString(R.string.payment));
        binMenuItems2.setIcon(R.mipmap.card);
        listMenuItem.add(binMenuItems2);

        BinMenuItems binMenuItems3 = new BinMenuItems();
        binMenuItems3.setName(getResources().getString(R.string.orderhistory));
        binMenuItems3.setIcon(R.mipmap.orderhis);
        listMenuItem.add(binMenuItems3);

        BinMenuItems binMenuItems4 = new BinMenuItems();
        binMenuItems4.setName(getResources().getString(R.string.beepbeep));
        binMenuItems4.setIcon(R.mipmap.beep);
        listMenuItem.add(binMenuItems4);

        BinMenuItems binMenuItems5 = new BinMenuItems();
        binMenuItems5.setName(getResources().getString(R.string.notification));
        binMenuItems5.setIcon(R.mipmap.notification);
        listMenuItem.add(binMenuItems5);

        AdapterNavigationMenu adapter = new AdapterNavigationMenu(this, R.layout.custom_row_navigation_menu, listMenuItem);
        listMenu.setAdapter(adapter);
    }

    /**
     * Fills the drawer header from preferences: the full name, and the profile picture loaded
     * through Picasso with a circle transform. With no picture stored the first letter of the name
     * is shown and the load path becomes "empty". Missing name parts concatenate as "null", so the
     * header then reads "null null" with the letter n.
     */
    private synchronized void setUiConfig() {
        navigation_header_layout = (LinearLayout) findViewById(R.id.navigation_header_layout);
        mtxtUserNameFull = (TextView) findViewById(R.id.txtUserNameFull);
        firstLatter = (TextView) findViewById(R.id.firstLatter);
        mImgUserPic = (ImageView) findViewById(R.id.imgUserPic);
        FontUtils.setFont(mtxtUserNameFull, "Gotham-Book.ttf");
        FontUtils.setFont(firstLatter, "space-age.ttf");
        navigation_header_layout.setOnClickListener(this);

        // Opens the same package-named preferences file as the field, held in a local variable.
        SharedPreferences sharedPref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        String profilePicture = sharedPref.getString("profilePicture", "");
        String fullname = sharedPref.getString("firstName", null) + " " + sharedPref.getString("lastName", null);
        char first;
        first = fullname.charAt(0);

        if (profilePicture.equals("")) {
            if (String.valueOf(first) != "") {
                firstLatter.setText("" + String.valueOf(first));
                profilePicture = "empty";
            }
        } else {
            firstLatter.setText("");
        }

        try {
            Picasso.with(this.getApplicationContext()).load(profilePicture).priority(Picasso.Priority.HIGH).placeholder(R.mipmap.propic).error(R.mipmap.propic).transform(new CircleTransform()).into(mImgUserPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mtxtUserNameFull.setText(fullname);
    }

    /**
     * Creates the drawer toggle with its hamburger indicator turned off, so the toolbar navigation
     * icon that displayWidget sets does the opening. The drawer starts locked closed;
     * displayWidget unlocks it for a logged-in user.
     */
    private synchronized void setUiConfigToolBarNavigation() {
        drawerLayout = (DrawerLayout) findViewById(R.id.navigationDrawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        listMenu = (ListView) findViewById(R.id.list_drawer);
        navigationToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(navigationToggle);
        navigationToggle.syncState();


        navigationToggle.setDrawerIndicatorEnabled(false);
        navigationToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening first reloads name and picture from preferences, so changes made in
                // the settings screen show without recreating the activity.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers();
                } else {


                    SharedPreferences sharedPref = HomeActivity.this.getSharedPreferences(HomeActivity.this.getPackageName(), Context.MODE_PRIVATE);
                    String profilePicture = sharedPref.getString("profilePicture", "");
                    String fullname = sharedPref.getString("firstName", null) + " " + sharedPref.getString("lastName", null);

                    mtxtUserNameFull.setText(fullname);
                    char first;
                    first = fullname.charAt(0);
                    if (profilePicture.equals("")) {
                        if (String.valueOf(first) != "") {
                            firstLatter.setText("" + String.valueOf(first));
                            profilePicture = "empty";
                        }
                    } else {
                        firstLatter.setText("");
                    }
                    try {
                        Picasso.with(HomeActivity.this.getApplicationContext()).load(profilePicture).placeholder(R.mipmap.propic).error(R.mipmap.propic).priority(Picasso.Priority.HIGH).transform(new CircleTransform()).into(mImgUserPic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    private synchronized void setUiListener() {
        // Every item tap closes the drawer first. Position 0 opens vehicle info with the stored
        // vehicle id, 1 opens the card list for a result carrying the current default card id, and
        // 2 to 4 open order history, beep and notifications.
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {

                drawerLayout.closeDrawers();

                switch (position) {
                    case 0:
                        Intent i = new Intent(HomeActivity.this, VehicleInfoActivity.class);
                        i.putExtra("vehicleid", Integer.parseInt(sharedPref.getString("UserVehicleId", "0")));
                        startActivity(i);
                        break;
                    case 1:
                        Intent cardIntent = new Intent(HomeActivity.this, ListPaymentCardActivity.class);
                        cardIntent.putExtra("cardId" , cardIdDefult);
                        startActivityForResult(cardIntent, REQUEST_CODE_CARD);
                        break;
                    case 2:
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, MyOrdersActivity.class));
                        break;
                    case 3:
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, BeepBeepActivity.class));
                        break;
                    case 4:
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Records the position as the delivery coordinates and animates the camera there at zoom 17.
     * No marker is drawn; the chosen point is the map center, and the animation fires the camera
     * listener, which geocodes the new center.
     */
    public synchronized void setMarker(LatLng latLng) {
        Lat = latLng.latitude;
        Lng = latLng.longitude;
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles a delivery-window label in two spans: ultra colors the words and hour colors the hour
     * part, which also gets 13 dp text and a medium typeface. For "ULTRA FAST 1hr" the ranges are
     * 0 to 11 ("ULTRA FAST " with its space) and 11 to 14 ("1hr"); for "FAST 3hr" they are 0 to 5
     * and 5 to 8. Values of i other than 1 and 3 change nothing.
     */
    private synchronized void spannableString(int ultra, int hour, int i) {
        SpannableString text, threeOur;
        switch (i) {
            case 1:
                text = new SpannableString("ULTRA FAST 1hr");
                text.setSpan(new ForegroundColorSpan(ultra), 0, 11, 0);
                text.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(ultrafast1hrbtn.getContext(), "Gotham-Book.ttf")), 0, 11, 0);
                text.setSpan(new ForegroundColorSpan(hour), 11, 14, 0);
                text.setSpan(new AbsoluteSizeSpan(13, true), 11, 14, 0);
                text.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(ultrafast1hrbtn.getContext(), "Gotham-Medium.ttf"))
                        , 11, 14, 0);
                ultrafast1hrbtn.setText(text, TextView.BufferType.SPANNABLE);
                break;
            case 3:
                threeOur = new SpannableString("FAST 3hr");
                threeOur.setSpan(new ForegroundColorSpan(ultra), 0, 5, 0);
                threeOur.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(ultrafast3hrbtn.getContext(), "Gotham-Book.ttf")), 0, 5, 0);
                threeOur.setSpan(new ForegroundColorSpan(hour), 5, 8, 0);
                threeOur.setSpan(new AbsoluteSizeSpan(13, true), 5, 8, 0);
                threeOur.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(ultrafast3hrbtn.getContext(), "Gotham-Medium.ttf")), 5, 8, 0);
                ultrafast3hrbtn.setText(threeOur, TextView.BufferType.SPANNABLE);
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // Stores the clicked view as the snackbar anchor before dispatching by view id.
        view = v;
        switch (v.getId()) {
            case R.id.enterlocation:

                try {
                    // Passes the visible map bounds as left (west longitude), top (north
                    // latitude), right (east longitude) and bottom (south latitude) extras with
                    // the typed text; the picked place returns under REQUEST_CODE_AUTOCOMPLETE.
                    VisibleRegion vr = mMap.getProjection().getVisibleRegion();
                    double left = vr.latLngBounds.southwest.longitude;
                    double top = vr.latLngBounds.northeast.latitude;
                    double right = vr.latLngBounds.northeast.longitude;
                    double bottom = vr.latLngBounds.southwest.latitude;

                    Intent intent = new Intent(HomeActivity.this, PlaceAutoCmtActivity.class);
                    intent.putExtra("typedAddress", enterlocation.getText().toString());
                    intent.putExtra("left", left);
                    intent.putExtra("top", top);
                    intent.putExtra("right", right);
                    intent.putExtra("bottom", bottom);
                    startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.carimage:
                onVehicleChoose();
                break;
            case R.id.helpTxt:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                break;
            case R.id.settingTxt:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                break;

            case R.id.signinbtn:
                Intent signIntent = new Intent(HomeActivity.this, SignInActivity.class);
                signIntent.putExtra("logintag", 1);
                startActivityForResult(signIntent, REQUEST_CODE_SIGNIN);
                break;
            case R.id.mylocation:


                // Without a connection only an alert shows; with permission the settings check
                // restarts continuous updates, which recenter the map on the next fix.
                if (!Util.isConnected(this)) {
                    Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
                } else {

                    if (checkPermission()) {
                        startUpdatesButtonHandler();
                    } else {
                        //show snackbar msg
                        Snackbar.make(view, "Please request location permission.", Snackbar.LENGTH_LONG).setAction("REQUEST", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request permission
                                requestPermission();
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
                    }

                }
                break;
            case R.id.ultrafast1hrbtn:
                // Toggle with mutual exclusion: the three-hour button is cleared first, then the
                // one-hour button flips. A first press selects it and stores window 1; a second
                // press clears it and stores 0, leaving no window chosen. Logged-out users go to
                // sign-in with logintag 2 instead.
                if (loginstatus) {
                    ultrafast3hrbtn.setSelected(false);
                    spannableString(Color.BLACK, colorRed, 3);
                    isPressed3 = false;
                    if (!isPressed1) {
                        serviceWindowId = 1;
                        ultrafast1hrbtn.setSelected(true);
                        spannableString(Color.WHITE, Color.WHITE, 1);
                        isPressed1 = true;
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("serviceWindowId", 1);
                        editor.apply();
                        //To set text
                        deliverytime.setText("Delivery time is approximately 1 hour");
                    } else if (isPressed1) {
                        serviceWindowId = 0;
                        ultrafast1hrbtn.setSelected(false);
                        spannableString(Color.BLACK, colorRed, 1);
                        isPressed1 = false;
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("serviceWindowId", 0);
                        editor.apply();
                        deliverytime.setText(getResources().getString(R.string.selectservices));
                    }
                } else {
                    Intent registerIntent = new Intent(HomeActivity.this, SignInActivity.class);
                    registerIntent.putExtra("logintag", 2);
                    startActivityForResult(registerIntent, REQUEST_CODE_SIGNIN);
                }
                break;
            // Mirror of the one-hour case for window 2, clearing the one-hour button first.
            case R.id.ultrafast3hrbtn:
                if (loginstatus) {
                    ultrafast1hrbtn.setSelected(false);
                    spannableString(Color.BLACK, colorRed, 1);
                    isPressed1 = false;
                    if (!isPressed3) {
                        serviceWindowId = 2;
                        ultrafast3hrbtn.setSelected(true);
                        spannableString(Color.WHITE, Color.WHITE, 3);
                        isPressed3 = true;

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("serviceWindowId", 2);
                        editor.apply();
                        deliverytime.setText("Delivery time is approximately 3 hour");
                    } else if (isPressed3) {
                        serviceWindowId = 0;
                        ultrafast3hrbtn.setSelected(false);
                        spannableString(Color.BLACK, colorRed, 3);
                        isPressed3 = false;
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("serviceWindowId", 0);
                        editor.apply();
                        deliverytime.setText(getResources().getString(R.string.selectservices));
                    }
                } else {
                    Intent registerIntent = new Intent(HomeActivity.this, SignInActivity.class);
                    registerIntent.putExtra("logintag", 2);
                    startActivityForResult(registerIntent, REQUEST_CODE_SIGNIN);
                }
                break;
            case R.id.setlocationbtn:
                try {

                    // Checks in order that an address is present, a window is chosen and the zip
                    // code is served. Only then does rainDialog run, leading into the order flow;
                    // an unserved zip code shows the out-of-range notice for SPLASH_TIME_OUT.
                    if (!TextUtils.isEmpty(enterlocation.getText())) {
                        if (serviceWindowId != 0) {
                            if(isOutofRange) {
                                rainDialog();
                            }else{
                                if(!outofrange.isShown()) {
                                    outofrange.setVisibility(View.VISIBLE);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        outofrange.setVisibility(View.GONE);
                                    }
                                }, SPLASH_TIME_OUT);
                            }
                        } else {
                            // Alerts are skipped while the activity is finishing, so no dialog is
                            // attached to a closing window.
                            if (!isFinishing()) {
                                Util.showAlertDialog(HomeActivity.this,
                                        "Please select delivery time ULTRA FAST or FAST");
                            }
                        }
                    } else {
                        if (!isFinishing()) {
                            Util.showAlertDialog(HomeActivity.this,
                                    "Please enter location for delivery");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.registerbtn:
                Intent registerIntent = new Intent(HomeActivity.this, SignInActivity.class);
                registerIntent.putExtra("logintag", 2);
                startActivityForResult(registerIntent, REQUEST_CODE_SIGNIN);
                break;
            case R.id.navigation_header_layout:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                break;
            case R.id.ordercountlayout:
                startActivity(new Intent(HomeActivity.this, MultipleOrdersStatus.class));
                break;

        }
    }

    private synchronized void rainDialogPush() {
        // Shows the rain notice when a type 11 push arrives, building the dialog on the UI thread
        // because the socket callback calls it. The button dismisses the dialog and continues to
        // the vehicle, card and review checks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // custom dialog
                dialogRain = new Dialog(HomeActivity.this);
                dialogRain.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogRain.setContentView(R.layout.showalert_dialog_layout);
                TextView text = (TextView) dialogRain.findViewById(R.id.aletText);

                LinearLayout noteLayout = (LinearLayout) dialogRain.findViewById(R.id.notelayout);
                FontUtils.setFont(noteLayout, "ProximaNova-Reg.otf");
                text.setText(R.string.rainmsg);

                TextView dialogButton = (TextView) dialogRain.findViewById(R.id.submittxtlayout);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRain.dismiss();
                        OrderReiviewScreenRedirect();
                    }
                });

                if (!dialogRain.isShowing()) {
                    dialogRain.show();
                }
            }

        });
    }

    private synchronized void rainDialog() {

        // Asks the server whether rain-out applies before ordering: true shows the notice whose
        // button then continues, false continues at once. A failed request does nothing, so the
        // order flow does not start.
        service.getRainOutOrderStatus(new Callback<BinGetRainOutOrderStatusResp>() {
            @Override
            public void success(BinGetRainOutOrderStatusResp binGetRainOutOrderStatusResp,
                                Response response) {

                if (binGetRainOutOrderStatusResp.getResult()) {
                    if (!isFinishing()) {
                        try {
                            // custom dialog
                            dialogRainStatus = new Dialog(HomeActivity.this);
                            dialogRainStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogRainStatus.setContentView(R.layout.showalert_dialog_layout);
                            TextView text = (TextView) dialogRainStatus.findViewById(R.id.aletText);

                            LinearLayout noteLayout = (LinearLayout) dialogRainStatus.findViewById(R.id.notelayout);
                            FontUtils.setFont(noteLayout, "ProximaNova-Reg.otf");
                            text.setText(R.string.rainmsg);

                            TextView dialogButton = (TextView) dialogRainStatus.findViewById(R.id.submittxtlayout);
                            // if button is clicked, close the custom dialog
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogRainStatus.dismiss();
                                    OrderReiviewScreenRedirect();
                                }
                            });

                            if (!dialogRainStatus.isShowing()) {
                                dialogRainStatus.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    OrderReiviewScreenRedirect();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private synchronized void isClockInDriverAvailable(BinDriverInClockOut statusResp) {
        // Push-driven driver check for type 12: an available driver shows the service buttons,
        // otherwise they are hidden and the pushed message fills the unavailable panel.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusResp.getIsDriverAvailable()) {
                    fyulingUnavailabeLayout.setVisibility(View.GONE);
                    serviceButtonWindow.setVisibility(View.VISIBLE);
                } else {
                    fyulingUnavailabeLayout.setVisibility(View.VISIBLE);
                    fyulingUnText.setText("" + statusResp.getMesssage());
                    serviceButtonWindow.setVisibility(View.GONE);
                }
            }
        });
    }

    private synchronized void isClockInDriverAvailable() {
        // Server-driven driver check run on resume and after login; the same visibility swap,
        // keyed on the boolean result. A failure leaves the panels unchanged.
        service.isClockInDriverAvailable(new Callback<BinGetRainOutOrderStatusResp>() {
            @Override
            public void success(BinGetRainOutOrderStatusResp statusResp, Response response) {
                if (statusResp.getResult()) {
                    fyulingUnavailabeLayout.setVisibility(View.GONE);
                    serviceButtonWindow.setVisibility(View.VISIBLE);
                } else {
                    fyulingUnavailabeLayout.setVisibility(View.VISIBLE);
                    fyulingUnText.setText("" + statusResp.getMesssage());
                    serviceButtonWindow.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private synchronized void setLocationBtn() {

        // Saves the address text plus city, state, zip and coordinates derived from Lat and Lng
        // through Util. It runs at the start of OrderReiviewScreenRedirect, so the stored values
        // match the map point at the moment the order flow starts.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("deliveryAddress", enterlocation.getText().toString());
        editor.putString("deliveryCity", Util.getCity(this, Lat, Lng));
        editor.putString("deliveryState", Util.getState(this, Lat, Lng));
        editor.putString("deliveryZipCode", Util.getPostal(this, Lat, Lng));
        editor.putString("deliveryLatitude", String.valueOf(Lat));
        editor.putString("deliveryLongitude", String.valueOf(Lng));
        editor.apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onRegisterClick(View view) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the registration receiver only reacts while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // Location updates stop whenever the screen leaves the foreground; the removal call needs
        // a connected client.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is shared with the other screens: only this screen's listeners come off it.
        if (socket != null) {
            socket.removeListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes default card, order badge, driver availability and vehicle on every return to
        // this screen, but only once a user id is known.
        if (userId != null) {
            getDefaultCard(userId);
            //To get no of order is own
            getOpenOrderOfCustomer();

            isClockInDriverAvailable();

            getUserVehicleByUserId(userId);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
        }

        // Redraws the car from stored preferences, which another screen may have changed in the
        // meantime; a stored id of "0" hides it.
        int vId = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
        vehicleid = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
        vehicledtype = sharedPref.getString("Vehicletype", "0");
        vehicleSize = sharedPref.getString("VehicleSize", "0");
        vehiclecolor = sharedPref.getString("Vehiclecolor", "0");

        if (vId == 0) {
            carimage.setVisibility(View.GONE);
        } else {

            carimage.setVisibility(View.VISIBLE);
            Util.setImageVehicle(vehicledtype, vehicleSize, vehiclecolor, carimage);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips connecting while a resolution is in progress, so returning from the resolution
        // screen does not start a second connection before onActivityResult handles the result.
        if (!mResolvingError) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each connect in onStart is matched by this disconnect.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // mResolvingError stops nested resolutions. With a resolution the user is sent to fix it
        // and the flag stays set until onActivityResult; if the intent cannot be sent the client
        // reconnects. Without one, the error dialog shows and the flag clears when it is
        // dismissed.
        if (!mResolvingError) {
            if (connectionResult.hasResolution()) {
                try {
                    mResolvingError = true;
                    connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    mGoogleApiClient.connect();
                }
            } else {
                showErrorDialog(connectionResult.getErrorCode());
                mResolvingError = true;
            }
            Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult
                    .getErrorCode());
        }
    }

    /* A fragment to display an error dialog */
    public static class ErrorDialogFragment extends DialogFragment {
        /**
         * Empty public constructor, which the framework needs to recreate the fragment; the error
         * code travels in the arguments bundle instead.
         */
        public ErrorDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the code that showErrorDialog stored under DIALOG_ERROR.
            int errorCode = this.getArguments().getInt(DIALOG_ERROR);
            return GoogleApiAvailability.getInstance().getErrorDialog(
                    this.getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
        }

        /**
         * Requires the hosting activity to be a HomeActivity; dismissing clears the resolution
         * flag so later failures can be handled again.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            ((HomeActivity) getActivity()).onDialogDismissed();
        }

    }

    /**
     * Uses the platform fragment manager because ErrorDialogFragment extends the framework
     * DialogFragment rather than the support one.
     */
    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(), "errordialog");
    }

    /* Called from ErrorDialogFragment when the dialog is dismissed. */
    public void onDialogDismissed() {
        mResolvingError = false;

    }

    /**
     * Takes the camera target as the new delivery point and starts a reverse geocode for it.
     * Without a connection only a toast shows and Lat and Lng keep their old values. Exceptions
     * from the map are reported to Crashlytics.
     */
    public void setCenterLatLng() {

        if (!Util.isConnected(this)) {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            try {

                centerLatLng = mMap.getCameraPosition().target;
                Lat = centerLatLng.latitude;
                Lng = centerLatLng.longitude;
                try {
                    if (Lat.toString() != "" && Lng.toString() !="")
                    {
                        GetLocationAsync getLocationAsync = new GetLocationAsync
                                (centerLatLng.latitude, centerLatLng.longitude);
                        getLocationAsync.execute();
                    }else {
                        Util.showAlertDialog(HomeActivity.this,
                                "Please Check GPS Settings");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onUpdateMapAfterUserInterection() {
        // Called through TouchableWrapper after the user touches the map. Updates stop first, so a
        // later fix cannot animate the camera away from the spot the user chose; then the center
        // is geocoded. Without permission a snackbar offers the request.
        if (checkPermission()) {
            stopLocationUpdates();
            setCenterLatLng();
        } else {
            //show snackbar msg
            Snackbar.make(view, "Please request location permission.", Snackbar.LENGTH_INDEFINITE).setAction("REQUEST", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request permission
                    requestPermission();
                }
            }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
        }


    }

    /**
     * Reverse-geocodes one coordinate pair: the background step fills the activity's addresses
     * field, and onPostExecute shows the first address line, stores it, and checks the second
     * line's zip code. doInBackground returns null, so the outcome travels in addresses rather
     * than the result.
     */
    private class GetLocationAsync extends AsyncTask<String, Void, String> {

        StringBuilder addressSummary;
        double latitude, longitude;

        public GetLocationAsync(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected void onPreExecute() {
            // The hint and spinner stay until onPostExecute hides the spinner.
            enterlocation.setHint(" Getting location...");
            progressBarLocation.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // English locale and at most one result. If getFromLocation throws, addresses
                // keeps whatever the previous lookup stored.
                geocoder = new Geocoder(HomeActivity.this, Locale.ENGLISH);
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                addressSummary = new StringBuilder();
                // addressSummary is built only for the log; nothing reads it afterwards.
                if (geocoder.isPresent()) {
                    if (addresses.size() != 0) {
                        Address returnAddress = addresses.get(0);
                        String localityString = returnAddress.getLocality();
                        String countryName = returnAddress.getCountryName();
                        String region_code = returnAddress.getCountryCode();
                        String zipcode = returnAddress.getPostalCode();
                        String street = returnAddress.getFeatureName();
                        addressSummary.append(localityString + "");
                        addressSummary.append(countryName + region_code);
                        addressSummary.append(zipcode + "");

                        Log.e("addressltlg", addressSummary.toString());
                    } else {
                        Log.e("address", "Address index zero");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            progressBarLocation.setVisibility(View.GONE);
            progressBarLocation.clearAnimation();
            try {
                // addresses is the field filled by doInBackground. With an empty list the text
                // field and stored address keep their previous values.
                if (addresses != null && addresses.size() > 0) {
                    // The first address line becomes both the visible text and the stored
                    // "deliveryAddress".
                    enterlocation.setText(" " + addresses.get(0).getAddressLine(0));
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("deliveryAddress", addresses.get(0).getAddressLine(0));
                    editor.apply();

                    // The address line at index 1 is expected to end in the zip code;
                    // outOfRangeAddress takes its last five characters.
                    outOfRangeAddress(addresses.get(0).getAddressLine(1));

                } else {
                    Log.e("tag", result.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: an address line ending in "ST 54321" yields "54321"; a line shorter than five
     * characters is used whole because of the max with 0. A null line throws, which onPostExecute
     * catches, leaving isOutofRange unchanged.
     */
    private synchronized void outOfRangeAddress(String address) {

        // The last five characters of the address line are taken as the zip code
        String substring = address.substring(Math.max(address.length() - 5, 0));

        Log.v("substring", substring);
        // Both printf calls only write to standard error; the decision that matters is made by the
        // check below.
        if (zipcodes.contains(substring)) {
            System.err.printf("Yes '%s' contains word 'World' %n", address);
        } else {
            System.err.printf("Sorry %s does not contains word 'World' %n ", address);
        }

        // In range hides the notice and sets isOutofRange true, allowing the order flow; out of
        // range shows the notice, hides it after SPLASH_TIME_OUT and sets the flag false.
        if (zipcodes.contains(substring)) {
            if (outofrange.isShown()) {
                outofrange.setVisibility(View.GONE);
            }
            Log.v("address range", "In range");
            isOutofRange = true;
        } else {
            if (!outofrange.isShown()) {
                outofrange.setVisibility(View.VISIBLE);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    outofrange.setVisibility(View.GONE);
                }
            }, SPLASH_TIME_OUT);
            isOutofRange = false;
            Log.v("address range", "Out of range");
        }
    }

    /**
     * Same check for autocomplete results, but the zip code comes from Util.getPostal for the
     * coordinates rather than from the text of an address line.
     */
    private synchronized void outOfRangeAddress(Double latitude, Double logitude) {
        if (zipcodes.contains(Util.getPostal(this, latitude, logitude))) {
            if (outofrange.isShown()) {
                outofrange.setVisibility(View.GONE);
            }
            Log.v("address range", "In range");
            isOutofRange = true;
        } else {
            if (!outofrange.isShown()) {
                outofrange.setVisibility(View.VISIBLE);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    outofrange.setVisibility(View.GONE);
                }
            }, SPLASH_TIME_OUT);
            isOutofRange = false;
            Log.v("address range", "Out of range");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Replaces the map reference taken in onCreate, turns off the built-in controls the layout
        // replaces, and attaches the camera listener, so geocoding on camera moves starts only
        // once the map is ready.
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        //here allow control gesture on map
        mMap.getUiSettings().setZoomGesturesEnabled(true);

        mMap.getUiSettings().setMapToolbarEnabled(false);

        //controls
        mMap.getUiSettings().setZoomControlsEnabled(false);

        //here select level of floor
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);

        mMap.getUiSettings().setCompassEnabled(true);

        setGmapGestures();
    }

    /**
     * Opens vehicle info for the vehicleid field, which onResume, the vehicle result and
     * saveSharedPrefVehicle keep in step with preferences.
     */
    public synchronized void onVehicleChoose() {
        Intent i = new Intent(this, VehicleInfoActivity.class);
        i.putExtra("vehicleid", vehicleid);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A resolution that ends either way lets onStart and onConnectionFailed try again.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            mResolvingError = false;
        }
        // Only OK results are handled below; a cancelled autocomplete, sign-in or vehicle screen
        // leaves state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_AUTOCOMPLETE:
                    try {
                        // The picked place returns a display string in "addresstwo" and
                        // coordinates as "lat,lng" in "address"; for "12.5,-45.25" the split gives
                        // Lat 12.5 and Lng -45.25. A missing or malformed value throws and is
                        // printed, and the map does not move.
                        enterlocation.setText(data.getStringExtra("addresstwo"));

                        String latitia = data.getStringExtra("address");
                        String mArray[] = latitia.split(",");
                        Lat = Double.valueOf(mArray[0]);
                        Lng = Double.valueOf(mArray[1]);
                        LatLng latLng = new LatLng(Lat, Lng);

                        outOfRangeAddress(Lat, Lng);

                        Log.v("Latitude", "" + latitia);
                        setMarker(latLng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case REQUEST_CODE_VEHICLE:
                    try{
                    // Reloads the vehicle the add-vehicle screen stored; a nonzero id draws it and
                    // resumes the order flow, which now reaches the card check, while 0 hides the
                    // car.
                    vehicleid = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
                    vehicledtype = sharedPref.getString("Vehicletype", "0");
                    vehicleSize = sharedPref.getString("VehicleSize", "0");
                    vehiclecolor = sharedPref.getString("Vehiclecolor", "0");

                    if (vehicleid != 0) {
                        carimage.setVisibility(View.VISIBLE);
                        Util.setImageVehicle(vehicledtype, vehicleSize, vehiclecolor, carimage);
                        //To redirect payment
                        OrderReiviewScreenRedirect();

                    } else {
                        carimage.setVisibility(View.GONE);
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_RESOLVE_ERROR:
                    // User was presented with the Dialog and made a decision.
                    if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                    }
                    break;
                case REQUEST_CHECK_SETTINGS:
                    // The inner switch reads the same resultCode; updates start when the user
                    // accepted the location settings change.
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // All required changes were successfully made
                            Log.i(TAG, "User agreed to make required location settings changes.");
                            try {

                                startLocationUpdates();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            // The user was asked to change settings, but chose not to
                            Log.i(TAG, "User chose not to make required location settings changes.");
                            break;
                    }

                    break;
                case REQUEST_CODE_SIGNIN:
                    // Preferences, not the returned intent, decide the login state; the intent is
                    // only logged.
                    Log.v("loginstatus", data.toString());

                    // After sign-in, the same branch as in onCreate shows the logged-in widgets,
                    // loads user data and connects the socket.
                    loginstatus = sharedPref.getBoolean("loginstatus", false);
                    if (loginstatus) {
                        displayWidget();
                        connectSocket();
                    } else {
                        hideWidget();
                    }
                    break;
                case REQUEST_CODE_CARD:
                    break;
                case REQUEST_CODE_MULTIORDER:
                    newOrderReq = data.getBooleanExtra("newOrderReq", true);
                    break;

            }
        }
    }

    /**
     * Order flow gate, entered from the rain dialogs, the rain-out check and the vehicle result.
     * It saves the delivery location, then: no stored vehicle opens AddNewVehicleActivity for a
     * result, a vehicle with no default card opens AddPaymentCardActivity, and both present open
     * OrderReviewActivity with the window and zoom. After a vehicle is added the result handler
     * calls this method again, so the card check follows.
     */
    private void OrderReiviewScreenRedirect() {
        setLocationBtn();
        if (Integer.parseInt(sharedPref.getString("UserVehicleId", "0")) != 0) {
            if (cardIdDefult != 0) {
                Intent orderIntent = new Intent(this, OrderReviewActivity.class);
                orderIntent.putExtra("serviceWindowId", serviceWindowId);
                orderIntent.putExtra("zoomzlevel", zoomzlevel);
                startActivity(orderIntent);
            } else {
                if (!isFinishing()) {
                    Intent i = new Intent(this, AddPaymentCardActivity.class);
                    i.putExtra("serviceWindowId", serviceWindowId);
                    i.putExtra("zoomzlevel", zoomzlevel);
                    i.putExtra("deliveryAddress", enterlocation.getText().toString());
                    startActivityForResult(i,REQUEST_CODE_CARD);
                }
            }
        } else {
            if (!isFinishing()) {
                Intent i = new Intent(this, AddNewVehicleActivity.class);
                i.putExtra("serviceWindowId", serviceWindowId);
                i.putExtra("zoomzlevel", zoomzlevel);
                startActivityForResult(i, REQUEST_CODE_VEHICLE);
            }
        }
    }

    /**
     * Logged-out layout: sign-in and register buttons replace the set-location button and the car
     * image.
     */
    private void hideWidget() {
        setlocationbtn.setVisibility(View.GONE);
        signinLayout.setVisibility(View.VISIBLE);
        carimage.setVisibility(View.GONE);
    }


    /**
     * Logged-in layout and data load: reads userId, enables the toolbar menu icon and unlocks the
     * drawer, refreshes the header, then requests orders, vehicle, cards and driver availability.
     * Any exception is printed and stops the remaining steps.
     */
    private void displayWidget() {
        try {
            setlocationbtn.setVisibility(View.VISIBLE);
            signinLayout.setVisibility(View.GONE);
            carimage.setVisibility(View.VISIBLE);
            userId = sharedPref.getString("userId", null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            navigationToggle.setHomeAsUpIndicator(R.mipmap.menuicon);
            setUiConfig();
            if (userId != null) {
                //To get no of order
                getOpenOrderOfCustomer();

                //To get User vehicle
                getUserVehicleByUserId(userId);
                //To get card
                getUserCardByUserId(userId);

                isClockInDriverAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the resolution flag that onCreate reads back and the location values that
        // updateValuesFromBundle restores.
        savedInstanceState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, mRequestingLocationUpdates);
        savedInstanceState.putParcelable(KEY_LOCATION, mCurrentLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, mLastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Shows regular and premium prices and the one-hour upcharge with a leading plus, and caches
     * all three in preferences. It also runs on push type 7, so prices refresh while the screen is
     * open; a failure only logs and keeps the last shown prices.
     */
    public synchronized void getGasType() {
        service.getGasTypes(new retrofit.Callback<BinGasTypeResponse>() {
            @Override
            public void success(final BinGasTypeResponse binGasTypeResponse, Response response) {
                String regularfual = binGasTypeResponse.getResult().getRegularPrice();
                String premiumfual = binGasTypeResponse.getResult().getPremiumPrice();
                String ultraFastUpcharge = binGasTypeResponse.getResult()
                        .getUltraFastUpcharge();
                regularfualprice.setText(regularfual);
                premiumfualprice.setText(premiumfual);
                ultraFastUpchargeTxt.setText("+" + ultraFastUpcharge);

                sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("regularfual", regularfual);
                editor.putString("premiumfual", premiumfual);
                editor.putString("ultraFastUpcharge", ultraFastUpcharge);
                editor.apply();

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());

            }
        });

    }

    /**
     * Status 1 replaces zipcodes with the server list; a network failure alerts and falls back to
     * the built-in codes; any other failure or status keeps the current list, which is empty on
     * first load.
     */
    private synchronized void getServicedZipcodes() {
        //Offline pin codes
        String offlinePin[] = new String[]{"77002", "77005", "77006", "77007", "77008",
                "77019", "77027", "77046", "77056", "77098"};


        service.getServicedZipcodes(new retrofit.Callback<BinGetServicedZipcodes>() {
            @Override
            public void success(BinGetServicedZipcodes binGetServicedZipcodes, Response response) {
                if (binGetServicedZipcodes.getStatus() == 1) {
                    zipcodes = binGetServicedZipcodes.getResult();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(HomeActivity.this, "Please Check Internet Connection");
                    zipcodes = new ArrayList<>(Arrays.asList(offlinePin));
                }
            }
        });
    }

    private synchronized void setGmapGestures() {
        // Every camera change, including animations started by setMarker, re-geocodes the new
        // center, stops location updates and stores the zoom and current address text. The stored
        // address is the text before the new lookup finishes, since the geocode runs
        // asynchronously.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                setCenterLatLng();
                stopLocationUpdates();
                zoomzlevel = cameraPosition.zoom;
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putFloat("zoomzlevel", zoomzlevel);
                editor.putString("deliveryAddress", enterlocation.getText().toString());
                editor.apply();
                if (cameraPosition.zoom > DEFAULT_ZOOM_LEVEL) {
                    if (mMap.getMapType() != GoogleMap.MAP_TYPE_SATELLITE) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                } else {
                    if (mMap.getMapType() != GoogleMap.MAP_TYPE_NORMAL) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                }
            }
        });
    }

    /**
     * Restores the three saved location values when the activity is recreated, each only if its
     * key is present, then redraws the button state and moves the map to the restored location.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Update the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        KEY_REQUESTING_LOCATION_UPDATES);
            }

            // Update the value of mCurrentLocation from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }



            // Update the value of mLastUpdateTime from the Bundle and update the UI.
            if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }
            updateUI();
        }
    }


    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the Places and
     * LocationServices APIs.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        // Registers this activity for both connection callbacks and, through enableAutoManage with
        // client id 0, ties the client to the activity lifecycle. The Places geo data and place
        // detection APIs are added alongside the location API.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 0, this)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(this)
                .build();
    }


    /**
     * Sets up the location request with high accuracy priority.
     */
    protected void createLocationRequest() {
        // With the constants above, updates arrive roughly every 10000 ms, never faster than 5000
        // ms, at high accuracy.
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest).setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }


    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * LocationSettingsRequest)} method, with the results provided through a {@code PendingResult}.
     */
    protected void checkLocationSettings() {
        // The result goes to onResult in this activity, which either starts updates or asks the
        // user for a settings change.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    /**
     * The callback invoked when
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * LocationSettingsRequest)} is called. Examines the
     * {@link com.google.android.gms.location.LocationSettingsResult} object and determines if
     * location settings are adequate. If they are not, begins the process of presenting a location
     * settings dialog to the user.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            // Settings are satisfied, so continuous updates start right away.
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(TAG, "All location settings are satisfied.");
                try {
                    startLocationUpdates();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The system dialog's outcome arrives in onActivityResult under
            // REQUEST_CHECK_SETTINGS, which starts updates on an OK result.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(HomeActivity.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            // The settings cannot be changed from here; updates are not started and only a log
            // line records it.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    /**
     * Checks the location settings; location updates start once they are satisfied.
     */
    public void startUpdatesButtonHandler() {
        checkLocationSettings();
    }

    /**
     * Handles the Stop Updates button, and requests removal of location updates.
     */
    public void stopUpdatesButtonHandler(View view) {
        stopLocationUpdates();
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        // Either fine or coarse permission is enough here; with neither, the permission request
        // starts instead. The request result sets the updating flag, which keeps the my-location
        // button drawn as pressed, and each fix then reaches onLocationChanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            requestPermission();
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    mRequestingLocationUpdates = true;
                    setButtonsEnabledState();
                }
            });
        }

    }

    /**
     * Updates the my-location button state and the shown location.
     */
    private void updateUI() {
        setButtonsEnabledState();
        updateLocationUI();
    }

    /**
     * Shows the my-location button as pressed while location updates are requested.
     */
    private void setButtonsEnabledState() {
        // mRequestingLocationUpdates is unboxed here, so it must be set before this runs.
        if (mRequestingLocationUpdates) {
            mylocation.setPressed(true);
        } else {
            mylocation.setPressed(false);
        }
    }

    /**
     * Moves the map to the current location and looks up its address.
     */
    private void updateLocationUI() {
        // Without a known location nothing happens. Otherwise the map animates to the fix and a
        // reverse geocode starts for the same coordinates.
        if (mCurrentLocation != null) {
            Lat = mCurrentLocation.getLatitude();
            Lng = mCurrentLocation.getLongitude();
            LatLng latLng = new LatLng(Lat, Lng);
            setMarker(latLng);
            GetLocationAsync getLocationAsync = null;
            try {
                getLocationAsync = new GetLocationAsync(Lat, Lng);
                getLocationAsync.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // Any exception from the removal call is printed; the flag and button state change only
        // when the removal result arrives.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                    this
            ).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    mRequestingLocationUpdates = false;
                    setButtonsEnabledState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i(TAG, "Connected to GoogleApiClient");
        // If the initial location was never previously requested, we use
        // FusedLocationApi.getLastLocation() to get it.
        if (mCurrentLocation == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        }
    }

    private void getLastLOcation() {

        // Used right after permission is granted. It moves the map and stores city, state, zip and
        // coordinates for the last known fix; the stored address text is whatever the field showed
        // before the new geocode completes.
        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location != null) {
            Lat = location.getLatitude();
            Lng = location.getLongitude();
            LatLng latLng = new LatLng(Lat, Lng);
            setMarker(latLng);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("deliveryAddress", enterlocation.getText().toString());
            editor.putString("deliveryCity", Util.getCity(this, Lat, Lng));
            editor.putString("deliveryState", Util.getState(this, Lat, Lng));
            editor.putString("deliveryZipCode", Util.getPostal(this, Lat, Lng));
            editor.putString("deliveryLatitude", String.valueOf(Lat));
            editor.putString("deliveryLongitude", String.valueOf(Lng));
            editor.apply();

        }
    }

    /**
     * Callback that fires when the location changes.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Each fix while updates run moves the map and triggers a new address lookup, so the
        // address follows the device until the user touches the map.
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateLocationUI();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first. Otherwise the first press arms a two-second window and
        // shows a toast; a second press inside it finishes the activity, and the posted runnable
        // disarms it after 2000 ms.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.navigationDrawer);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            if (doubleBackToExitPressedOnce) {
                finish();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Shows the price popup and stores the device ANDROID_ID straight away, so the check in
     * onCreate suppresses the popup on later launches even if it is dismissed by an outside touch.
     * Tapping it stores the id again and dismisses it.
     */
    private synchronized void priceDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popupwindow_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout priceDialog = (LinearLayout) dialog.findViewById(R.id.priceDialog);
        FontUtils.setFont(priceDialog, "ProximaNova-Reg.otf");

        priceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Log.v("android_id", android_id);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("android_id", android_id);
                editor.apply();

                dialog.dismiss();
            }
        });

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.v("android_id", android_id);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("android_id", android_id);
        editor.apply();

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    private synchronized void orderCompleteDialog(final BinOrderCompleted binOrderCompleted) {

        // Built on the UI thread from a type 4 push: shows gallons, gas type, amount with a dollar
        // sign, completion time and the vehicle image. It cannot be cancelled by an outside touch;
        // tapping it refreshes the order badge and vehicle, then dismisses it. It is not shown
        // while the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new Dialog(HomeActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.order_complate_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout priceDialog = (RelativeLayout) dialog.findViewById(R.id.priceDialog);
                TextView OrderAmount = (TextView) dialog.findViewById(R.id.OrderAmount);
                TextView OrderGallonFilled = (TextView) dialog.findViewById(R.id.OrderGallonFilled);
                TextView OrderCompletedTime = (TextView) dialog.findViewById(R.id.OrderCompletedTime);
                ImageView orderVehicle = (ImageView) dialog.findViewById(R.id.orderVehicle);

                FontUtils.setFont(priceDialog, "ProximaNova-Reg.otf");
                FontUtils.setFont(OrderAmount, "ProximaNova-Sbold.otf");
                FontUtils.setFont(OrderCompletedTime, "ProximaNova-Reg.otf");

                // For example, a volume of 8.5 with gas type "Regular" reads "8.5 Gallons of
                // Regular Unleaded".
                OrderGallonFilled.setText(binOrderCompleted.getVolumeDispensed() + " Gallons of " + binOrderCompleted.getGasType() + " Unleaded");
                OrderAmount.setText("$" + binOrderCompleted.getPayableAmount());
                OrderCompletedTime.setText(Util.parseDateToddMMyyyyTo(binOrderCompleted.getCompletedDateTime()));

                Util.setImageVehicle(binOrderCompleted.getVehicleType(), binOrderCompleted.getVehicleSize(), binOrderCompleted.getVehicleColor(), orderVehicle);

                priceDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOpenOrderOfCustomer();
                        getUserVehicleByUserId(userId);
                        dialog.dismiss();
                    }
                });

                if (!dialog.isShowing() && !isFinishing())
                    dialog.show();
            }
        });
    }

}
