/*
 * Shows the signed-in user's referral history: the discount earned, the remaining balance and a
 * list of referrals, or an empty-state text when there are none. onCreate binds the views, sets up
 * the toolbar and pull-to-refresh in initialization, builds the API service and reads the user id
 * from the app's private preferences. It then requests the history, and each pull-to-refresh
 * repeats the same request. The asynchronous callback stops both loading indicators, then fills
 * the texts and list only when the reply's status is 1, while a failure shows an alert.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.logger.Log;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetReferralByUserIdResponse;
import com.belmevan.gasdeliveryapp.refferel.RefferelListAdapter;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefferalHistroyActivity extends AppCompatActivity {

    @Bind(R.id.discountEarned)
    TextView discountEarned;
    @Bind(R.id.remainingBalance)
    TextView remainingBalance;
    @Bind(R.id.recycler_view_refferel)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.empty_view)
    TextView emptyView;
    private RefferelListAdapter adapter;
    private String userId;
    private APIService service;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refferal_histroy);
        // Must run before initialization, which sets fonts on the bound text views and configures
        // mRecyclerView and swipeRefreshLayout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        initialization();
        service = ServiceFactory.createRetrofitService(APIService.class, "https://backend.example/api/v1/WebService");
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // With the "0" default, a missing preference still parses as an integer later, so the
        // request is sent for user id 0.
        userId = prefs.getString("userId", "0");
        getReferralByUserId(userId);
    }

    /**
     * Method for initialization of all focus ,views and listner etc.
     */
    private void initialization() {

        //****************************** For ToolBar**************************
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Together with hiding the built-in title below, this leaves only the custom toolbar_title
        // text and the up arrow visible.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(toolbarTitle, "Gotham-Bold.otf");
        toolbarTitle.setText(getString(R.string.refrrerlhistory));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Refresh reuses the userId read in onCreate; both callbacks call setRefreshing(false) to
        // stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReferralByUserId(userId);
            }
        });
        FontUtils.setFont(emptyView, "ProximaNova-Reg.otf");
        FontUtils.setFont(discountEarned, "Gotham-Medium.ttf");
        FontUtils.setFont(remainingBalance, "Gotham-Medium.ttf");


    }

    /**
     * Get referral history by user id ,call service getReferralByUserId
     *
     * @param userID
     */
    private void getReferralByUserId(String userID) {

        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        // Integer.valueOf needs a decimal string such as "42"; any other text throws here, before
        // any request is sent.
        binUserIdRequest.setUserId(Integer.valueOf(userID));
        service.getReferralByUserId(binUserIdRequest, new Callback<BinGetReferralByUserIdResponse>() {
            @Override
            public void success(BinGetReferralByUserIdResponse binResponse, Response response) {
                // Both indicators stop on every reply, before the status is checked, so they also
                // stop when the status isn't 1.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Any exception in this block, for example from a null result or a null history
                // list, is printed and the screen keeps its previous content.
                try {
                    Log.v("RefferalHistory", binResponse.getResult().getReferralHistory().toString());
                    // Only status 1 updates the screen; any other value leaves the texts and the
                    // list as they were.
                    if (binResponse.getStatus().equals(1)) {

                        discountEarned.setText("Discount Earned: " + binResponse.getResult().getDiscountEarned());
                        remainingBalance.setText("Remaining Balance: " + binResponse.getResult().getRemainingBalance());


                        // An empty history shows emptyView in place of the list and doesn't build
                        // a new adapter.
                        if (binResponse.getResult().getReferralHistory().size() == 0) {

                            mRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);

                        } else {

                            mRecyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            adapter = new RefferelListAdapter(RefferalHistroyActivity.this, binResponse.getResult().getReferralHistory());

                        }
                        // After an empty reply this reattaches the adapter left by an earlier
                        // reply, or null if none has arrived yet.
                        mRecyclerView.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The same alert appears for every kind of RetrofitError, not only network errors.
                Util.showAlertDialog(RefferalHistroyActivity.this, "Please Check Internet Connection");
            }
        });
    }

    //********************************** handle action bar items click ********************************//

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // The up arrow behaves like the back key, and the item is still passed on to the
                // superclass afterwards.
                super.onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Plays the reverse of the open and close animations set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


}
