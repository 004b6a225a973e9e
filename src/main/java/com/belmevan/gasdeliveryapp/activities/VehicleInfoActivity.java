/*
 * Shows the user's vehicles in a list and records a default vehicle in shared preferences.
 * onCreate binds the views, then sets up the toolbar, the list and pull-to-refresh in
 * initialization. It then builds the API service and reads the stored user id and a vehicle id
 * passed by the caller before requesting the vehicles. getUserVehicleByUserId is the one loading
 * path, used by onCreate, onResume and the refresh gesture. Its callback hides the progress bar,
 * stops the refresh spinner, may write the first vehicle's details to preferences and installs a
 * new adapter, while the toolbar's right title opens AddNewVehicleActivity.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.Context;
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
import com.belmevan.gasdeliveryapp.adapter.MyVehicleAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetUserVehicleByUserIdResponse;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VehicleInfoActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private APIService service;
    private SharedPreferences sharedPref;
    /**
     * Read once in onCreate and reused by every later reload.
     */
    private String userId;
    private MyVehicleAdapter adapter;
    /**
     * Kept as a string; "0" means the caller passed no vehicle id or passed 0, and then a
     * successful load stores the first vehicle as the default.
     */
    private String vehicleid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_info);
        // Binding must follow setContentView so the views exist, and must come before
        // initialization, which uses toolbar, emptyView, mRecyclerView and swipeRefreshLayout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // initialization also creates sharedPref, so it has to run before the userId read below.
        initialization();
        service = ServiceFactory.createRetrofitService(APIService.class, "https://gasdelivery.example/api/v1/WebService");
        userId = sharedPref.getString("userId", null);

        // getIntExtra returns 0 when the extra is missing, which gives "0" here; an extra of 12
        // becomes "12".
        vehicleid =String.valueOf(getIntent().getIntExtra("vehicleid",0));

        // from is false here, so a network failure shows an alert dialog rather than a toast.
        getUserVehicleByUserId(userId,false,vehicleid);

    }

    /**
     * from records where the call came from (true for onResume, false for onCreate and
     * pull-to-refresh) and only changes how a failure is reported. userId must hold a decimal
     * integer, since Integer.parseInt throws otherwise.
     */
    private void getUserVehicleByUserId(final String userId, final boolean from,final String vehicleid) {
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        service.getUserVehicleByUserId(binUserIdRequest, new Callback<BinGetUserVehicleByUserIdResponse>() {
            @Override
            public void success(BinGetUserVehicleByUserIdResponse binGetUserVehicleByUserIdResponse, Response response) {

                progressBar.setVisibility(View.GONE);

                // The preference writes are wrapped so that an exception from the result list or
                // its items is printed and the list below is still shown.
                try {

                    SharedPreferences.Editor editor = sharedPref.edit();
                    // An empty list stores "0" as UserVehicleId, marking that there is no vehicle
                    // to select.
                    if (binGetUserVehicleByUserIdResponse.getResult().size()==0)
                    {
                        editor.putString("UserVehicleId", "0");
                        editor.apply();
                    } else {

                        // The first returned vehicle becomes the stored selection only when no
                        // vehicle id came in; if the screen was opened with vehicleid 5, the
                        // preferences are left as they are.
                        if (vehicleid.equals("0"))
                        {
                            editor.putString("UserVehicleId", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getVehicleId()));
                            editor.putString("GasTypeId", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getGasTypeId()));
                            editor.putString("Vehicletype", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getVehicleType()));
                            editor.putString("VehicleSize", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getVehicleSize()));
                            editor.putString("Model", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getModel()));
                            editor.putString("LicencePlate", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getLicencePlate()));
                            editor.putString("Vehiclecolor", String.valueOf(binGetUserVehicleByUserIdResponse.getResult().get(0).getColorCode()));
                            // apply writes asynchronously, and all seven keys go out in one batch.
                            editor.apply();

                        }
                    }

                }catch (Exception e)
                {
                     e.printStackTrace();
                }

                swipeRefreshLayout.setRefreshing(false);
                // A new adapter is built on each successful load and is given the list together
                // with vehicleid and userId.
                adapter = new MyVehicleAdapter(VehicleInfoActivity.this,binGetUserVehicleByUserIdResponse.getResult(),vehicleid,userId);
                // An empty result swaps the list for emptyView; otherwise the list is shown and
                // emptyView hidden.
                if (binGetUserVehicleByUserIdResponse.getResult().isEmpty()) {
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
                // A reload from onResume reports any failure with a short toast. Other calls show
                // a dialog only for network errors and only while the activity isn't finishing, so
                // other kinds of error leave only the log entry.
                if (from==true)
                Toast.makeText(VehicleInfoActivity.this,"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
                else if (error.getKind() == RetrofitError.Kind.NETWORK && !VehicleInfoActivity.this.isFinishing()) {
                    Util.showAlertDialog(VehicleInfoActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start sends two requests; coming
        // back from AddNewVehicleActivity reloads the list this way.
        getUserVehicleByUserId(userId,true,vehicleid);
        // adapter stays null until the first successful load; this refreshes the current adapter
        // at once while the new request is in flight.
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }

    private void initialization() {
        // A preferences file named after the package and private to the app; the load callback
        // writes the vehicle keys into this same store.
        sharedPref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The built-in title is hidden because the layout's toolbar_title text view shows the
        // title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView right_title = (TextView) toolbar.findViewById(R.id.right_title);
        // right_title is made visible and routed to onClick, which opens the add-vehicle screen.
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        FontUtils.setFont(emptyView, "Gotham-Book.ttf");
        title.setText(getResources().getString(R.string.vehicles));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh passes from as false, so its failures are reported by dialog.
                getUserVehicleByUserId(userId,false,vehicleid);

            }
        });                      
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                Intent i = new Intent(this, AddNewVehicleActivity.class);
                // fromList tells AddNewVehicleActivity that it was opened from this list.
                i.putExtra("fromList", true);
                startActivity(i);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the animation used when leaving this screen, the counterpart of the one set in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
