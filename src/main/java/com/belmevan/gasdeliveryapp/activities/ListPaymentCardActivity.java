/*
 * Shows the signed-in user's saved payment cards and opens the add-card screen from a toolbar
 * link. On create and again on every resume, it reads the user id from private shared preferences
 * and sends two independent requests. One fetches the default card id into cardIdDefult; the other
 * fetches the card list and builds a new adapter with that id. The adapter receives whatever
 * cardIdDefult holds when the list reply arrives. Until the default-card reply has come back, that
 * is the intent extra. Pull to refresh repeats only the list request.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.Intent;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.MyPaymentCardAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCardsByUserResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ListPaymentCardActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.recycler_view_payment)
    RecyclerView mRecyclerView;
    private String cardId;
    private MyPaymentCardAdapter adapter;
    private ProgressBar progressBar;
    private APIService service;
    private String userId;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sharedPref;

    @Bind(R.id.empty_view)
    TextView emptyView;
    /**
     * Default card id handed to each new adapter. It starts as the intent extra "cardId", or 0
     * when that extra is absent, and is overwritten by the default-card reply.
     */
    private int cardIdDefult=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_paymentcard);
        // Binding must come before initialization, which uses toolbar, emptyView, mRecyclerView
        // and swipeRefreshLayout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // initialization also creates sharedPref, so it has to run before the user id is read
        // below.
        initialization();
        service = ServiceFactory.createRetrofitService(APIService.class, "https://admin.example/api/v1/WebService");
        // userId is null when nothing is saved under "userId". Both requests then fail at
        // Integer.parseInt, so this screen expects a signed-in user.
        userId = sharedPref.getString("userId", null);
        cardIdDefult = getIntent().getIntExtra("cardId",0);
        getDefaultCard(userId);
        getUserCardByUserId(userId, false);
    }

    /**
     * Sets cardIdDefult to the returned card id when the status is 1 and a result is present, and
     * to 0 otherwise. A failed request leaves the old value in place. The reply is asynchronous,
     * so the value right after this call returns is still the previous one.
     */
    public void getDefaultCard(String userId){
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        service.getDefaultCard(binUserIdRequest, new Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(BinGetDefaultCardResp binGetDefaultCardResp, Response response) {
                if(binGetDefaultCardResp.getStatus()==1) {
                    // Any exception while reading the result is printed and leaves cardIdDefult
                    // unchanged.
                    try {
                        if (binGetDefaultCardResp.getResult() != null){
                            cardIdDefult = binGetDefaultCardResp.getResult().getCardId();
                        }else {
                            cardIdDefult = 0;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    cardIdDefult = 0;
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /***
     * This method call to get user purchased card.
     *
     * @param userId
     */

    private void getUserCardByUserId(final String userId, final boolean showErrorToast) {
        // showErrorToast picks how a failure is reported. With true, any kind of failure shows a
        // short toast. With false, only a network failure shows an alert dialog, and other kinds
        // are silent.
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        service.getCardsByUser(binUserIdRequest, new Callback<BinGetCardsByUserResponse>() {
            @Override
            public void success(BinGetCardsByUserResponse binGetCardsByUserResponse, Response response) {
                // Both the progress bar and the refresh spinner are cleared on success and on
                // failure alike, so neither stays visible after a reply.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A fresh adapter is built on every reply, with the default card id, the user id
                // and the service passed in.
                adapter = new MyPaymentCardAdapter(ListPaymentCardActivity.this, binGetCardsByUserResponse.getResult(),cardIdDefult,userId,service);
                // Expects getResult() to be non-null. An empty list swaps the list for the
                // message, so a user with zero cards sees only emptyView.
                if (binGetCardsByUserResponse.getResult().isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

                mRecyclerView.setAdapter(adapter);

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (showErrorToast)
                    Toast.makeText(ListPaymentCardActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                else if (error.getKind() == RetrofitError.Kind.NETWORK)
                    Util.showAlertDialog(ListPaymentCardActivity.this, "Please Check Internet Connection");
            }
        });
    }

    /**
     * Sets up the action bar with up navigation and no built-in title, applies the fonts, gives
     * the list a vertical layout manager, finds the progress bar and registers the refresh
     * listener.
     */
    private void initialization() {
        sharedPref = getSharedPreferences(getPackageName(), android.content.Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView right_title = (TextView) toolbar.findViewById(R.id.right_title);
        // The right-hand toolbar text is made visible and routed to onClick, which opens the
        // add-card screen.
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        FontUtils.setFont(emptyView, "Gotham-Book.ttf");
        title.setText(getResources().getString(R.string.payment));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ListPaymentCardActivity.this));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false, so a network failure during pull to refresh shows a dialog
                // instead of a toast.
                getUserCardByUserId(userId, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch each request goes out twice.
        // This call is what reloads the cards when the user returns from the add-card screen.
        getDefaultCard(userId);
        getUserCardByUserId(userId, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                // Marks the launch with the boolean extra fromListPay set to true. This activity
                // is not finished, so it stays underneath and reloads in onResume on return.
                Intent i = new Intent(ListPaymentCardActivity.this, AddPaymentCardActivity.class);
                i.putExtra("fromListPay", true);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation pair mirrors the enter pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
