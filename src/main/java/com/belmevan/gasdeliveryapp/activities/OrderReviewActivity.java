/*
 * Shows the last step before a fuel delivery order is sent. It reads the delivery address, map
 * zoom, service window, fuel type and vehicle from the app's shared preferences, fetches the
 * default payment card and gas prices from the web service, and fills the review screen. The user
 * can open the vehicle and card pickers, add a note, apply a promo or referral code, and place the
 * order, which gathers all these fields into one request. sharedPref is assigned in initialization
 * and every later read depends on it, so onCreate calls initialization before any preference
 * access. Network callbacks write back into the activity's fields, and onActivityResult refreshes
 * the vehicle and card rows after a picker returns.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.model.request.BinSendFillUpRequest;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.request.BinVerifyPromoCodeRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGasTypeResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.model.responce.BinSentFillUpResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinVerifyPromoCodeResponse;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One switch in onClick handles the clicks for the toolbar promo label, the place-order button,
 * and the note, vehicle and card rows, routing them by view id.
 */
public class OrderReviewActivity extends AppCompatActivity implements OnMapReadyCallback,View.OnClickListener{
    /**
     * Map from the ordermap fragment. SetOrderReviewValue or onResume fills it, and setMarker uses
     * it.
     */
    private GoogleMap mMap;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the card
     * picker is started with REQUEST_CODE_CARD.
     */
    private static final int REQUESTED_VEHICLE=108;
    private static final int REQUESTED_CARD=109;
    private static final int REQUEST_CODE_CARD=103;

    /**
     * Zoom threshold for setMarker: a stored zoom above it shows satellite imagery, and a zoom at
     * or below it shows the normal map.
     */
    float DEFAULT_ZOOM_LEVEL = 17.0f;

