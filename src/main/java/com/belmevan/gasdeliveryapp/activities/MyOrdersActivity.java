/*
 * Lists the signed-in user's past orders. onCreate binds views, builds the API service, sets up
 * the toolbar, list and refresh listener, reads the user id from private shared preferences, and
 * requests the order history once. Pull to refresh repeats that request. A non-empty reply
 * installs a new adapter, an empty one shows the no-orders text, and a network failure shows an
 * alert dialog.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.belmevan.gasdeliveryapp.adapter.MyOrdersAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOrderHistoryByUser;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyOrdersActivity extends AppCompatActivity {

    /**
     * Found by id in initialization rather than bound by annotation, so it is null until
     * initialization has run.
     */
    private RecyclerView mRecyclerView;
    private MyOrdersAdapter adapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private ProgressBar progressBar;
    private APIService service;
    private SharedPreferences sharedPref;
    private String userId;
    @Bind(R.id.noordertxt)
    TextView noordertxt;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // The service must exist before getOrderHistoryByUser runs, and it uses a fixed base URL.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://admin.example/api/v1/WebService");
        initialization();
        // A null userId makes Integer.parseInt throw when the request is built, so a signed-in
        // user is assumed.
        userId = sharedPref.getString("userId", null);
        getOrderHistoryByUser();
    }

    /**
     * Resuming does not reload, so orders are fetched only on create and on pull to refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialization() {

        sharedPref = getSharedPreferences(getPackageName(), android.content.Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        title.setText(getResources().getString(R.string.myorder));
        FontUtils.setFont(noordertxt, "Gotham-Book.ttf");

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyOrdersActivity.this));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderHistoryByUser();
            }
        });
    }


    /**
     * Sends the user id as an integer and handles the reply on callback. Both outcomes hide the
     * progress bar and stop the refresh spinner.
     */
    private void getOrderHistoryByUser() {
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));

        service.getOrderHistoryByUser(binUserIdRequest, new Callback<BinGetOrderHistoryByUser>() {
            @Override
            public void success(BinGetOrderHistoryByUser binGetOrderHistoryByUser, Response response) {
                progressBar.setVisibility(View.GONE);
                // Expects getResult() to be non-null. With orders, for example three, the message
                // hides and a new adapter shows three rows. With zero orders, only the message is
                // shown, and any adapter from an earlier reply stays attached.
                if (binGetOrderHistoryByUser.getResult().size() != 0) {
                    noordertxt.setVisibility(View.GONE);
                    adapter = new MyOrdersAdapter(MyOrdersActivity.this, binGetOrderHistoryByUser.getResult());
                    mRecyclerView.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    noordertxt.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }


            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Retrofiterror",error.toString());
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (error.getKind() == RetrofitError.Kind.NETWORK)
                    Util.showAlertDialog(MyOrdersActivity.this, "Please Check Internet Connection");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves exactly like the back key.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Plays the same exit animation pair that ListPaymentCardActivity uses when leaving.
        overridePendingTransition( R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
