/*
 * A picker screen that lists the choices for one step of a vehicle or gas selection and returns
 * the tapped entry to its caller. The caller passes title, hint, year and make as extras. The
 * ending of title picks one of four loaders: years, makes for a year, models for a year and make,
 * or gas types. Each loader fetches its data asynchronously through APIService and installs a new
 * SingleListAdapter in the shared adapter field. The search box filters that adapter once it
 * exists, and a tap sends the entry back under "MESSAGE" and closes the screen.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.SingleListAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinGetVehicleByYearMakeModelTrimRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGasTypeResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetVehicleYear;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectModelActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;
    private EditText inputSearch;
    private APIService service;
    private ProgressBar progress_bar;
    private SingleListAdapter adapter;
    private String title, hint, year, make;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_model);
        // Created before the title branch, because every loader it starts calls service.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://backend.example/api/v1/WebService");
        Intent intent = getIntent();
        // title must be present, because the endsWith checks call it directly. year is used only
        // by the make and model loaders, and make only by the model loader.
        title = intent.getStringExtra("title");
        hint = intent.getStringExtra("hint");
        year = intent.getStringExtra("year");
        make = intent.getStringExtra("make");
        /*FOR show progress bar*/
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // The success callbacks hide the progress bar, and so do a failed year request and a gas
        // type reply with another status. On other failures, or when no branch matches, it stays
        // visible.
        progress_bar.setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.models_list_view);
        // Single-choice mode has little visible effect here, since a tap finishes the activity at
        // once.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        inputSearch = (EditText) findViewById(R.id.inputSearch);

        FontUtils.setFont(listView, "Gotham-Book.ttf");
        FontUtils.setFont(inputSearch, "Gotham-Book.ttf");

        // The endsWith checks let any prefix match, so "STEP 1 SELECT YEAR" loads years. A title
        // matching none of the four loads nothing and leaves the list empty.
        if (title.endsWith("SELECT YEAR")) {

            inputSearch.setVisibility(View.VISIBLE);
            setToolbarTitle(title);
            setEditTextHint(hint);
            setSpinnerYearData();

        } else if (title.endsWith("SELECT MAKE")) {

            inputSearch.setVisibility(View.VISIBLE);
            setToolbarTitle(title);
            setEditTextHint(hint);
            setSpinnerMakeData(year);

        } else if (title.endsWith("SELECT MODEL")) {

            inputSearch.setVisibility(View.VISIBLE);
            setToolbarTitle(title);
            setEditTextHint(hint);
            setSpinnerModelData(year, make);

        } else if (title.endsWith("SELECT GAS TYPE")) {
            // The gas-type step hides the search box; its list holds only the two fixed entries
            // built in setSpinnerGetGasType.
            inputSearch.setVisibility(View.GONE);
            setToolbarTitle(title);
            setEditTextHint(hint);
            setSpinnerGetGasType();

        }

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // When user changed the Text; the adapter exists only once data has loaded
                if (cs != null && adapter != null) {
                    // Filtering is delegated to the adapter's Filter, which runs asynchronously
                    // and then updates what the list shows.
                    adapter.getFilter().filter(cs);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // getItemAtPosition asks the list's current adapter, so the text sent back is
                // whatever that adapter holds at the tapped position, converted with toString().
                String msg = listView.getItemAtPosition(position).toString();
                Intent intent = new Intent();
                intent.putExtra("MESSAGE", msg);
                // The caller reads the choice from the "MESSAGE" extra of this RESULT_OK intent
                // once finish returns control to it.
                setResult(RESULT_OK, intent);
                finish();

            }
        });


    }

    /**
     * set Hint for given edittext
     * @param hint
     */
    private void setEditTextHint(String hint) {
        inputSearch.setHint(hint);
    }

    /**
     * set toolbar title with custom font
     * @param toolbartitle
     */
    private void setToolbarTitle(String toolbartitle) {
        // Looks up the toolbar and installs it as the action bar on each call. onCreate calls this
        // at most once, in the matching title branch.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(toolbarTitle, "Gotham-Bold.otf");
        toolbarTitle.setText(toolbartitle);
    }

    /**
     * get gas type from server and set listview data
     */
    private void setSpinnerGetGasType() {
        service.getGasTypes(new Callback<BinGasTypeResponse>() {
            @Override
            public void success(BinGasTypeResponse binGasTypeResponse, Response response) {
                // The server reply only gates the list; its content is the hard-coded pair
                // "Premium" and "Regular", not data from the response.
                if (binGasTypeResponse.getStatus() == 1) {
                    progress_bar.setVisibility(View.GONE);
                    inputSearch.setFocusable(true);
                    List<String> gasList = new ArrayList<String>();
                    gasList.add("Premium");
                    gasList.add("Regular");
                    adapter = new SingleListAdapter(SelectModelActivity.this, gasList);
                    listView.setAdapter(adapter);
                } else {
                    progress_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                // Only network failures show an alert; every other error kind is just logged.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SelectModelActivity.this, "Please Check Internet Connection");
                }


            }
        });
    }

    /**
     * get year from server and set listview data
     */
    private synchronized void setSpinnerYearData() {
        // The request is asynchronous, so the method's synchronized lock covers only issuing it,
        // not the callback that runs later.
        service.getVehicleYear(new Callback<BinGetVehicleYear>() {
            @Override
            public void success(BinGetVehicleYear binGetVehicleYear, Response response) {
                // Replacing the shared adapter makes the search box filter these years from now
                // on, since the watcher reads the field on each keystroke.
                adapter = new SingleListAdapter(SelectModelActivity.this, binGetVehicleYear.getResult());
                listView.setAdapter(adapter);
                progress_bar.setVisibility(View.GONE);

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                progress_bar.setVisibility(View.GONE);
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SelectModelActivity.this, "Please Check Internet Connection");
                }

            }
        });
    }

    /**
     * get make from server and set listview data
     *
     * @param year set year to get proper make
     */
    private synchronized void setSpinnerMakeData(String year) {
        BinGetVehicleByYearMakeModelTrimRequest binGetVehicleByYearMakeModelTrimRequest = new BinGetVehicleByYearMakeModelTrimRequest();
        // Only the year is set on the request; the make stays unset at this step.
        binGetVehicleByYearMakeModelTrimRequest.setYear(year);

        service.getVehicleMakeByYear(binGetVehicleByYearMakeModelTrimRequest, new Callback<BinGetVehicleYear>() {
            @Override
            public void success(BinGetVehicleYear binGetVehicleYear, Response response) {
                adapter = new SingleListAdapter(SelectModelActivity.this, binGetVehicleYear.getResult());
                listView.setAdapter(adapter);
                progress_bar.setVisibility(View.GONE);

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SelectModelActivity.this, "Please Check Internet Connection");
                }

            }
        });
    }

    /**
     * get model from server and set listview data
     *
     * @param year
     * @param make set make and year to get proper model
     */
    private synchronized void setSpinnerModelData(String year, String make) {
        BinGetVehicleByYearMakeModelTrimRequest binGetVehicleByYearMakeModelTrimRequest = new BinGetVehicleByYearMakeModelTrimRequest();
        binGetVehicleByYearMakeModelTrimRequest.setYear(year);
        // Both values come unchanged from the intent extras read in onCreate.
        binGetVehicleByYearMakeModelTrimRequest.setMake(make);
        service.getVehicleModelByYearMake(binGetVehicleByYearMakeModelTrimRequest, new Callback<BinGetVehicleYear>() {
            @Override
            public void success(BinGetVehicleYear binGetVehicleYear, Response response) {
                adapter = new SingleListAdapter(SelectModelActivity.this, binGetVehicleYear.getResult());
                listView.setAdapter(adapter);
                progress_bar.setVisibility(View.GONE);

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SelectModelActivity.this, "Please Check Internet Connection");
                }

            }
        });
    }

    //********************************** handle action bar items click ********************************//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // Finishing without setResult gives the caller RESULT_CANCELED and no "MESSAGE"
                // extra.
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
