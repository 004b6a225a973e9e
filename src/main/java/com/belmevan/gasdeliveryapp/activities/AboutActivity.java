/*
 * Shows a help and about screen: the app version, a global like count with a like checkbox, a
 * rating bar that opens the app's store page, and an expandable three-level list of how-it-works
 * steps, FAQs, contact text and terms. onCreate binds the views and reads the stored user id and
 * like flag from private preferences. It then calls initialization, which sets up the toolbar, the
 * listeners and the list through addListData, and finally requests the like count. Toggling the
 * checkbox sends the new state to the web service, and on success the flag is saved and the count
 * fetched again. Enter and exit animations are set in onCreate and onPause.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.animation.LayoutTransition;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.expandablelist.Product;
import com.belmevan.gasdeliveryapp.model.BinGetAppLikeCountRes;
import com.belmevan.gasdeliveryapp.model.BinManageAppLikeReq;
import com.belmevan.gasdeliveryapp.model.request.BinGetCmsHtmlById;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutActivity extends AppCompatActivity {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate, and
     * stay null until then, so nothing may touch them before that call.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.aboutlayout)
    LinearLayout aboutlayout;
    @Bind(R.id.versiontxt)
    TextView versiontxt;
    @Bind(R.id.likeCount)
    TextView likeCount;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.helpCar)
    ImageView helpCar;
    @Bind(R.id.likeCbx)
    CheckBox likeCbx;
    /**
     * One LayoutTransition instance is shared by the outer list, every section container and every
     * sub-category container. Only the CHANGING type is switched on, so views whose bounds shift
     * slide when a sibling container is shown or hidden.
     */
    LayoutTransition lt;
    /**
     * Holds the like state saved under "appLiked", defaulting to false. It is read once in
     * onCreate to set the checkbox, and the like callback later writes preferences, not this
     * field.
     */
    private boolean appLiked;
    /**
     * Holds the user id as stored text, "0" when no id was saved. Each like request parses it with
     * Integer.parseInt, which throws NumberFormatException if the stored text is not a whole
     * number.
     */
    private String userId;
    /**
     * Private preferences file named after the package. onCreate reads it, and the like callback
     * writes the "appLiked" flag to it.
     */
    private SharedPreferences sharedPref;

    /* for product list view */
    private LinearLayout mLinearListView;
    /**
     * Top-level sections built in addListData, in display order; each Product wraps one of the
     * sub-category lists below.
     */
    private ArrayList<Product> pProductArrayList;
    /**
     * Sub-category lists for the sections How It Works, FAQ, Contact Us and Terms of Service, in
     * that order. Each is created and filled once in addListData.
     */
    private ArrayList<Product.SubCategory> pSubItemArrayList;
    private ArrayList<Product.SubCategory> pSubItemArrayList2;
    private ArrayList<Product.SubCategory> pSubItemArrayList3;
    private ArrayList<Product.SubCategory> pSubItemArrayList4;
    /**
     * Web service used by the like requests. It is created in onCreate before initialization runs,
     * because the checkbox listener attached there calls it.
     */
    private APIService service;

    /**
     * These flags are read only while addListData builds the rows. addListData runs once from
     * onCreate, while both are still false, so every section and sub-category starts collapsed.
     * The click handlers set them later, but the rows already built never read them again.
     */
    boolean isFirstViewClick = false;
    boolean isSecondViewClick = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because the binder searches the layout that call inflated;
        // initialization relies on the bound fields.
        ButterKnife.bind(this);

        final int translate = R.anim.activity_open_translate;
        final int scale = R.anim.activity_close_scale;
        // Called right after the screen starts, so the open-translate animation applies to this
        // screen coming in and the close-scale animation to the screen it covers.
        overridePendingTransition(translate , scale);

        lt = new LayoutTransition();
        // CHANGING animates views whose size or position changes because a sibling appeared or
        // vanished, which is what expanding or collapsing a container does to the rows below it.
        lt.enableTransitionType(LayoutTransition.CHANGING);

        service = ServiceFactory.createRetrofitService(APIService.class, "https://admin.example/api/v1/WebService");
        sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Both reads fall back to defaults when the keys are missing: "0" for the user id and
        // false for the like flag.
        userId = sharedPref.getString("userId", "0");
        appLiked = sharedPref.getBoolean("appLiked", false);
        initialization();

        BinGetCmsHtmlById getCmsHtmlById = new BinGetCmsHtmlById();
        getCmsHtmlById.setCmsId(1);

        // Fetches the global like count once at start; the like callback calls the same method
        // again after each accepted change.
        getAppLikeCount();
    }

    private void initialization() {

        // setSupportActionBar must come before the getSupportActionBar calls below, so that they
        // configure this toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the up arrow; taps on it reach onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The built-in title is hidden, and the toolbar_title text view inside the toolbar shows
        // the help string in a custom font instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        title.setText(getResources().getString(R.string.help));

        aboutlayout = (LinearLayout) findViewById(R.id.aboutlayout);
        FontUtils.setFont(aboutlayout, "ProximaNova-Reg.otf");

        //Version number
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks only for the basic package data, which already includes versionName and
            // versionCode.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        int versionCode = pInfo.versionCode;
        // For a versionName of 2.1 the label reads "Version 2.1".
        versiontxt.setText("Version " + version);

        // Any rating change opens the store page, whether a touch or code caused it; the rating
        // value and fromUser are not used.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                launchMarket();
            }
        });

        // The checkbox takes the saved state before its listener is attached, so this initial
        // setChecked sends no request to the service.
        if (appLiked) {
            likeCbx.setChecked(true);
        } else {
            likeCbx.setChecked(false);
        }

        // Each toggle after setup builds a request carrying the parsed user id and the new checked
        // state, and sends it to manageAppLike.
        likeCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         final boolean isChecked) {
                BinManageAppLikeReq appLikeReq = new BinManageAppLikeReq();
                appLikeReq.setUserId(Integer.parseInt(userId));
                // isChecked is final and captured by the callback, so the state saved on success
                // is the one from this toggle, even if the box changes again before the reply
                // arrives.
                appLikeReq.setAppLiked(isChecked);

                service.manageAppLike(appLikeReq, new Callback<BinSucess>() {

                    @Override
                    public void success(BinSucess binSucess, Response response) {
                        // Status 1 means the server accepted the change. The thank-you toast
                        // appears only when the box is checked at reply time. The new state is
                        // then persisted so the next launch restores it, and the count is
                        // refetched.
                        if (binSucess.getStatus() == 1) {
                            if (likeCbx.isChecked()) {
                                Toast.makeText(AboutActivity.this, "Thank You for Liked !", Toast.LENGTH_SHORT).show();
                            }
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("appLiked", isChecked);
                            // apply writes to disk in the background. The appLiked field is not
                            // updated here, which does not matter while it is read only in
                            // onCreate.
                            editor.apply();
                            getAppLikeCount();
                        } else {
                            // Any other status shows the server's message. The checkbox keeps the
                            // state the user set, and the stored flag stays as it was.
                            Toast.makeText(AboutActivity.this, binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    // On failure nothing runs: the checkbox keeps its new state, and preferences
                    // and the count are unchanged.
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

            }
        });

        String mHexColor = "#BA0710";
        Util.animateImageView(helpCar, mHexColor);

        mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
        // The outer container shares the same transition, so expanding one section animates the
        // sections beneath it.
        mLinearListView.setLayoutTransition(lt);
        // Must run after mLinearListView is found, because addListData appends every section row
        // to it.
        addListData();

    }

    /**
     * Asks the service for the total like count and writes it into likeCount only when status is
     * 1. On any other status or a failure, the displayed count stays as it was. Concatenating an
     * empty string turns the result into text, so setText receives a string whatever type
     * getResult returns. The synchronized lock is held only while the call is handed to Retrofit;
     * the reply arrives later through the callback.
     */
    private synchronized void getAppLikeCount() {
        service.getAppLikeCount(new Callback<BinGetAppLikeCountRes>() {
            @Override
            public void success(BinGetAppLikeCountRes binGetAppLikeCountRes, Response response) {
                if (binGetAppLikeCountRes.getStatus() == 1) {
                    likeCount.setText(binGetAppLikeCountRes.getResult() + "");
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private synchronized void magangeLikeRequest() {
        BinManageAppLikeReq likeReq = new BinManageAppLikeReq();
        likeReq.setUserId(Integer.parseInt(userId));
        service.manageAppLike(likeReq, new Callback<BinSucess>() {
            @Override
            public void success(BinSucess binSucess, Response response) {
                if (binSucess.getStatus() == 1) {
                    likeCbx.setChecked(true);
                } else {
                    likeCbx.setChecked(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Opens this app's own store page through the market scheme, using the package name as the id.
     * If no installed app handles that scheme, it shows a toast and opens the web page for the
     * same package instead.
     */
    private synchronized void launchMarket() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT starts it as a separate task instead of
        // stacking it on this screen.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Could't Lunch Play Store", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    /**
     * Builds a three-level data model and then its views. A Product stands for a section, its
     * SubCategory entries hold titles, and each title's ItemList rows hold text plus a second
     * string. Nested loops inflate row_first, row_second and row_third for these levels and attach
     * each row to its parent's container. The list is therefore built once, entirely in code, with
     * no adapter.
     */
    private void addListData() {

        // Each filled ItemList list is handed to one SubCategory below. Its second constructor
        // argument is shown in the row's price text view.
        ArrayList<Product.SubCategory.ItemList> mItemListArray1 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray2 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray3 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray4 = new ArrayList<>();

        /* How It Works  [subCatagory 1] */
        mItemListArray1.add(new Product.SubCategory.ItemList("Choose your vehicle from the drop down lists and add additional information. You can also include vehicle related notes. Add your credit/debit card for easy auto-payment. All major credit cards accepted. You will be billed only after your fill-up is complete. You will be able to cancel your order at anytime before the driver gets to your vehicle and begins filling.", "20"));
        mItemListArray2.add(new Product.SubCategory.ItemList("We currently offer Ultra Fast 1 hour and Fast 3 hour delivery times. There is a teeny tiny upcharge of 10 cents per gallon for Ultra Fast delivery. There is no upcharge for Fast delivery.", "50"));
        mItemListArray3.add(new Product.SubCategory.ItemList("Place the pin at the address of where your vehicle is located. You can also zoom in to a satellite view to place the pin exactly where you are parked, this is especially helpful if you are in a parking lot. Move the pin around the map or visit our website to view our service area in select zip codes.", "20"));
        mItemListArray4.add(new Product.SubCategory.ItemList("Just pop your gas cap and your driver will close when finished. That’s it. Done. Finito.", "50"));

        ArrayList<Product.SubCategory.ItemList> mItemListArray5 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray6 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray7 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray8 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray9 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray10 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray11 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray12 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray13 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray14 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray15 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray16 = new ArrayList<>();
        ArrayList<Product.SubCategory.ItemList> mItemListArray17 = new ArrayList<>();

        /* FAQ  [subCatagory 2] */
        mItemListArray6.add(new Product.SubCategory.ItemList("Add your credit/debit card for easy auto-payment. All major credit cards accepted. You will be billed only after your fill-up is complete.", "2000"));
        mItemListArray7.add(new Product.SubCategory.ItemList("Yes, all drivers are licensed, certified, and undergo extensive background checks. Your vehicle will love our attention to detail. All payment data is encrypted and stored securely with our merchant service provider.", "2000"));
        mItemListArray8.add(new Product.SubCategory.ItemList("Currently we offer Ultra Fast 1 hour and Fast 3 hour delivery times. There is a small upcharge of 10 cents per gallon for Ultra Fast delivery. There is no upcharge for Fast delivery. Keep your eye out for future delivery options.", "2000"));
        mItemListArray9.add(new Product.SubCategory.ItemList("No. Service fee? No. Signup fee? No. Only pay our very competitive pump price. I can’t think of any reason not to use our service.", "2000"));
        mItemListArray10.add(new Product.SubCategory.ItemList("Yes, you can enter promo codes when placing orders. Make sure you click on “Free Fuelco” to share promo codes with people you care about… annnnd you will get a discount too… but shhhhh you don’t have to tell them.", "2000"));
        mItemListArray11.add(new Product.SubCategory.ItemList("You can cancel from the order page in the app. You will be able to cancel your order at any time before the driver gets to your vehicle and begins filling.", "2000"));
        mItemListArray12.add(new Product.SubCategory.ItemList("Yes", "2000"));
        mItemListArray13.add(new Product.SubCategory.ItemList("Yes. Use the “+” at the top right to add additional orders for your other vehicles. To switch between orders, click the vehicle icon at the top right or swipe across at the bottom of the screen.", "2000"));
        mItemListArray14.add(new Product.SubCategory.ItemList("Absolutely, use our in app messaging system to communicate with your driver if anything comes up. Also the driver can communicate with you if they notice something helpful.", "2000"));
        mItemListArray15.add(new Product.SubCategory.ItemList("The best way to contact us is by email at support@gasdelivery.example or you can also give us a call at 555-555-0100. If customer service does not immediately answer please leave a message and someone will give you a call back shortly.", "2000"));

        /* Contact Us   [subCatagory 3] */
        mItemListArray16.add(new Product.SubCategory.ItemList("", "2000"));

        /* Terms of Service   [subCatagory 4] */
        mItemListArray17.add(new Product.SubCategory.ItemList("", "2000"));

        pSubItemArrayList = new ArrayList<Product.SubCategory>();
        pSubItemArrayList2 = new ArrayList<Product.SubCategory>();
        pSubItemArrayList3 = new ArrayList<Product.SubCategory>();
        pSubItemArrayList4 = new ArrayList<Product.SubCategory>();

        // The title numbering "1." to "4." is part of the text, so it has to be kept in step by
        // hand if steps are reordered.
        pSubItemArrayList.add(new Product.SubCategory("1. Add Vehicle and Payment", mItemListArray1));
        pSubItemArrayList.add(new Product.SubCategory("2. Select Delivery Time", mItemListArray2));
        pSubItemArrayList.add(new Product.SubCategory("3. Set Location", mItemListArray3));
        pSubItemArrayList.add(new Product.SubCategory("4. Pop Gas Cap", mItemListArray4));

        // Ten FAQ entries whose order here is their order on screen.
        pSubItemArrayList2.add(new Product.SubCategory("How do I pay?", mItemListArray6));
        pSubItemArrayList2.add(new Product.SubCategory("Is it safe?", mItemListArray7));
        pSubItemArrayList2.add(new Product.SubCategory("How fast can I get fueled?", mItemListArray8));
        pSubItemArrayList2.add(new Product.SubCategory("Is there a delivery fee?", mItemListArray9));
        pSubItemArrayList2.add(new Product.SubCategory("Are discounts available?", mItemListArray10));
        pSubItemArrayList2.add(new Product.SubCategory("I need to cancel my order?", mItemListArray11));
        pSubItemArrayList2.add(new Product.SubCategory("Can I add more than one vehicle?", mItemListArray12));
        pSubItemArrayList2.add(new Product.SubCategory("Can I place more than one order?", mItemListArray13));
        pSubItemArrayList2.add(new Product.SubCategory("Can I talk to the driver?", mItemListArray14));
        pSubItemArrayList2.add(new Product.SubCategory("How do I contact your support team?", mItemListArray15));
        // For Contact Us, the visible text is carried by the sub-category title itself rather than
        // by an item row.
        pSubItemArrayList3.add(new Product.SubCategory("The best way to contact us is by email at support@gasdelivery.example or you can also give us a call at 555-555-0100. If customer service does not immediately answer please leave a message and someone will give you a call back shortly.", mItemListArray16));

        // The terms and the privacy policy form one long title string. As with Contact Us, the
        // title row shows the text, and the arrow is hidden later in the build loop.
        pSubItemArrayList4.add(new Product.SubCategory("Updated: March 9, 2016\n" +
                "\n" +
                "You accept these Terms of Service by agreeing to use the services offered by Fuelco, LLC, a Texas based limited liability company (“us”, “our” or “we”).  These terms of service may change over time and you agree that the continued use of our services enter into these terms of service by accepting the conditions set out herein, and any future updates, you agree to accept any changes therein.  These terms of services govern the services offered by us and your obligations to ensure proper delivery of our services.  \n" +
                "\n" +
                "SERVICES PROVIDED\n" +
                "We provide fueling services to you for your convenience.  Our services will include providing fuel to your vehicle at the geolocation as identified in your request along with additional services at our discretion. We reserve the right to refuse services to any individual or to any specific location based upon our own discretion. Such refusal may arise from weather or other unsafe conditions or other situations we deem it unsafe to provide services.\n" +
                "\n" +
                "Your Obligations. You agree to the following terms in connection with these services:  You agree that you will create a valid account for the services including accurate information including personal and billing information that shall be stored in compliance with our privacy policy.  You further agree that you have the authority to enter into this agreement and have ownership or permission from the owner to use these services.  You understand that if you fail to comply with your obligations herein, that we may not be able to provide services at your request.  Any such failure may cause us to not be able to fulfill our services.  Including your ability to enter into this agreement, you agree as follows:\n" +
                "\t•\tYou register an account in order to receive our services;\n" +
                "\t•\tYou will position your car in a manner such that we can access the fuel caps which includes unlocking any security system protecting the fuel cap;\n" +
                "\t•\tYou understand that the delivery of the services and fuel are time dependent and that you will leave your car at the specified location for the time required to allow for delivery of fuel;\n" +
                "\t•\tYou must not park your vehicle on a public roadway.  We can service vehicles on a private road or parking facility which can be accessed by us without additional cost or difficulty. \n" +
                "\t•\tYou must have access to any network to provide us with accurate information as to your account and geolocation.  Failure to have a proper network may interfere with the services and prevent us from properly completing any order.\n" +
                "Failure to comply with any of these terms will void any agreement we have to provide you with our services.  \n" +
                "\n" +
                "Our Obligations. We agree that we will have all proper permitting for federal, state, and local municipalities as required to provide our service to you.  We agree to post our prices and honor those prices for our Services as set forth in these terms.\n" +
                "\n" +
                "ACCOUNT INFORMATION\n" +
                "Terms of Account. You will be required to register an account with us for the proposes of using our services.  The account may be either through a mobile or web based application.  You agree that the information you provide is accurate to the best of your knowledge. You must be at least 18 years of age or emancipated according to the local jurisdiction. You will be required to provide certain personal information to us as part of your account. You agree to maintain the information as to its accuracy. Failure to maintain an up-to-date account may result in your inability to use our services. You are solely responsible for all activity that occurs on your account.\n" +
                "\n" +
                "Use of Account. You agree to use your account exclusively for your individual benefit of our services.  You further agree that you do not allow any third party to use your account or use your account for any services not associated with your personal property or property for which you have lawful control.  You agree that you will use our services for only lawful activities and not to create derivative work from our services.  You agree, as needed, to offer proof of identity in completing the services to ensure that you match the details on the account.  Any violations of your use shall result in a potential ban from our services.\n" +
                "\n" +
                "Privacy. The terms of your account shall be protected by our privacy policy including any user generated material or confidential information provided as part of your account.  To learn more about how we use your data, please refer to our privacy policy which is incorporated into this agreement by reference. \n" +
                "\n" +
                "Third Party. You agree and understand that as part of your account, you agree to use third party technology such that we may provide services to you.  We do not warrant or guarantee the accuracy or security of any third party technology as it relates to us providing services to you.  If you access any third party applications in the use of our services, please refer to their terms and services and privacy polices to ensure compliance with all of your rights and obligations.\n" +
                "\n" +
                "Communications.  You agree to receive text messages or other forms of communication from us in connection with these services.  You may also communicate with us or our third party representatives through any means provided in connection with the services.  \n" +
                "\n" +
                "USER GENERATED CONTENT\n" +
                "It is possible you may choose to contribute to our services through the submission of user generated content. User generated content may be defined as various kinds of content, publicly available, that are produced by end users (for example, wall posts, messages, and actions with others end users) as well as any feedback, comments, or suggestions that you provide to us regarding the services. You agree that such user generated content is wholly original to you and you exclusively own the rights to such user generated content, including the right to grant all of the rights and licenses in these terms without us incurring any third party obligations or liability arising out of its exercise of the rights granted herein by you. You hereby grant to us a non-exclusive, worldwide, royalty-free, sublicenseable, and transferable license to use, reproduce, distribute, prepare derivative works of, display, perform and otherwise exploit in any manner whatsoever the user generated content, or any portion thereof, on our services as well as any and all media now known or hereafter developed and to advertise, market and promote the same. To the extent permitted by applicable laws, you hereby waive any moral rights or rights of publicity or privacy you may have in such content. We reserve the right to monitor user generated content in our services, but cannot monitor or prescreen all of the content and do not attempt to do so. We have the right, but not the obligation, to edit, refuse to post, or remove any content posted that is deemed objectionable or violate these terms or the spirit of these terms, in our sole discretion and determination. If you encounter something you find objectionable and in violation of these terms, you can bring it to our attention by contacting us. We do not assume any responsibility or liability for user generated content that is generated by users of our services. You bear the entire risk of the completeness, accuracy or usefulness of your content.\n" +
                "\n" +
                "PRICING\n" +
                "We reserve the right to change the pricing at our sole discretion.  Any changes may or may not be reflected on our website or application at the time you select to use our services.  If prices do change, we guarantee to you the price for which you selected at the time of using our services.  In addition, we reserve the right to round up or down the to the nearest whole functioning base unit, in this case cents.\n" +
                "\n" +
                "Promotions. We may offer promotions as it relates to our services.  Such promotions are for your personal enjoyment.  Any promotion offered can only be redeemed for the offer of the promotion.  It may not be transferred or redeemed or cash or credit for our services.  The promotion may not be applied to previous orders or orders outside of the promotion period or terms of the promotion.  We reserve the right to cancel promotions at any time.\n" +
                "\n" +
                "WARRANTIES\n" +
                "OUR PRODUCTS AND ANY SERVICES PROVIDED \"AS IS\" AND ARE ACCEPTED AS SUCH BY YOU AS PROVIDED. WE DISCLAIM ALL EXPRESS AND IMPLIED WARRANTIES RELATING TO OUR PRODUCTS AND SERVICES, INCLUDING BUT NOT LIMITED TO, WARRANTIES OF MERCHANTABILITY OR FITNESS FOR ANY PARTICULAR PURPOSE AND NON INFRINGEMENT. WE DO NOT WARRANT THAT THE PRODUCTS OR SERVICES WILL MEET YOUR REQUIREMENTS, OR THAT THE OPERATION OF THE OUR PRODUCTS OR WILL BE UNINTERRUPTED OR ERROR FREE.\n" +
                "\n" +
                "INHERENT RISK\n" +
                "YOU AGREE AND ACKNOWLEDGE THAT THERE ARE INHERENT RISKS IN USING OUR SERVICES WHICH INCLUDE BUT ARE NOT LIMITED TO:\n" +
                "\t•\tSIPHONING OF GAS BY THIRD PARTIES\n" +
                "\t•\tDAMAGE TO FUEL CAP OR INTAKE DUE TO LEAVING THE FUEL CAP ACCESSIBLE\n" +
                "\t•\tWEATHER DAMAGES CAUSED BY LEAVING THE FUEL CAP ACCESSIBLE\n" +
                "\t•\tSPILLAGE OF GAS BY THIRD PARTIES.\n" +
                "YOU AGREE TO THESE RISKS AND, EXCEPT AS OTHERWISE PROVIDED, AGREE TO NOT HOLD US LIABLE FOR ANY DAMAGES ARISING UNDER THESE OR SIMILAR SITUATIONS AS IT RELATES TO THIRD PARTY ACTIVITIES. \n" +
                "\n" +
                "LIMITATION OF LIABILITY\n" +
                "IN NO EVENT SHALL WE BE LIABLE TO YOU OR TO ANY OTHER PARTY FOR ANY INDIRECT, INCIDENTAL, SPECIAL OR CONSEQUENTIAL DAMAGES, OR DAMAGES FOR LOST PROFITS OR LOSS OF BUSINESS, HOWEVER CAUSED AND UNDER ANY THEORY OF LIABILITY, WHETHER BASED IN CONTRACT, TORT (INCLUDING NEGLIGENCE) OR OTHER THEORY OF LIABILITY, REGARDLESS OF WHETHER COMPANY WAS ADVISED OF THE POSSIBILITY OF SUCH DAMAGES AND NOTWITHSTANDING THE FAILURE OF ESSENTIAL PURPOSE OF ANY LIMITED REMEDY. IN NO EVENT SHALL OUR LIABILITY ARISING OUT OF OR IN CONNECTION WITH THIS AGREEMENT EXCEED $500.\n" +
                "\n" +
                "INDEMNIFICATION\n" +
                "You agree to defend, indemnify and hold harmless us, our affiliated companies, contractors, employees, agents and its third-party suppliers, licensors, and partners harmless from all claims and expenses, including attorneys' fees and costs, arising out of your use of our services and/or your breach or alleged breach of any term, condition, obligation, representation or warranty in these Terms. We reserve the right, at your expense, to assume the exclusive defense and control of any matter for which you are required to indemnify us, and you agree to cooperate with our defense of these claims. We will use reasonable efforts to notify you of any such claim, action, or proceeding upon becoming aware of it. You agree that the provisions in this paragraph will survive any termination of your account(s).\n" +
                "\n" +
                "DISPUTE RESOLUTION\n" +
                "Procedure. You agree that any dispute shall be settled via arbitration and that arbitration will be administered by Judicial Arbitration & Mediation Services, Inc. (“JAMS”) pursuant to its Streamlined Arbitration Rules & Procedures (the “JAMS Rules”). You agree that the arbitrator shall have the power to decide any motions brought by any party to the arbitration, including motions for summary judgment and/or adjudication and motions to dismiss and demurrers applying the standards set forth under the Texas Code of Civil Procedure. You agree that the arbitrator shall issue a written decision on the merits. You also agree that the arbitrator shall have the final power to award any remedies available under applicable law, and that the arbitrator shall award Attorney’s fees and costs to the prevailing party where provided by applicable law. You agree that the decree or award rendered by the arbitrator may be entered as a final and binding judgment in any court having jurisdiction thereof. You agree that the arbitrator shall administer and conduct any arbitration in accordance with Texas LAW, including the Texas Code of Civil Procedure and the Texas evidence code, and that the arbitrator shall apply substantive and procedural Texas law to any dispute or claim, without reference to rules of conflict of law. To the extent that the JAMS Rules conflict with Texas law, Texas law shall take precedence. You further agree that any arbitration under this agreement shall be conducted in Harris County, Texas. \n" +
                "\n" +
                "Remedy. Except as otherwise provided by law, the arbitrator shall be the sole, exclusive, and final remedy for any dispute between you and us. Neither you nor we will be permitted to pursue court action regarding claims that are subject to arbitration. \n" +
                "\n" +
                "Class Action You and we agree that any and all claims may be brought solely in each other’s individual capacity and not in the capacity as a class for litigation purposes. You and we further agree that the arbitrator may not consolidate more than your or our claims specifically as they relate to one another.\n" +
                "\n" +
                "MISCELLANEOUS\n" +
                "Governing Law; Consent to Personal Jurisdiction. This Agreement shall be governed by the laws of the State of Texas, without regard to the conflicts of law provisions of any jurisdiction. To the extent that any lawsuit is permitted under this Agreement, you hereby expressly consent to the personal and exclusive jurisdiction and venue of the state and federal courts located in Harris County, Texas.\n" +
                "\n" +
                "Force Majure. We shall not be liable for any delay or failure to perform resulting from causes outside the reasonable control of we, including without limitation any failure to perform hereunder due to unforeseen circumstances or cause beyond our control such as acts of God, war, riots, fire, floods, natural disaster, extreme weather, criminal activity, accident, alien invasion, act of government or terrorism, embargoes, network infrastructure failures, strikes, shortages of material or supplies or shortages of transportation facilities, fuel, energy, labor or materials. This includes possible weather events which make delivery impossible or such that it would put at risk our employees or contractors.\n" +
                "\n" +
                "Entire Agreement. This Agreement constitutes the entire agreement and understanding between you and us with respect to the subject matter herein and supersedes all prior written and oral agreements, discussions, or representations between the you and us.\n" +
                "\n" +
                "Headings. Headings are used in this Agreement for reference only and shall not be considered when interpreting this Agreement.\n" +
                "\n" +
                "Severability. If any portion of these terms is deemed to be invalid or unenforceable, such provision will be enforced to the maximum extent permissible so as to effect the intent of you and us, and the remainder of these terms will continue in full force and effect. \n" +
                "\n" +
                "Modification, Waiver. No modification of or amendment to these terms, nor any waiver of any rights under these terms, will be effective unless expressly agreed upon by us. Waiver by us of a breach of any provision of these terms will not operate as a waiver of any other or subsequent breach.\n" +
                "\n" +
                "Privacy Policy\n" +
                "Updated: February 26, 2016\n" +
                "\n" +
                "This document constitutes Fuelco, LLC, a Texas based limited liability company (“us”, “our” or “we”) policies regarding our management of your information.  These policies may change over time and you agree that the continued use of our services shall constitute acceptance of the policies herein and you agree to accept any changes therein.\n" +
                "\n" +
                "We do not knowingly collect PII, as defined below, from individuals who are under 18 years of age or those who are not emancipated according to their local jurisdiction.  \n" +
                "\n" +
                "COLLECTION OF PII\n" +
                "\n" +
                "General. We collect personally identifiable information (\"PII\" -- that is, information such as your full name, email address, mailing address, geolocations, telephone number) only in order to provide our products and services to you. When we collect PII from you it is because you are voluntarily submitting the information to us because you want us to provide products and services at your request. \n" +
                "\n" +
                "Cookies. Cookies are small bits of information that we place on your devices. We use cookies and similar tools to collect or otherwise record any type of PII provided by you to help enhance our product and service. \n" +
                "\n" +
                "Collecting PII\n" +
                "When we collect PII from you, we will make sure you are informed about who is collecting the information, how and why the information is being collected and the types of uses we will make of the information. \n" +
                "Our web site(s) and applications may be linked to sites operated by other companies.  We are not responsible for the privacy practices of third parties that are linked to the site or the app.  Once you've left the site or the app via such a link, you should check the applicable privacy policy of the third party or advertiser site to determine how they will handle any PII they collect from you.\n" +
                "\n" +
                "Location Based Services\n" +
                "For location-based services, we may collect, use, and share precise location data, including the real-time geographic location of your devices. Unless you explicitly opt-in to permit the use and sharing of your PII regarding your geographic location, your location data will only be collected and used anonymously in a form that does not personally identify you. When you opt in to location services, we will share your geographic location with such third parties in connection with their location services. Please note that some location-based services may require your PII for the feature to work as intended.\n" +
                "\n" +
                "\n" +
                "USE OF PII\n" +
                "\n" +
                "We will use your PII in a manner that is consistent with this policy and for the purpose for which it is submitted, unless other uses are disclosed and you allow us to use your information in other ways. We may use PII in aggregate, anonymous form for research purposes. In most instances, we will delete PII from its records as soon as possible.\n" +
                "\n" +
                "We may share your PII, in the aggregate, with companies for the purposes of research, marketing, advertising and sales campaigns.   \n" +
                "\n" +
                "We may disclose PII without providing you with a choice in order to protect the legal rights of us; to protect the safety and security of visitors to our web sites and mobile applications; to protect against fraud or for risk management purposes; or to comply with the law or legal process. \n" +
                "\n" +
                "In addition, if we sell all or part of our business or makes a sale or transfer of some or all of its assets, we may transfer your PII to a third party as part of that transaction.\n" +
                "\n" +
                "SECURITY\n" +
                "We do not represent, warrant, or guarantee that PII will be protected against unauthorised access, loss, misuse or alterations.  We do not accept any liability for PII submitted, or for any third parties’ use or misuse of PII. If you choose to provide PII, we will not use the information for any purpose as those set forth in this policy.\n" +
                "\n" +
                "CONTACT\n" +
                "If you need to contact us, we may be reached at: \n" +
                "Fuelco, LLC\n" +
                "123 Main St. #100\n" +
                "Anytown TX 00000\n" +
                "support@gasdelivery.example \n", mItemListArray17));

        // The section names set here are also what the build loop compares against to hide arrows.
        // Renaming "Contact Us" or "Terms of Service" here brings their arrows back unless that
        // check changes too.
        pProductArrayList = new ArrayList<Product>();
        pProductArrayList.add(new Product("How It Works", pSubItemArrayList));
        pProductArrayList.add(new Product("FAQ", pSubItemArrayList2));
        pProductArrayList.add(new Product("Contact Us", pSubItemArrayList3));
        pProductArrayList.add(new Product("Terms of Service", pSubItemArrayList4));

        // Outer loop: one row_first per section. Its sub-category rows are collected in that row's
        // linear_scroll container.
        for (int i = 0; i < pProductArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, because it is attached only later through
            // addView on mLinearListView.
            View mLinearView = inflater.inflate(R.layout.row_first, null);
            final TextView mProductName = (TextView) mLinearView.findViewById(R.id.textViewName);
            final RelativeLayout mLinearFirstArrow = (RelativeLayout) mLinearView.findViewById(R.id.linearFirst);
            final ImageView mImageArrowFirst = (ImageView) mLinearView.findViewById(R.id.imageFirstArrow);
            final LinearLayout mLinearScrollSecond = (LinearLayout) mLinearView.findViewById(R.id.linear_scroll);
            // Each section container gets the shared transition, so its own sub-category rows
            // animate as well.
            mLinearScrollSecond.setLayoutTransition(lt);

            FontUtils.setFont(mProductName, "ProximaNova-Reg.otf");


            // isFirstViewClick is still false at this point (see its field), so each section is
            // built collapsed with the dwnarwmenu arrow image.
            if (!isFirstViewClick) {
                mLinearScrollSecond.setVisibility(View.GONE);
                mImageArrowFirst.setBackgroundResource(R.mipmap.dwnarwmenu);
            }else{
                mLinearScrollSecond.setVisibility(View.VISIBLE);
                mImageArrowFirst.setBackgroundResource(R.mipmap.dwnarwmenudown);
            }

            // Tapping the header toggles only this section's container, which the listener
            // captures as a final local. The arrow image switches between dwnarwmenu when
            // collapsed and dwnarwmenudown when expanded. The shared flag records only the
            // direction of the last toggle of any section.
            mLinearFirstArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLinearScrollSecond.getVisibility() == View.GONE) {
                        isFirstViewClick = true;
                        mImageArrowFirst.setBackgroundResource(R.mipmap.dwnarwmenudown);
                        mLinearScrollSecond.setVisibility(View.VISIBLE);
                    } else {
                        isFirstViewClick = false;
                        mImageArrowFirst.setBackgroundResource(R.mipmap.dwnarwmenu);
                        mLinearScrollSecond.setVisibility(View.GONE);
                    }
                }
            });
            // The header text comes from the Product name. The arrow check in the middle loop
            // reads it back from this view.
            String name = pProductArrayList.get(i).getpName();
            mProductName.setText(name);

            // Middle loop: one row_second per sub-category of section i. Its items go into the
            // row's own linear_scroll_third container.
            for (int j = 0; j < pProductArrayList.get(i).getmSubCategoryList().size(); j++) {

                LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mLinearView2 = inflater2.inflate(R.layout.row_second, null);
                final TextView mSubItemName = (TextView) mLinearView2.findViewById(R.id.textViewTitle);
                final RelativeLayout mLinearSecondArrow = (RelativeLayout) mLinearView2.findViewById(R.id.linearSecond);
                final ImageView mImageArrowSecond = (ImageView) mLinearView2.findViewById(R.id.imageSecondArrow);
                final LinearLayout mLinearScrollThird = (LinearLayout) mLinearView2.findViewById(R.id.linear_scroll_third);
                mLinearScrollThird.setLayoutTransition(lt);

                FontUtils.setFont(mSubItemName, "ProximaNova-Reg.otf");


                // Like the section check above, the flag is false during the build, so every
                // sub-category starts collapsed.
                if (!isSecondViewClick) {
                    mLinearScrollThird.setVisibility(View.GONE);
                    mImageArrowSecond.setBackgroundResource(R.mipmap.dwnarwmenu);
                }else{
                    mLinearScrollThird.setVisibility(View.VISIBLE);
                    mImageArrowSecond.setBackgroundResource(R.mipmap.dwnarwmenudown);
                }

                // Same toggle as the section header, applied to this sub-category's item
                // container; tapping "Is it safe?", for example, reveals its answer row.
                mLinearSecondArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLinearScrollThird.getVisibility() == View.GONE) {
                            isSecondViewClick = true;
                            mImageArrowSecond.setBackgroundResource(R.mipmap.dwnarwmenudown);
                            mLinearScrollThird.setVisibility(View.VISIBLE);
                        } else {
                            isSecondViewClick = false;
                            mImageArrowSecond.setBackgroundResource(R.mipmap.dwnarwmenu);
                            mLinearScrollThird.setVisibility(View.GONE);
                        }
                    }
                });

                // Long texts such as the terms come in as titles, so the title view here shows
                // their full text.
                String catName = pProductArrayList.get(i).getmSubCategoryList().get(j).getpSubCatName();
                mSubItemName.setText(catName);

                // "Contact Us" and "Terms of Service" show their text directly, without an arrow
                if (mProductName.getText().equals("Contact Us")
                        || mProductName.getText().equals("Terms of Service")) {
                    // Only the arrow image is hidden. The click listener on linearSecond stays
                    // attached, so a tap still toggles the item container.
                    mImageArrowSecond.setVisibility(View.GONE);
                } else {
                    mImageArrowSecond.setVisibility(View.VISIBLE);
                }

                // Inner loop: one row_third per item, showing the item text and the second string
                // in the price view.
                for (int k = 0; k < pProductArrayList.get(i).getmSubCategoryList().get(j).getmItemListArray().size(); k++) {
                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mLinearView3 = inflater3.inflate(R.layout.row_third, null);
                    final TextView mItemName = (TextView) mLinearView3.findViewById(R.id.textViewItemName);

                    FontUtils.setFont(mItemName, "ProximaNova-Reg.otf");


                    TextView mItemPrice = (TextView) mLinearView3.findViewById(R.id.textViewItemPrice);
                    String itemName = pProductArrayList.get(i).getmSubCategoryList().get(j).getmItemListArray().get(k).getItemName();
                    String itemPrice = pProductArrayList.get(i).getmSubCategoryList().get(j).getmItemListArray().get(k).getItemPrice();

                    mItemName.setText(itemName);
                    mItemPrice.setText(itemPrice);
                    // Items join the sub-category container before that container's row joins its
                    // section, and each section joins mLinearListView last. The order of these
                    // addView calls is the display order.
                    mLinearScrollThird.addView(mLinearView3);

                }
                mLinearScrollSecond.addView(mLinearView2);
            }
            // Rows are appended and never replaced, so addListData must run only once per activity
            // instance, or every section would appear twice.
            mLinearListView.addView(mLinearView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is treated as back. The super
        // call still runs for every item, and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, including when this screen is finishing or opening the store page.
        // It sets open-scale for the screen coming in and close-translate for this one going out,
        // which reverses the pair used in onCreate.
        final int scale = R.anim.activity_open_scale;
        final int translate = R.anim.activity_close_translate;
        overridePendingTransition(scale , translate);
    }
}
