/*
 * Screen that shows a customer's open delivery orders as a looping pager of order cards, with a
 * map pin for each delivery address, current fuel prices and a navigation drawer. onCreate binds
 * views, builds the drawer and menu, reads the user, vehicle and card ids from shared preferences,
 * and starts the default-card and gas-price requests and a socket listener. onResume reloads the
 * open orders, and socket pushes either reload orders or prices or show an order-complete dialog.
 * A page-change listener keeps the address line, map camera and next-order icon in step with the
 * pager. The back key, the toolbar home button, the add-order button and an empty order list all
 * finish the screen with the extra newOrderReq set to true.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.SocketMessageInterface;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.AdapterNavigationMenu;
import com.belmevan.gasdeliveryapp.adapter.ViewPagerAdapter;
import com.belmevan.gasdeliveryapp.application.App;
import com.belmevan.gasdeliveryapp.chat.ChatActivity;
import com.belmevan.gasdeliveryapp.custom.CircleTransform;
import com.belmevan.gasdeliveryapp.custom.loopingviewpager.LoopViewPager;
import com.belmevan.gasdeliveryapp.logger.Log;
import com.belmevan.gasdeliveryapp.model.BinMenuItems;
import com.belmevan.gasdeliveryapp.model.GCMData;
import com.belmevan.gasdeliveryapp.model.extra.BinOrderCompleted;
import com.belmevan.gasdeliveryapp.model.request.BinCustomerIdRequest;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGasTypeResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderOfCustomerResponse;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;
import com.belmevan.gasdeliveryapp.socket.ConnectSocket;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MultipleOrdersStatus extends AppCompatActivity implements View.OnClickListener, GoogleMap.OnCameraChangeListener {

    /**
     * Set in onCreate from the map fragment, then used by setMarker, mapCameraMove and the camera
     * listener to place pins and move the camera.
     */
    private GoogleMap mMap;
    /**
     * onActivityResult acts only on this request code. A result for REQUEST_CODE_CARD falls to its
     * default branch and changes nothing.
     */
    private static final int REQUEST_CODE_VEHICLE = 102;
    private static final int REQUEST_CODE_CARD = 103;
    public ActionBarDrawerToggle navigationToggle;
    @Bind(R.id.pager)
    LoopViewPager viewPager;
    /**
     * Replaced by a fresh ViewPagerAdapter on every successful, non-empty open-order response.
     */
    private PagerAdapter adapter;
    /**
     * Created and started in onCreate, and its listeners are removed in onDestroy.
     */
    private ConnectSocket connectSocket;
    /**
     * Holds the listener added by the latest order refresh, so that the next refresh can remove it
     * before adding its own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @Bind(R.id.toolbar_fyul_logo)
    Toolbar toolbar;
    @Bind(R.id.multiorderaddress)
    TextView multiorderaddress;
    @Bind(R.id.orders_right_icon)
    ImageView orders_right_icon;
    @Bind(R.id.addOrder)
    ImageView addOrder;
    private ProgressBar progressBar;
    private TextView mtxtUserNameFull;
    private LinearLayout navigation_header_layout;
    private ImageView mImgUserPic;
    /**
     * After an order refresh these hold the coordinates of the last order in the response, because
     * the marker loop overwrites them for each order.
     */
    private Double lat, lang;
    /**
     * Assigned in onCreate and reassigned in getGasType to the same package-named preference file,
     * then read again in onActivityResult.
     */
    private SharedPreferences sharedPref;
    @Bind(R.id.firstLatter)
    TextView firstLatter;

    private int ORDER_CANCLE_CODE=110;
    private String titleaddress;
    private APIService service;
    /**
     * Parsed from string preferences in onCreate; vehicleid and cardId fall back to 0 when their
     * keys are absent.
     */
    private int userId, vehicleid, cardId;
    private Gson gson;
    private DrawerLayout drawerLayout;
    private ListView listMenu;
    /**
     * Five entries whose order gives the drawer positions 0 to 4 that the switch in setUiListener
     * acts on.
     */
    ArrayList<BinMenuItems> listMenuItem = new ArrayList<>();
    @Bind(R.id.helpTxt)
    TextView helpTxt;
    @Bind(R.id.settingTxt)
    TextView settingTxt;

    @Bind(R.id.ordercount)
    TextView ordercount;
    @Bind(R.id.ordercountlayout)
    RelativeLayout ordercountlayout;

    @Bind(R.id.ultraFastUpchargeTxt)
    TextView ultraFastUpchargeTxt;
    @Bind(R.id.currentfuellayout)
    LinearLayout currentfuellayout;
    @Bind(R.id.regularfualprice)
    TextView regularfualprice;
    @Bind(R.id.premiumfualprice)
    TextView premiumfualprice;
    @Bind(R.id.extraMiddaleLayout)
    LinearLayout extraMiddaleLayout;
    /**
     * Filled by getDefaultCard. It stays 0 until that response arrives and is set back to 0 when
     * the response carries no result. The payment screen receives it as cardId.
     */
    private int cardIdDefult=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below. The layout must be set before ButterKnife.bind, and bind must come
        // before initialization, which uses the bound toolbar and buttons.
        // setUiConfigToolBarNavigation assigns drawerLayout and listMenu, so it must come before
        // setUiListener and setMenuItems, which use listMenu.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multiple_orders_status);
        ButterKnife.bind(this);
        // Plays the open animation for this screen. onBackPressed later finishes with a 0,0
        // transition, so leaving has no animation.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        service = ServiceFactory.createRetrofitService(APIService.class, "https://api.service.example/api/v1/WebService");

        initialization();

        setUiConfig();

        setUiConfigToolBarNavigation();

        setUiListener();

        setMenuItems();

        // The map must exist before any order response arrives, because the order callbacks clear
        // it, add pins and move its camera.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.multiordermap)).getMap();

        sharedPref = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        // Expects userId to be stored as a numeric string; Integer.parseInt throws
        // NumberFormatException on a missing or non-numeric value. The other two ids default to
        // "0" and so parse to 0 when absent.
        userId = Integer.parseInt(sharedPref.getString("userId", null));
        vehicleid = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
        cardId = Integer.parseInt(sharedPref.getString("CardId", "0"));
        // onResume follows onCreate and requests the default card and gas prices again, together
        // with the open orders.
        getDefaultCard(userId);
        getGasType();

        App globalVariable = ((App) getApplicationContext());
        // Registers this screen as the application's current context; onDestroy clears it only if
        // it still points here.
        globalVariable.context= this;
        gson = new Gson();
        connectSocket= new ConnectSocket(new SocketMessageInterface<String>() {
            @Override
            public void success(String message) {
                // Each socket message is JSON. It is parsed first as GCMData just to read its push
                // type id.
                GCMData gcmdata=gson.fromJson(message,GCMData.class);
                // push types that change the list of open orders
                if (Arrays.asList(new Integer[]{1, 2, 3, 5, 6, 8}).contains(gcmdata.getPushTypeId())){
                    getOpenOrderOfCustomer();
                }
                else if(gcmdata.getPushTypeId()==7){
                    // Push type 7 reloads the fuel prices shown in the price row.
                    getGasType();
                }
                else if(gcmdata.getPushTypeId()==4){
                    // Push type 4 parses the same message again, this time as a completed-order
                    // payload, and shows the completion dialog. Other push type ids match no
                    // branch and are ignored.
                    final BinOrderCompleted orderCompleted=gson.fromJson(message, BinOrderCompleted.class);
                    orderCompleteDialog(orderCompleted);
                }
            }
        });
        // The socket is started with the user id as a string; "0" is used if no userId is stored.
        connectSocket.execute(sharedPref.getString("userId","0"));
        try {
            Intent intent=getIntent();
            // An intent carrying ScreenId 8 opens the chat screen straight away, passing on the
            // order id, driver id and driver name from the intent. Ids missing from the intent
            // default to 0. Any exception is printed and swallowed, so the status screen still
            // opens.
            if(intent.getIntExtra("ScreenId",0)==8){
                int orderIdNoti= intent.getIntExtra("orderId",0);
                int driverIdNoti= intent.getIntExtra("driverId",0);
                String driverNameNoti= intent.getStringExtra("driverName");


                Intent intentOrderRunning=new Intent(this, ChatActivity.class);
                intentOrderRunning.putExtra("orderId",orderIdNoti);
                intentOrderRunning.putExtra("driverId",driverIdNoti);
                intentOrderRunning.putExtra("driverName",driverNameNoti);
                startActivity(intentOrderRunning);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a pin at the given point and animates the camera to it at zoom 15. During a refresh the
     * camera therefore ends on the last order's pin. Each call also reinstalls the zoom-based
     * map-type listener.
     */
    private void setMarker(Double lat, Double Lng, String titleadress) {

        final LatLng latLng = new LatLng(lat, Lng);

        mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin)));

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        setGmapGestures();

    }

    /**
     * Sends the request and returns at once. The callback later stores the default card id, and on
     * failure cardIdDefult keeps its previous value.
     */
    public synchronized void getDefaultCard(int userId)
    {
        BinUserIdRequest binUserIdRequest=new BinUserIdRequest();
        binUserIdRequest.setUserId(userId);
        service.getDefaultCard(binUserIdRequest,new retrofit.Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(BinGetDefaultCardResp binGetDefaultCardResp, Response response) {
                if(binGetDefaultCardResp.getResult()!=null)
                    cardIdDefult=binGetDefaultCardResp.getResult().getCardId();
                else
                    cardIdDefult=0;
            }
            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }
    private void initialization() {

        // The toolbar becomes the action bar, so android.R.id.home clicks reach
        // onOptionsItemSelected. The title is hidden, leaving only the icons.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These four clicks are handled by this activity's onClick, which tells them apart by view
        // id.
        ordercountlayout.setOnClickListener(this);
        addOrder.setOnClickListener(this);
        helpTxt.setOnClickListener(this);
        settingTxt.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        FontUtils.setFont(multiorderaddress, "ProximaNova-Reg.otf");
        FontUtils.setFont(extraMiddaleLayout, "Gotham-Book.ttf");
        FontUtils.setFont(currentfuellayout, "Gotham-Book.ttf");
    }

    /**
     * Loads the customer's open orders and rebuilds the pager, map pins, order count and page
     * listener from them. With status 1 and at least one order, the whole view is rebuilt. With
     * status 1 and no orders, the screen closes through onBackPressed. Any other status shows the
     * server message as a toast. An exception in this handling is printed and the screen stays as
     * it was.
     */
    private synchronized void getOpenOrderOfCustomer()
    {
        BinCustomerIdRequest customerIdRequest=new BinCustomerIdRequest();
        customerIdRequest.setCustomerId(userId);
        service.getOpenOrderOfCustomer(customerIdRequest,new retrofit.Callback<BinGetOpenOrderOfCustomerResponse>() {
            @Override
            public void success(BinGetOpenOrderOfCustomerResponse binResponse, Response response) {
                try {
                    if(binResponse.getStatus().equals(1)) {
                        if(binResponse.getResult().size()!=0) {
                            progressBar.setVisibility(View.GONE);
                            // The map is cleared first so that only the pins of the orders in this
                            // response remain.
                            mMap.clear();
                            adapter = new ViewPagerAdapter(MultipleOrdersStatus.this, binResponse.getResult());
                            adapter.notifyDataSetChanged();
                            viewPager.setAdapter(adapter);
                            // The offscreen page limit is set to the adapter's count, which keeps
                            // every order page alive instead of rebuilding pages while swiping.
                            viewPager.setOffscreenPageLimit(adapter.getCount());

                            for (int i = 0; i < binResponse.getResult().size(); i++) {
                                BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(i);
                                titleaddress = order.getDeliveryAddress();
                                lat = order.getDeliveryLatitude();
                                lang = order.getDeliveryLongitude();
                                setMarker(lat, lang, titleaddress);
                            }
                            if(binResponse.getResult().size()!=0)
                            {
                                // This block always runs, because the list is known to be
                                // non-empty here. It shows the add button and the count badge;
                                // with three orders the badge reads "3".
                                addOrder.setVisibility(View.VISIBLE);
                                ordercountlayout.setVisibility(View.VISIBLE);
                                ordercount.setText(""+binResponse.getResult().size());
                            }
                            else{
                                addOrder.setVisibility(View.GONE);
                                ordercountlayout.setVisibility(View.GONE);
                            }
                            // With more than one order, the right icon shows the vehicle of the
                            // order after the current page. For example, with two orders and item
                            // 0 current, it shows order 1. With a single order the badge is
                            // hidden, so there is nothing to step to.
                            if (binResponse.getResult().size() > 1)
                                Util.setImageVehicle(binResponse.getResult().get(viewPager.getCurrentItem()+1).getVehicleType(),binResponse.getResult().get(viewPager.getCurrentItem()+1).getVehicleSize(),binResponse.getResult().get(viewPager.getCurrentItem()+1).getColorCode(),orders_right_icon);
                            else
                                ordercountlayout.setVisibility(View.GONE);

                            // The previous refresh's listener goes, so only this order list answers swipes.
                            if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
                            // The new listener reads from this response's list, so each callback
                            // matches the cards the adapter was just built from.
                            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    try {
                                        // Positions below the list size map straight to orders. On
                                        // each scroll step the address line and the camera follow
                                        // the order at the page being scrolled from.
                                        if(position<binResponse.getResult().size()) {
                                            BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(position);
                                            multiorderaddress.setText(order.getDeliveryAddress());
                                            mapCameraMove(order.getDeliveryLatitude(), order.getDeliveryLongitude());
                                        }
                                        // A position equal to the list size is the looping pager's
                                        // extra page, which shows the first order again, so it is
                                        // mapped back to order 0.
                                        if(position==binResponse.getResult().size()){
                                            BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(0);
                                            multiorderaddress.setText(order.getDeliveryAddress());
                                            mapCameraMove(order.getDeliveryLatitude(), order.getDeliveryLongitude());

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {
                                   // With exactly one order there is no next order, so the icon is
                                   // hidden. This early branch also means the get(1) below runs
                                   // only when there are at least two orders.
                                   if(binResponse.getResult().size()==1)
                                       orders_right_icon.setVisibility(View.GONE);
                                    else if(binResponse.getResult().size()>=1)
                                    {
                                       try {
                                           orders_right_icon.setVisibility(View.VISIBLE);
                                           // The icon shows the order after this page's: with 3
                                           // orders, positions 0 and 1 show orders 1 and 2,
                                           // position 2 shows order 0 and position 3 (order 0
                                           // again) shows order 1.
                                           if (position == binResponse.getResult().size() - 1) {
                                               BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(0);
                                               Util.setImageVehicle(order.getVehicleType(), order.getVehicleSize(),order.getColorCode(), orders_right_icon);
                                           } else if (position == binResponse.getResult().size()) {
                                               BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(1);
                                               Util.setImageVehicle(order.getVehicleType(),order.getVehicleSize(), order.getColorCode(),orders_right_icon);
                                           }
                                           else {
                                               if (position < binResponse.getResult().size()) {
                                                   BinGetOpenOrderOfCustomerResponse.Result order = binResponse.getResult().get(position + 1);
                                                   Util.setImageVehicle(order.getVehicleType(),order.getVehicleSize(), order.getColorCode(),orders_right_icon);
                                               }

                                           }
                                       }
                                       catch (Exception e)
                                       {
                                           e.printStackTrace();
                                       }
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                        else
                            onBackPressed();
                    }
                    else
                        Toast.makeText(getApplicationContext(), binResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("RetroError", error.toString());
                // Only network failures show an alert. Other failure kinds are logged and the
                // current view is left as it was.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    String message = "Please Check Internet Connection";
                    Util.showAlertDialog(MultipleOrdersStatus.this, message);
                }
            }
        });
    }




    /**
     * Moves the camera at the same zoom (15) that setMarker uses, without adding a pin. Scrolling
     * therefore only re-centres on pins that already exist.
     */
    private void mapCameraMove(Double latitude, Double Longitude) {

        LatLng latLng = new LatLng(latitude, Longitude);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the screen through onBackPressed. The item is then still passed to
                // the superclass.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, such as after the vehicle or
        // payment screens. The orders, default card and prices are therefore re-fetched instead of
        // kept from before.
        getOpenOrderOfCustomer();
        getDefaultCard(userId);
        getGasType();
    }

    @Override
    public void onClick(View view) {

        // Each branch first closes the drawer. drawerLayout is assigned in
        // setUiConfigToolBarNavigation, so clicks depend on onCreate having run it.
        switch (view.getId()) {
            case R.id.helpTxt:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.settingTxt:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.navigation_header_layout:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.addOrder:
                drawerLayout.closeDrawers();
                // Add-order ends this screen with the same result as the back key: RESULT_OK with
                // newOrderReq true.
                Intent intent=new Intent();
                intent.putExtra("newOrderReq", true);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.ordercountlayout:
                drawerLayout.closeDrawers();
                Log.v("currentItem",""+viewPager.getCurrentItem());
                // Tapping the count badge moves the pager one page forward. That fires the page
                // listener, which updates the address line, camera and next-order icon. This case
                // then continues into default, which only breaks.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            default:
                break;
        }
    }

    private void setMenuItems() {
        // Clearing first means a second call rebuilds the five entries instead of appending
        // duplicates.
        listMenuItem.clear();
        BinMenuItems binMenuItems;

        binMenuItems = new BinMenuItems();
        binMenuItems.setName(getResources().getString(R.string.vehiclesinfo));
        binMenuItems.setIcon(R.mipmap.vhicleinfo);
        listMenuItem.add(binMenuItems);

        binMenuItems = new BinMenuItems();
        binMenuItems.setName(getResources().getString(R.string.payment));
        binMenuItems.setIcon(R.mipmap.card);
        listMenuItem.add(binMenuItems);

        binMenuItems = new BinMenuItems();
        binMenuItems.setName(getResources().getString(R.string.orderhistory));
        binMenuItems.setIcon(R.mipmap.orderhis);
        listMenuItem.add(binMenuItems);

        binMenuItems = new BinMenuItems();
        binMenuItems.setName(getResources().getString(R.string.beepbeep));
        binMenuItems.setIcon(R.mipmap.beep);
        listMenuItem.add(binMenuItems);

        binMenuItems = new BinMenuItems();
        binMenuItems.setName(getResources().getString(R.string.notification));
        binMenuItems.setIcon(R.mipmap.notification);
        listMenuItem.add(binMenuItems);

        // listMenu must already be assigned by setUiConfigToolBarNavigation, or this call fails.
        AdapterNavigationMenu adapter = new AdapterNavigationMenu(this, R.layout.custom_row_navigation_menu, listMenuItem);
        listMenu.setAdapter(adapter);
    }

    private void setUiConfig() {
        navigation_header_layout = (LinearLayout) findViewById(R.id.navigation_header_layout);
        mtxtUserNameFull = (TextView) findViewById(R.id.txtUserNameFull);
        // Looks up the same firstLatter view that ButterKnife bound, so the field keeps pointing
        // at that view.
        firstLatter = (TextView) findViewById(R.id.firstLatter);
        mImgUserPic = (ImageView) findViewById(R.id.imgUserPic);

        FontUtils.setFont(mtxtUserNameFull, "Gotham-Book.ttf");
        FontUtils.setFont(firstLatter, "space-age.ttf");

        navigation_header_layout.setOnClickListener(this);

        SharedPreferences sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);


        String profilePicture = sharedPref.getString("profilePicture", "");
        // A missing first or last name is concatenated as the text null. The first character of
        // the result supplies the initial shown when there is no profile picture.
        String fullname = sharedPref.getString("firstName", null) + " " + sharedPref.getString("lastName", null);
        char first = fullname.charAt(0);

        // Without a stored picture the initial letter is shown. With a picture the letter is
        // cleared so only the photo shows.
        if ("".equals(profilePicture)) {
            if (String.valueOf(first) != "") {
                firstLatter.setText(""+String.valueOf(first));
                profilePicture = "empty";
            }

        } else {
            firstLatter.setText("");
        }
        try {
            // While loading, and if loading fails, Picasso shows the propic image. Whatever is
            // shown is cropped to a circle by CircleTransform.
            Picasso.with(getApplicationContext())
                    .load(profilePicture)
                    .priority(Picasso.Priority.HIGH)
                    .placeholder(R.mipmap.propic)
                    .error(R.mipmap.propic)
                    .transform(new CircleTransform())
                    .into(mImgUserPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mtxtUserNameFull.setText(fullname);
    }

    private void setUiConfigToolBarNavigation() {

        drawerLayout = (DrawerLayout) findViewById(R.id.navigationDrawer);
        // Locked closed, the drawer cannot be opened by swiping. It opens only through the toolbar
        // click listener set below.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        listMenu = (ListView) findViewById(R.id.list_drawer);
        navigationToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        drawerLayout.setDrawerListener(navigationToggle);
        navigationToggle.syncState();
        // The hamburger animation is turned off and the home button shows the static menuicon. Its
        // clicks then go to the toolbar navigation listener instead of the toggle.
        navigationToggle.setDrawerIndicatorEnabled(false);
        navigationToggle.setHomeAsUpIndicator(R.mipmap.menuicon);
        navigationToggle.setToolbarNavigationClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap closes an open drawer. Otherwise the header name, initial and picture are
                // reloaded from preferences before opening, so changes made on other screens
                // appear.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    SharedPreferences sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                    String profilePicture = sharedPref.getString("profilePicture", "");
                    String fullname = sharedPref.getString("firstName", null) + " " + sharedPref.getString("lastName", null);
                    mtxtUserNameFull.setText(fullname);
                    char first = fullname.charAt(0);

                    if ("".equals(profilePicture)) {
                        if (String.valueOf(first) != "") {
                            firstLatter.setText(""+String.valueOf(first));
                            profilePicture = "empty";
                        }

                    } else {
                        firstLatter.setText("");
                    }
                    try {
                        Picasso.with(getApplicationContext())
                                .load(profilePicture)
                                .placeholder(R.mipmap.propic)
                                .error(R.mipmap.propic)
                                .priority(Picasso.Priority.HIGH)
                                .transform(new CircleTransform())
                                .into(mImgUserPic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    private void setUiListener() {

        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                drawerLayout.closeDrawers();
                // Positions follow the order of entries in setMenuItems. Vehicle info and payment
                // start for a result, passing the current vehicle id and the default card id.
                // Order history, beep beep and notifications start plainly.
                switch (position) {
                    case 0:
                        Intent i = new Intent(MultipleOrdersStatus.this, VehicleInfoActivity.class);
                        i.putExtra("vehicleid", vehicleid);
                        startActivityForResult(i, REQUEST_CODE_VEHICLE);
                        break;
                    case 1:
                        Intent paymentIntent = new Intent(MultipleOrdersStatus.this, ListPaymentCardActivity.class);
                        paymentIntent.putExtra("cardId",cardIdDefult);
                        startActivityForResult(paymentIntent, REQUEST_CODE_CARD);
                        break;
                    case 2:
                        startActivity(new Intent(MultipleOrdersStatus.this, MyOrdersActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MultipleOrdersStatus.this, BeepBeepActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(MultipleOrdersStatus.this, NotificationActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and only the vehicle request re-reads the
        // vehicle id from preferences. If parsing fails, the exception is printed and the old id
        // is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VEHICLE:
                    try {
                        vehicleid = Integer.parseInt(sharedPref.getString("UserVehicleId", "0"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The application stops holding this screen once it is gone.
        if (((App) getApplicationContext()).context == this) ((App) getApplicationContext()).context = null;
        // The socket is shared with the other screens: only this screen's listeners come off it.
        connectSocket.removeListeners();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * A map holds one camera-change listener, so each call replaces the previous one. Above zoom
     * 18 the map switches to satellite, and at 18 or below to normal. For example, zoom 19 gives
     * satellite and zoom 15 gives normal. The type is set only when it differs, which avoids
     * redundant changes.
     */
    private void setGmapGestures() {
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraPosition.zoom > 18) {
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
     * Uses the same zoom rule as the listener in setGmapGestures: satellite above 18, normal at or
     * below.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraPosition.zoom > 18) {
            if (mMap.getMapType() != GoogleMap.MAP_TYPE_SATELLITE) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        } else {
            if (mMap.getMapType() != GoogleMap.MAP_TYPE_NORMAL) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }

    /**
     * Fetches the current fuel prices and shows them in the price row. The upcharge is shown with
     * a plus sign, so "0.50" becomes "+0.50". The three values are also saved under the keys
     * regularfual, premiumfual and ultraFastUpcharge, written with apply. On a network failure a
     * long toast is shown; other failures are only logged.
     */
    private synchronized void getGasType() {
        service.getGasTypes(new retrofit.Callback<BinGasTypeResponse>() {
            @Override
            public void success(BinGasTypeResponse binGasTypeResponse, Response response) {
                String regularfual = binGasTypeResponse.getResult().getRegularPrice();
                String premiumfual = binGasTypeResponse.getResult().getPremiumPrice();
                String ultraFastUpcharge = binGasTypeResponse.getResult().getUltraFastUpcharge();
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
                android.util.Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    String message = "Please Check Internet Connection";
                    Toast.makeText(MultipleOrdersStatus.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. Every exit through this method finishes with RESULT_OK and
        // newOrderReq true, and without a closing animation.
        Intent intent=new Intent();
        intent.putExtra("newOrderReq", true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }
    /**
     * May be called from the socket listener, so the dialog is built and shown on the UI thread
     * through runOnUiThread.
     */
    public synchronized void orderCompleteDialog(final BinOrderCompleted orderCompleted){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog=new Dialog(MultipleOrdersStatus.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.order_complate_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Touching outside does not close the dialog. Tapping the price area is the way to
                // dismiss it, and that tap also reloads the open orders first.
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout priceDialog= (RelativeLayout) dialog.findViewById(R.id.priceDialog);
                TextView OrderAmount= (TextView) dialog.findViewById(R.id.OrderAmount);
                TextView OrderGallonFilled= (TextView) dialog.findViewById(R.id.OrderGallonFilled);
                TextView OrderCompletedTime= (TextView) dialog.findViewById(R.id.OrderCompletedTime);
                ImageView orderVehicle= (ImageView) dialog.findViewById(R.id.orderVehicle);


                FontUtils.setFont(priceDialog, "ProximaNova-Reg.otf");
                FontUtils.setFont(OrderAmount,"ProximaNova-Sbold.otf");
                FontUtils.setFont(OrderCompletedTime,"ProximaNova-Reg.otf");

                // Builds text such as "10.5 Gallons of Regular Unleaded" from the volume and gas
                // type, and the amount as "$" followed by the payable amount.
                OrderGallonFilled.setText(orderCompleted.getVolumeDispensed()+" Gallons of "+orderCompleted.getGasType()+" Unleaded");
                OrderAmount.setText("$"+orderCompleted.getPayableAmount());
                OrderCompletedTime.setText(Util.parseDateToddMMyyyyTo(orderCompleted.getCompletedDateTime()));
                Util.setImageVehicle(orderCompleted.getVehicleType(),orderCompleted.getVehicleSize(),orderCompleted.getVehicleColor(),orderVehicle);
                priceDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOpenOrderOfCustomer();
                        dialog.dismiss();
                    }
                });
                // The dialog is not shown once the activity is finishing, since its window is
                // going away.
                if(!dialog.isShowing() && !MultipleOrdersStatus.this.isFinishing())
                    dialog.show();
            }
        });
    }
}
