/*
 * Displays one past order's details and its chat messages, taking the order object from the
 * launching intent's "orderdata" extra instead of fetching it. onCreate binds views and prepares
 * the toolbar and chat list touch handling. It then reads the user id and name from shared
 * preferences, fills every field in setUiOrderStatus and hands the chat list to setAdapterChat.
 * The extra must be present and its string fields non-null, because they are compared, split or
 * trimmed directly.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.ChatOrderAdapter;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOrderHistoryByUser;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.orderidnumber)
    TextView orderidnumber;
    @Bind(R.id.vehicleNote)
    TextView vehicleNote;
    @Bind(R.id.gasTypeId)
    TextView gasTypeId;
    @Bind(R.id.year)
    TextView year;
    @Bind(R.id.model)
    TextView model;
    @Bind(R.id.make)
    TextView make;
    @Bind(R.id.licencePlate)
    TextView licencePlate;
    @Bind(R.id.orderNote)
    TextView orderNote;
    @Bind(R.id.deliveryAddress)
    TextView deliveryAddress;
    @Bind(R.id.driverName)
    TextView driverName;
    @Bind(R.id.creditCardNumber)
    TextView creditCardNumber;
    @Bind(R.id.cardType)
    ImageView cardType;
    @Bind(R.id.promoCode)
    TextView promoCode;
    @Bind(R.id.driverDiscount)
    TextView driverDiscount;
    @Bind(R.id.fuelVolumeDispensed)
    TextView fuelVolumeDispensed;
    @Bind(R.id.requestDateTime)
    TextView requestDateTime;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.deliveryTime)
    TextView deliveryTime;
    @Bind(R.id.carColorIcon)
    ImageView carColorIcon;
    @Bind(R.id.orderstatuslayout)
    LinearLayout orderstatuslayout;
    @Bind(R.id.promocodelayout)
    LinearLayout promocodelayout;
    @Bind(R.id.driverDiscountLayout)
    LinearLayout driverDiscountLayout;
    @Bind(R.id.listview_chat)
    ListView mlistview_Chat;
    @Bind(R.id.chatlayout)
    CardView chatlayout;

    /**
     * Assigned once in onCreate from the intent extra; every displayed value is read from it.
     */
    private BinGetOrderHistoryByUser.Result result; // DataObject for order information

    private String userId;
    private String fullname;
    private String driverNamePass;

    /**
     * Passed to ChatOrderAdapter once; later calls refill this same list and notify the adapter
     * rather than building a new one.
     */
    ArrayList<BinGetOrderHistoryByUser.Chat> listData = new ArrayList<>();
    ChatOrderAdapter adapterChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);
        //setting custom animation show screen and back event
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Runs before the order is read because it only needs bound views, not data.
        initialization();
        SharedPreferences sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        userId = sharedPref.getString("userId", null);
        //Getting order data object
        result = (BinGetOrderHistoryByUser.Result) getIntent().getSerializableExtra("orderdata");
        // Missing keys fall back to "You" and an empty last name, giving "You " with a trailing
        // space.
        fullname = sharedPref.getString("firstName", "You") + " " + sharedPref.getString("lastName", "");
        // The full driver name goes to the chat adapter, while the header label shows only its
        // first word.
        driverNamePass = result.getDriverName();
        setUiOrderStatus();
        setAdapterChat(result.getChat());
    }

    private void setAdapterChat(List<BinGetOrderHistoryByUser.Chat> chatList) {
        // Clearing before adding prevents duplicates when called again; a null chatList throws at
        // addAll.
        listData.clear();
        listData.addAll(chatList);
        if (adapterChat == null) {
            // The user id is parsed here, so a null or non-numeric stored id throws
            // NumberFormatException on first use.
            adapterChat = new ChatOrderAdapter(this, listData, Integer.parseInt(userId), fullname, driverNamePass);
            mlistview_Chat.setAdapter(adapterChat);
        } else {
            adapterChat.notifyDataSetChanged();
        }
    }

    //Load order status UI
    private void setUiOrderStatus() {

        orderidnumber.setText(String.valueOf(result.getOrderId()));
        // Example: "null, Main St, null, Springfield" becomes "Main St,  Springfield" with a
        // double space; a trailing "null" without a comma stays.
        deliveryAddress.setText(result.getDeliveryAddress().replaceAll("null,", "").trim());    //removes "null," parts if full address is not available

        // order note
        if (!result.getOrderNote().isEmpty()) {
            orderNote.setText(result.getOrderNote());
        } else {
            orderNote.setText(getResources().getString(R.string.none));
        }
        // promocode
        if (!result.getPromoCode().isEmpty()) {
            promocodelayout.setVisibility(View.VISIBLE);
            promoCode.setText(result.getPromoCode());
        } else {
            promocodelayout.setVisibility(View.GONE);
        }

        // The check is a string comparison, so only exactly "0.00" hides the row; "5.00" shows
        // "$5.00", and "0" would show "$0".
        if (!result.getTotalDiscount().equals("0.00")) {
            driverDiscountLayout.setVisibility(View.VISIBLE);
            driverDiscount.setText("$" + result.getTotalDiscount());
        } else {
            driverDiscountLayout.setVisibility(View.GONE);
        }

        year.setText(String.valueOf(result.getYear()));
        make.setText(result.getMake());
        model.setText(result.getModel());

        Util.setImageVehicle(result.getVehicleType(), result.getVehicleSize(),
                result.getColorCode(), carColorIcon);

        licencePlate.setText(result.getLicencePlate());
        vehicleNote.setText(result.getVehicleNote());

        // Any id other than 1, including 0, is shown as Premium.
        if (result.getGasTypeId() == 1) {
            gasTypeId.setText("Regular");
        } else {
            gasTypeId.setText("Premium");
        }

        // Ids other than 1 and 2 leave whatever text the layout already holds.
        if (result.getDeliveryTimeId() == 1) {
            deliveryTime.setText(getResources().getString(R.string.onehrgal));
        } else if (result.getDeliveryTimeId() == 2) {
            deliveryTime.setText(getResources().getString(R.string.threehrgal));
        }

        // Only the exact strings "0", "0.0" and "null" map to "0.000 Gallons"; "12.5" shows "12.5
        // Gallons" and "0.00" shows "0.00 Gallons".
        if (result.getFuelVolumeDispensed().equals("0") || result.getFuelVolumeDispensed().equals("0.0") || result.getFuelVolumeDispensed().equals("null")) {
            fuelVolumeDispensed.setText("0.000 Gallons");
        } else {
            fuelVolumeDispensed.setText(result.getFuelVolumeDispensed() + " Gallons");
        }

        requestDateTime.setText(Util.parseDateToddMMyyyy(result.getRequestDateTime()));

        // Splitting on whitespace runs turns a two-word name into two parts; leading whitespace
        // yields an empty first part, so the label would be blank.
        final String[] splited = result.getDriverName().split("\\s+");

        driverName.setText(splited[0]);

        cardType.setImageResource(Util.getCardImage(result.getCardType()));  // Set any card Icon
        // Four bullet characters followed by the stored card digits.
        creditCardNumber.setText("\u2022\u2022\u2022\u2022 " + result.getCreditCardNumber());
        try {
            // The zero and "null" strings all show "$0.00", and "12.50" shows "$12.50". The
            // replaceAll only changes values that contain "null" without being exactly "null". Any
            // exception is printed and leaves the layout's text in place.
            if (!result.getTotalPayableAmount().equals("0") && !result.getTotalPayableAmount().equals("null") && !result.getTotalPayableAmount().equals("0.0")) {
                amount.setText("$" + result.getTotalPayableAmount().replaceAll("null", "0.00"));
            } else {
                amount.setText("$0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the chat card when there are no messages; setAdapterChat still runs afterwards
        // with the empty list.
        if (result.getChat().size() == 0) {
            chatlayout.setVisibility(View.GONE);
        } else {
            chatlayout.setVisibility(View.VISIBLE);
        }
    }

    private void initialization() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        FontUtils.setFont(orderstatuslayout, "Gotham-Book.ttf");
        title.setText(getResources().getString(R.string.order));

        // The chat list sits inside a scrolling parent. On touch down the parent is asked not to
        // intercept so the list can scroll itself, and on touch up interception is allowed again.
        // Returning true after forwarding the event to the list consumes it.
        mlistview_Chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes this screen directly; the call to super still runs, and its result is
                // returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the exit animation whenever the screen is paused, including when leaving it.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
