/*
 * Shows the signed-in user's push notifications in a list, with every load going through
 * getPushNotificationsByUserId. onCreate binds views, builds the Retrofit service, sets up
 * toolbar, list and refresh gesture, reads userId from shared preferences and makes the first
 * request. mHandler is created there, and onResume and the Runnable both depend on it. Each
 * response callback rebuilds the adapter from the returned list or shows the empty text. It also
 * hides the spinner and stops the refresh animation.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.MyNotificationAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetPushNotificationsByUserId;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen listing the user's push notifications, loaded in onCreate, on each swipe-to-refresh and
 * every 20 seconds while the screen is in front (mStatusChecker).
 */
public class NotificationActivity extends AppCompatActivity {

    private SharedPreferences sharedPref;
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private MyNotificationAdapter adapter;
    private APIService service;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.noordertxt)
    TextView noordertxt;
    private ProgressBar progressBar;
    private String userId;
    private Handler mHandler;
    /**
     * Delay in milliseconds (20000 = 20 s), used both for the first post in onResume and for each
     * re-post.
     */
    private int mInterval = 20000;
    // Periodically reloads the notifications
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                getPushNotificationsByUserId();
            } finally {
                // Re-posting in finally keeps the chain alive even if the fetch throws
                // synchronously, for example parseInt on a null userId. The loop therefore stops
                // only when onPause removes the callback.
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        service = ServiceFactory.createRetrofitService(APIService.class, "https://service.example/api/v1/WebService");
        initialization();
        // Read after initialization because sharedPref is assigned there; a missing key gives
        // null, which the fetch cannot parse.
        userId = sharedPref.getString("userId", null);
        // A Handler built here on the main thread runs mStatusChecker on the UI thread, so the
        // callbacks may touch views.
        mHandler = new Handler();
        getPushNotificationsByUserId();
    }

    private void initialization() {
        sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        // noordertxt is a ButterKnife field, so this needs ButterKnife.bind to have run first in
        // onCreate.
        FontUtils.setFont(noordertxt, "Gotham-Book.ttf");
        FontUtils.setFont(title, "Gotham-Bold.otf");
        title.setText(getString(R.string.notification));
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_notification);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // The pull gesture starts the same fetch, and both callbacks of that fetch turn the
        // refresh indicator off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPushNotificationsByUserId();
            }
        });
    }

    //Calling for API to get push notifications by USER-ID
    private void getPushNotificationsByUserId() {
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        // The stored id is a string, but the request carries an int; a null or non-numeric value
        // throws NumberFormatException here.
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        service.getPushNotificationsByUserId(binUserIdRequest, new retrofit.Callback<BinGetPushNotificationsByUserId>() {
            @Override
            public void success(BinGetPushNotificationsByUserId binGetPushNotificationsByUserId, Response response) {
                // Every non-empty response builds a new adapter, so each refresh replaces the
                // whole list rather than merging into it.
                if (binGetPushNotificationsByUserId.getResult().size() != 0) {
                    progressBar.setVisibility(View.GONE);
                    noordertxt.setVisibility(View.GONE);
                    adapter = new MyNotificationAdapter(NotificationActivity.this, binGetPushNotificationsByUserId.getResult());
                    mRecyclerView.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    noordertxt.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.e("Retrofiterror", error.toString());
                // Only network-kind failures show a dialog; HTTP and conversion errors are only
                // logged.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(NotificationActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home is handled above and still passed on; the method returns whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first timed fetch comes 20 s after resuming; the one in onCreate covers the initial
        // load.
        mHandler.postDelayed(mStatusChecker, mInterval);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending callback stops polling while paused, so each onResume starts
        // exactly one new chain.
        mHandler.removeCallbacks(mStatusChecker);
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