    @Bind(R.id.orderreviewlayout)
    LinearLayout orderreviewlayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.placeorderbtn)
    Button placeorderbtn;

    @Bind(R.id.creditcardlayout)
    LinearLayout creditcardlayout;

    @Bind(R.id.notelayout)
    LinearLayout notelayout;

    @Bind(R.id.gastype)
    TextView gastype;

    @Bind(R.id.gaspricetxt)
    TextView gaspricetxt;
    @Bind(R.id.notetxt)
    TextView notetxt;

    @Bind(R.id.serviceWindow)
    TextView serviceWindow;
    @Bind(R.id.hrgal)
    TextView hrgal;

    @Bind(R.id.carselector)
    LinearLayout carselector;

    @Bind(R.id.vehiclename)
    TextView vehiclename;

    @Bind(R.id.licenceplatename)
    TextView licenceplatename;

    @Bind(R.id.carimage)
    ImageView carimage;
    @Bind(R.id.cardnumber)
    TextView cardnumber;

    @Bind(R.id.cardtypeimage)
    ImageView cardtypeimage;

    @Bind(R.id.mapFrame)
    FrameLayout mapFrame;

    @Bind(R.id.deliveryAddress)
    TextView deliveryAddressText;

    /**
     * Price strings read from preferences in initialization; they stay null until getGasType has
     * stored prices at least once.
     */
    private String regularfual;
    private String premiumfual;
    /**
     * A value of 1 selects the ultra fast window and 2 the fast one; the value is sent as the
     * delivery time id.
     */
    private int serviceWindowId;
    private String deliveryAddress;
    private String deliveryCity;
    private String deliveryState;
    private String deliveryZipCode;
    /**
     * Parsed from strings in preferences; a missing key defaults to "0", which gives 0.0.
     */
    private Double deliveryLatitude;
    private Double deliveryLongitude;
    private SharedPreferences sharedPref;
    private APIService service;
    private String android_id;
    /**
     * Card to charge. A value of 0 means no card, and then place-order opens the add-card screen
     * instead of sending the order.
     */
    private int userCardId;
    private String userId;
    private String cardNumber;
    private String orderNote;

    private float zoomzlevel;
    private int userVehicleId;
    private EditText noteedt;

    /**
     * Ids returned by promo verification. A value of 0 means none, and both are sent with every
     * order.
     */
    private int referrerUserId=0;
    private int promoCode=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        // Binding must come before initialization, which calls methods on the bound views; the
        // view fields are null until this line runs.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        // This service handles the gas price, fill-up and promo calls, while getDefaultCard builds
        // its own service against a different API path.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://gasapp.example/api/v2/WebService");
        //get device unique id
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // initialization assigns sharedPref, so the reads below would throw NullPointerException
        // if they ran before it.
        initialization();
        zoomzlevel=sharedPref.getFloat("zoomzlevel", 16);
        serviceWindowId=sharedPref.getInt("serviceWindowId",1);
        deliveryAddress=sharedPref.getString("deliveryAddress","");
        deliveryCity=sharedPref.getString("deliveryCity","");
        deliveryState=sharedPref.getString("deliveryState","");
        deliveryZipCode=sharedPref.getString("deliveryZipCode","");
        // parseDouble throws NumberFormatException if the stored text is not a number, and a
        // missing key gives 0.0.
        deliveryLatitude=Double.parseDouble(sharedPref.getString("deliveryLatitude","0"));
        deliveryLongitude=Double.parseDouble(sharedPref.getString("deliveryLongitude", "0"));
        // userId defaults to an empty string, but getDefaultCard and the order and promo requests
        // parse it with Integer.parseInt, so a numeric user id must already be stored when this
        // screen opens.
        userId=sharedPref.getString("userId","");
        // getDefaultCard and getGasType both return before their responses arrive.
        // SetOrderReviewValue therefore fills the screen from stored values first, and the card
        // row is filled later when the card response comes in.
        getDefaultCard(userId);
        getGasType();
        SetOrderReviewValue();
    }
    //Get the default card details
    public synchronized void getDefaultCard(String userId){
        BinUserIdRequest binUserIdRequest=new BinUserIdRequest();
        // Throws NumberFormatException for an empty or non-numeric userId.
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        APIService apiService=ServiceFactory.createRetrofitService(APIService.class,"https://gasapp.example/api/v1/WebService");

        apiService.getDefaultCard(binUserIdRequest, new Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(BinGetDefaultCardResp binGetDefaultCardResp, Response response) {
                if(binGetDefaultCardResp.getResult()!=null) {
                    userCardId=binGetDefaultCardResp.getResult().getCardId();
                    cardNumber=binGetDefaultCardResp.getResult().getCardNumber();
                    // Shows the stored card digits behind four mask dots; for example, a
                    // cardNumber of "4242" is shown as "•••• 4242".
                    cardnumber.setText("•••• "+cardNumber);
                    // Util.getCardImage turns the returned card type into the drawable id for the
                    // card brand image.
                    cardtypeimage.setImageResource(Util.getCardImage(binGetDefaultCardResp.getResult().getCardType()));
                } else {
                    userCardId=0;
                    if(userCardId==0){
                        Intent intent = new Intent(OrderReviewActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                // Only network failures alert the user, and only while the activity is not
                // finishing, so no dialog opens over a closing screen; other failure kinds are
                // only printed.
                if (error.getKind() == RetrofitError.Kind.NETWORK && !isFinishing()) {
                    Util.showAlertDialog(OrderReviewActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }
    /**
     * Fills the service window, map, address, fuel and vehicle rows from fields and preferences.
     * onCreate calls it, and onResume calls it again.
     */
    private synchronized void SetOrderReviewValue() {
        //check service time for fast condition.
        if(serviceWindowId==1) {
            serviceWindow.setText(getResources().getString(R.string.ultrafast));
            // For example, with no stored upcharge the text is the onehrgal string followed by
            // "(+0.10¢/gal)". Service window values other than 1 or 2 leave both views unchanged.
            hrgal.setText(getResources().getString(R.string.onehrgal)+"(+"+sharedPref.getString("ultraFastUpcharge","0.10¢/gal")+")");
        } else if(serviceWindowId==2){
            serviceWindow.setText(getResources().getString(R.string.fast));
            hrgal.setText(getResources().getString(R.string.threehrgal));
        }
        try{
            if ( mMap== null) {
                // The map is fetched once and reused. The cast or the call fails if the fragment
                // is missing, and the catch below lets the rest of the screen still fill.
                mMap=(( SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.ordermap)).getMap();
            }
            // The top padding of 100 pixels shifts the visible map area. Gestures and frame clicks
            // are turned off so the map acts only as a fixed preview.
            mMap.setPadding(0,100,0,0);
            mMap.getUiSettings().setAllGesturesEnabled(false);
            mapFrame.setClickable(false);
        } catch (Exception e){
            e.printStackTrace();
        }
        if(deliveryAddress!=null){
            deliveryAddressText.setText(deliveryAddress);
        }

        if(deliveryLatitude!=null && deliveryLongitude!=null) {
            setMarker(deliveryLatitude,deliveryLongitude,zoomzlevel);
        }
        // GasTypeId 1 selects Regular; any other value, including the default "0", shows Premium.
        if(Integer.parseInt(sharedPref.getString("GasTypeId","0"))==1){
            gastype.setText("Regular:");
            gaspricetxt.setText(regularfual);
        } else {
            gastype.setText("Premium:");
            gaspricetxt.setText(premiumfual);
        }
        //Get uservehicle set owner vehicle details
       userVehicleId=Integer.parseInt(sharedPref.getString("UserVehicleId","0"));
        // With no stored vehicle the user is sent to HomeActivity on a cleared task, which also
        // closes this activity.
        if(userVehicleId==0){
            Intent intent = new Intent(OrderReviewActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else{
            vehiclename.setText(sharedPref.getString("Model","0"));
            licenceplatename.setText(sharedPref.getString("LicencePlate","0"));
            String vehicleType = sharedPref.getString("Vehicletype","0");
            String vehicleSize = sharedPref.getString("VehicleSize","0");
            String vehiclecolor = sharedPref.getString("Vehiclecolor","0");
            Util.setImageVehicle(vehicleType, vehicleSize, vehiclecolor, carimage);
        }

    }

    @Override
    protected void onResume() {
        // Each time the screen comes back, re-reads the map, zoom and service window and refetches
        // the card, so changes made in other screens show up. On first start this repeats what
        // onCreate just did, including a second card request.
        super.onResume();
        // Unlike SetOrderReviewValue, this lookup has no try/catch, so a missing fragment or null
        // map throws here.
        mMap=(( SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.ordermap)).getMap();
        mMap.setPadding(0,100,0,0);
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mapFrame.setClickable(false);
        zoomzlevel=sharedPref.getFloat("zoomzlevel", 16);
        serviceWindowId=sharedPref.getInt("serviceWindowId",1);
        getDefaultCard(userId);
        SetOrderReviewValue();
    }

    //Initialize the vars
    private void initialization() {
        // The preferences file is named after the package, and getGasType reopens the same file,
        // so both read and write the same keys.
        sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        title.setText(getResources().getString(R.string.orderreview));
        TextView right_title= (TextView) toolbar.findViewById(R.id.right_title);
        right_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The toolbar's right label acts as the promo button; its click reaches onClick through
        // the R.id.right_title case.
        right_title.setText(getString(R.string.promo));
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);
        right_title.setOnClickListener(this);
        FontUtils.setFont(right_title, "ProximaNova-Reg.otf");
        placeorderbtn.setOnClickListener(this);
        notelayout.setOnClickListener(this);
        carselector.setOnClickListener(this);
        creditcardlayout.setOnClickListener(this);
        mapFrame.setClickable(false);
        FontUtils.setFont(orderreviewlayout,"Gotham-Book.ttf");
        FontUtils.setFont(creditcardlayout,"Gotham-Book.ttf");
        FontUtils.setFont(placeorderbtn,"Gotham-Book.ttf");
        FontUtils.setFont(deliveryAddressText,"ProximaNova-Reg.otf");
        // Null when getGasType has never stored prices. These fields are read only here, so prices
        // fetched later appear only after the activity is created again.
        regularfual=sharedPref.getString("regularfual",null);
        premiumfual=sharedPref.getString("premiumfual",null);
    }
    //center the map on the delivery location
    private void setMarker(Double lat, Double Lng, float zoomzlevel) {
        LatLng latLng=new LatLng(lat, Lng);
        CameraUpdate center =
                CameraUpdateFactory.newLatLng(latLng);
        CameraUpdate cameraPositionzoom = CameraUpdateFactory.zoomTo(zoomzlevel);

        if(zoomzlevel>DEFAULT_ZOOM_LEVEL) {
            if(mMap.getMapType() !=GoogleMap.MAP_TYPE_SATELLITE)
            {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        } else {
            if(mMap.getMapType() !=GoogleMap.MAP_TYPE_NORMAL)
            {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }

        // The instant move runs first so that the animated zoom takes place around the delivery
        // point.
        mMap.moveCamera(center);
        mMap.animateCamera(cameraPositionzoom);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.carselector:
                Intent i = new Intent(OrderReviewActivity.this, VehicleInfoActivity.class);
                i.putExtra("vehicleid",userVehicleId);
                startActivityForResult(i,REQUESTED_VEHICLE);
                break;
            case R.id.notelayout:
                String noteData =notetxt.getText().toString();
                openNoteDialog(notetxt.getText().toString());
                break;
            case  R.id.creditcardlayout:
                Intent cardIntent = new Intent(OrderReviewActivity.this, ListPaymentCardActivity.class);
                cardIntent.putExtra("cardId",userCardId);
                startActivityForResult(cardIntent,REQUEST_CODE_CARD);
                break;
            case R.id.placeorderbtn:
                // Without a card id the order is not sent, and the add-card screen opens instead.
                if(userCardId!=0){
                    BinSendFillUpRequest binSendFillUpRequest=new BinSendFillUpRequest();
                    binSendFillUpRequest.setCustomerId(Integer.parseInt(userId));
                    binSendFillUpRequest.setUserVehicleId(userVehicleId);
                    binSendFillUpRequest.setDeliveryTimeId(serviceWindowId);
                    binSendFillUpRequest.setPromoCodeId(promoCode);
                    binSendFillUpRequest.setCardId(userCardId);
                    binSendFillUpRequest.setDeliveryAddress(deliveryAddress);
                    binSendFillUpRequest.setDeliveryCity(deliveryCity);
                    binSendFillUpRequest.setDeliveryState(deliveryState);
                    binSendFillUpRequest.setDeliveryZipCode(deliveryZipCode);
                    // Coordinates are sent as strings, so 0.0 from missing preferences is sent as
                    // "0.0".
                    binSendFillUpRequest.setDeliveryLatitude(String.valueOf(deliveryLatitude));
                    binSendFillUpRequest.setDeliveryLongitude(String.valueOf(deliveryLongitude));
                    // orderNote stays null until the note dialog saves some text.
                    binSendFillUpRequest.setOrderNote(orderNote);
                    binSendFillUpRequest.setReferrerUserId(referrerUserId);
                    binSendFillUpRequest.setDeviceId(android_id);
                    service.sendFillUpRequest(binSendFillUpRequest, new Callback<BinSentFillUpResponse>() {
                        @Override
                        public void success(BinSentFillUpResponse binSentFillUpResponse, Response response) {
                            // Status 1 means the order was placed: the status screen opens and
                            // this activity finishes, so back does not return to the review.
                            // Status 0 shows the server's message, and any other status does
                            // nothing.
                            if(binSentFillUpResponse.getStatus().equals(1)){
                                Toast.makeText(getApplicationContext(), "Your order placed sucessfully", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(OrderReviewActivity.this, MultipleOrdersStatus.class));
                                finish();
                            } else if(binSentFillUpResponse.getStatus().equals(0)) {
                                Util.showAlertDialog(OrderReviewActivity.this,binSentFillUpResponse.getMesssage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Only network failures are reported; other error kinds give the user
                            // no feedback.
                            if (error.getKind() == RetrofitError.Kind.NETWORK && !isFinishing()) {
                                Util.showAlertDialog(OrderReviewActivity.this, "Please Check Internet Connection");
                            }
                        }
                    });
                }else{
                    startActivity(new Intent(this,AddPaymentCardActivity.class));
                }
                break;
            case R.id.right_title:
                openPromoDialog();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results refresh the screen, and the new choice is read from preferences,
        // not from data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTED_VEHICLE:
                    vehiclename.setText(sharedPref.getString("Model","0"));
                    licenceplatename.setText(sharedPref.getString("LicencePlate","0"));
                    String vehicleType = sharedPref.getString("Vehicletype","0");
                    String vehicleSize = sharedPref.getString("VehicleSize","0");
                    String vehiclecolor = sharedPref.getString("Vehiclecolor","0");
                    Util.setImageVehicle(vehicleType,vehicleSize,vehiclecolor,carimage);

                    // The fuel row is refreshed along with the vehicle because both come from
                    // preferences; GasTypeId 1 shows Regular and anything else Premium.
                    if (Integer.parseInt(sharedPref.getString("GasTypeId", "0")) == 1) {
                        gastype.setText("Regular");
                        gaspricetxt.setText(regularfual);
                    } else {
                        gastype.setText("Premium");
                        gaspricetxt.setText(premiumfual);
                    }
                    // Updating userVehicleId makes the next order and the next vehicle picker
                    // launch use the chosen vehicle.
                    userVehicleId = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
                    break;
                case REQUESTED_CARD:
                    // Reads CardId, CardNumber and CardType from preferences; a missing CardId
                    // gives 0, which blocks ordering.
                    userCardId=Integer.parseInt(sharedPref.getString("CardId","0"));
                    cardNumber=sharedPref.getString("CardNumber","0");
                    cardnumber.setText("•••• "+cardNumber);
                    cardtypeimage.setImageResource(Util.getCardImage(sharedPref.getString("CardType","0")));
                    break;
            }
        }
    }
    /**
     * Opens custom Dialog to enter the note text
     */
    private void openNoteDialog(String noteData) {
        final Dialog dialog = new Dialog(OrderReviewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_note_dialog);

        LinearLayout noteDialogLayout = (LinearLayout) dialog.findViewById(R.id.notelayout);
        TextView noteTitle = (TextView) dialog.findViewById(R.id.nottitle);
        TextView submitText = (TextView) dialog.findViewById(R.id.submittxt);
        FontUtils.setFont(noteDialogLayout, "Gotham-Medium.ttf");
        // noteedt is kept in a field so the submit listener can read it. Empty text leaves the
        // dialog open; non-empty text is trimmed, stored in orderNote and shown in the note row.
        noteedt = (EditText) dialog.findViewById(R.id.noteedt);
        noteedt.setText(""+noteData);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.submittxt);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(noteedt.getText())) {
                    orderNote=noteedt.getText().toString().trim();
                    notetxt.setText(orderNote);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The apply button rejects an empty code or one equal to the stored promoCode preference, and
     * otherwise verifies the code with the server. The dialog closes only on status 1 or on
     * cancel.
     */
    private void openPromoDialog() {
        final Dialog dialog = new Dialog(OrderReviewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.promocode_dialog);

        LinearLayout promocodelayout = (LinearLayout) dialog.findViewById(R.id.promocodelayout);
        FontUtils.setFont(promocodelayout, "Gotham-Medium.ttf");
        final EditText promocodeedt = (EditText) dialog.findViewById(R.id.promocodeedt);
        final TextView applypromo = (TextView) dialog.findViewById(R.id.applypromo);
        final TextView cancle = (TextView) dialog.findViewById(R.id.canclepromo);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        applypromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(promocodeedt.getText())) {
                    // The comparison uses a default of "0", so entering "0" is rejected when no
                    // promo code is stored.
                    if (!sharedPref.getString("promoCode","0").equals(promocodeedt.getText().toString())) {
                        BinVerifyPromoCodeRequest binVerifyPromoCodeRequest = new BinVerifyPromoCodeRequest();
                        binVerifyPromoCodeRequest.setCustomerId(Integer.parseInt(userId));
                        binVerifyPromoCodeRequest.setPromoCode(promocodeedt.getText().toString());
                        binVerifyPromoCodeRequest.setDeviceId(android_id);
                        service.verifyPromoCode(binVerifyPromoCodeRequest, new Callback<BinVerifyPromoCodeResponse>() {
                            @Override
                            public void success(BinVerifyPromoCodeResponse binVerifyPromoCodeResponse, Response response) {
                                Toast.makeText(getApplicationContext(), binVerifyPromoCodeResponse.getMesssage(), Toast.LENGTH_LONG).show();
                                if(binVerifyPromoCodeResponse.getStatus().equals(1)) {
                                    dialog.dismiss();
                                    // A promo result sets only promoCode and a referral result
                                    // sets only referrerUserId, so one of each can be held at
                                    // once; other code types set neither.
                                    if(binVerifyPromoCodeResponse.getResult().getCodeType().equals("promo")){
                                        promoCode=binVerifyPromoCodeResponse.getResult().getPromoCodeId();
                                    } else if(binVerifyPromoCodeResponse.getResult().getCodeType().equals("referral")){
                                        referrerUserId=binVerifyPromoCodeResponse.getResult().getReferrerUserId();

                                    }
                                } else {
                                    // Any status other than 1 clears both ids, dropping a code
                                    // applied earlier.
                                    promoCode=0;
                                    referrerUserId=0;
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    Util.showAlertDialog(OrderReviewActivity.this, "Please Check Internet Connection");
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "You can't use this code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter promo code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng houston = new LatLng(29.763280,-95.349155);
        mMap.addMarker(new MarkerOptions().position(houston)
                .title("Houston, TX, USA").icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin)).flat(true).anchor(0,1));
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(houston, 16.0f));
    }
    /**
     * Stores the regular and premium prices and the ultra fast upcharge in preferences for later
     * reads; nothing on screen changes when the response arrives.
     */
    private void getGasType() {
        service.getGasTypes(new Callback<BinGasTypeResponse>() {
            @Override
            public void success(BinGasTypeResponse binGasTypeResponse, Response response) {
                String regularfual = binGasTypeResponse.getResult().getRegularPrice();
                String premiumfual = binGasTypeResponse.getResult().getPremiumPrice();
                String ultraFastUpcharge=binGasTypeResponse.getResult().getUltraFastUpcharge().toString();
                // Reassigns sharedPref to the same file that initialization opened.
                sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("regularfual", regularfual);
                editor.putString("premiumfual", premiumfual);
                editor.putString("ultraFastUpcharge",ultraFastUpcharge);
                // apply writes to disk in the background, but later reads through sharedPref see
                // the new values at once.
                editor.apply();

            }
            @Override
            public void failure(RetrofitError error) {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(OrderReviewActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the exit animation to pair with the open animation chosen in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
