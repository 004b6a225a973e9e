/*
 * Collects a vehicle's year, make, model and gas type through one shared picker screen, and takes
 * a paint color, licence plate and note, then inserts or updates the vehicle through a Retrofit
 * service. onCreate builds the service and reads fromList, then initialization wires the views
 * and, when launched with a "result" extra and fromList is false, pre-fills the form and switches
 * the save button into update mode. Each picker answers in onActivityResult under its own request
 * code, and a chosen model starts a lookup that fills trim, vehicle name, fuel capacity, type and
 * size. saveVehicleInfo validates the fields in order, sends an insert or an update depending on
 * the save button's tag, and on success may copy the vehicle's details into the app's
 * SharedPreferences.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.ExtraItemsAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinGetVehicleByYearMakeModelTrimRequest;
import com.belmevan.gasdeliveryapp.model.request.BinInsertUpdateUserVehicleRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetUserVehicleByUserIdResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetVehicleByYearMakeModelResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinInsertUserVehicleRespose;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.myInterface.OnVehicleColorChangeListener;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("deprecation")
public class AddNewVehicleActivity extends AppCompatActivity implements View.OnClickListener, OnVehicleColorChangeListener {
    /**
     * Request code for the make picker; the year, model and gas type pickers use the literals 101,
     * 103 and 104, and onActivityResult tells them apart by these four values.
     */
    private static final int REQUEST_CODE_VEHICLE = 102;
    /**
     * Extras of the launching intent, read once in initialization to decide between add mode and
     * edit mode.
     */
    private Bundle intentUpdate;
    private Toolbar toolbar;
    private TextView toolbartitle, selectyearspinner, selectmakespinner, selectmodelspinner, selectgastypespinner;
    private Button savevehicleinfobtn;
    private LinearLayout addnewvehiclelayout;
    private APIService service;
    private ImageView colorCar;
    /**
     * Static, so every instance of this activity shares these values; they are overwritten from
     * the form each time save is pressed.
     */
    private static String year, make, model, gastype;
    /**
     * trim and vehicle get values only from the edited record or from the year/make/model lookup;
     * title falls back to the add-mode text when no title extra is given.
     */
    private String trim, vehicle, title = "ADD NEW VEHICLE";
    private SharedPreferences sharedPref;
    private BinInsertUpdateUserVehicleRequest binRequest;
    /**
     * "nocar" stays the type and size passed to the image helper until an edited record or a
     * lookup replaces it.
     */
    private String vehicleType = "nocar";
    private String vehicleSize = "nocar";
    /**
     * Static and shared across instances; initialization resets it to this same default in add
     * mode and whenever pre-filling fails, so a color from an earlier screen does not carry over.
     */
    private static String colorCode = "#00D600";
    /**
     * Set only in edit mode and sent only with the update request; it is static, so it keeps the
     * last edited id between instances.
     */
    private static int vehicleId;
    private ExtraItemsAdapter adapter;
    /**
     * Stays null until an edited record or a lookup supplies it, and is sent as is.
     */
    private Double fuelCapacity;
    private EditText licenceplateedt, commentedt;
    private BinGetUserVehicleByUserIdResponse.Result results;
    /**
     * When true the form stays in add mode even if the intent carries extras.
     */
    boolean fromList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_vehicle);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // The service has to exist before a picker result or the save button can start a network
        // call.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://api.example/api/v1/WebService");
        Intent intent = getIntent();
        // Read before initialization because initialization uses it to choose add or edit mode.
        fromList = intent.getBooleanExtra("fromList", false);
        intent.getBooleanExtra("fromOrder", false);
        initialization();
    }

    private void initialization() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbartitle = toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(toolbartitle, "Gotham-Bold.otf");
        toolbartitle.setText(getResources().getString(R.string.addnewvehilce));
        selectyearspinner = findViewById(R.id.selectyearspinner);
        selectmakespinner = findViewById(R.id.selectmakespinner);
        selectmodelspinner = findViewById(R.id.selectmodelspinner);
        selectgastypespinner = findViewById(R.id.selectgastypespinner);
        colorCar = findViewById(R.id.colorCar);
        licenceplateedt = findViewById(R.id.licenceplateedt);
        commentedt = findViewById(R.id.commentedt);
        selectyearspinner.setOnClickListener(this);
        selectmakespinner.setOnClickListener(this);
        selectmodelspinner.setOnClickListener(this);
        selectgastypespinner.setOnClickListener(this);
        addnewvehiclelayout = findViewById(R.id.addnewvehiclelayout);
        savevehicleinfobtn = findViewById(R.id.savevehicleinfobtn);
        // The tag is the mode flag: saveVehicleInfo sends an update only when it equals "update"
        // and an insert for any other value, here "addvehicle".
        savevehicleinfobtn.setTag("addvehicle");
        savevehicleinfobtn.setOnClickListener(this);
        RecyclerView items = findViewById(R.id.item_list);
        items.hasFixedSize();
        LinearLayoutManager shopItemslayoutManager = new LinearLayoutManager(getApplicationContext());
        // The color choices scroll horizontally in a single row.
        shopItemslayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        items.setLayoutManager(shopItemslayoutManager);
        FontUtils.setFont(addnewvehiclelayout, "Gotham-Book.ttf");
        intentUpdate = getIntent().getExtras();
        try {
            // Edit mode needs both fromList false and some extras; anything else leaves a blank
            // form with the default color.
            if (!fromList && (intentUpdate != null)) {
                // If the extras hold no "result", results is null and results.getColorCode() below
                // throws; the catch then restores the default color and redraws the car, while the
                // title already set keeps its value.
                results = (BinGetUserVehicleByUserIdResponse.Result) intentUpdate.getSerializable("result");
                title = intentUpdate.getString("title");
                if (TextUtils.isEmpty(title)) {
                    title = "ADD NEW VEHICLE";
                }
                toolbartitle.setText(title);
                colorCode = results.getColorCode();
                // From here on the save button sends an update for vehicleId instead of an insert.
                savevehicleinfobtn.setTag("update");
                vehicleId = results.getVehicleId();
                savevehicleinfobtn.setText(getString(R.string.save));
                selectyearspinner.setText(results.getYear());
                selectmakespinner.setText(results.getMake());
                selectmodelspinner.setText(results.getModel());
                licenceplateedt.setText(results.getLicencePlate());
                // Gas type id 1 shows as "Regular" and any other id as "Premium"; saveVehicleInfo
                // maps the text back to 1 or 2.
                if (results.getGasTypeId() == 1) {
                    selectgastypespinner.setText("Regular");
                } else {
                    selectgastypespinner.setText("Premium");
                }
                commentedt.setText(results.getNote());
                vehicleType = results.getVehicleType();
                vehicleSize = results.getVehicleSize();
                // Draws the car image in the saved type, size and color so the preview matches the
                // stored vehicle.
                Util.setImageVehicle(vehicleType, vehicleSize, results.getColorCode(), colorCar);
                trim = results.getTrim();
                vehicle = results.getVehicleName();
                // Keeping trim, name and fuel capacity from the record lets an update resend them
                // without a new lookup.
                fuelCapacity = results.getFuelCapacity();
            } else {
                colorCode = "#00D600";
                Util.setImageVehicle(vehicleType, vehicleSize, colorCode, colorCar);
            }
        } catch (Exception e) {
            e.printStackTrace();
            colorCode = "#00D600";
            Util.setImageVehicle(vehicleType, vehicleSize, colorCode, colorCar);
        }
        // Built after both branches have settled colorCode, so the adapter starts with the current
        // color; this activity is passed as the listener that receives onVehicleColorChange.
        adapter = new ExtraItemsAdapter(this, 12, this, colorCode);
        items.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picker hands back the chosen text in the "MESSAGE" extra, which is shown in the
        // matching field; a cancelled picker leaves the field unchanged.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                selectyearspinner.setText(message);
            }
        } else if (requestCode == REQUEST_CODE_VEHICLE) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                selectmakespinner.setText(message);
            }
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                selectmodelspinner.setText(message);
                // Only a model result starts the lookup, because year, make and model are all
                // known at this point; all three values are trimmed first.
                getVehicleByYearMakeModel(selectyearspinner.getText().toString().trim(), selectmakespinner.getText().toString().trim(), selectmodelspinner.getText().toString().trim());
            }
        } else if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                selectgastypespinner.setText(message);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the four picker fields and the save button are registered with this listener, so
        // other ids fall through with no action.
        switch (v.getId()) {
            case R.id.selectyearspinner:
                selectYear();
                break;
            case R.id.selectmakespinner:
                selectMake();
                break;
            case R.id.selectmodelspinner:
                selectModel();
                break;
            case R.id.selectgastypespinner:
                selectGasType();
                break;
            case R.id.savevehicleinfobtn:
                saveVehicleInfo();
                break;
        }
    }

    /**
     * Gas type needs nothing picked first and reuses the same picker screen, told apart only by
     * its title and hint.
     */
    private void selectGasType() {
        Intent gasTypeIntent = new Intent(this, SelectModelActivity.class);
        gasTypeIntent.putExtra("title", "SELECT GAS TYPE");
        gasTypeIntent.putExtra("hint", "select gas type");
        startActivityForResult(gasTypeIntent, 104);
    }

    private void selectModel() {
        // Models depend on both year and make, so both go to the picker; if either is empty a
        // toast names the first missing one, year before make.
        if (!TextUtils.isEmpty(selectyearspinner.getText()) && !TextUtils.isEmpty(selectmakespinner.getText())) {
            Intent modelIntent = new Intent(this, SelectModelActivity.class);
            modelIntent.putExtra("title", "SELECT MODEL");
            modelIntent.putExtra("hint", "select model");
            modelIntent.putExtra("year", selectyearspinner.getText().toString().trim());
            modelIntent.putExtra("make", selectmakespinner.getText().toString().trim());
            startActivityForResult(modelIntent, 103);
        } else {
            if (TextUtils.isEmpty(selectyearspinner.getText())) {
                Toast.makeText(this, "Selet Year First", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Selet Make First", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void selectMake() {
        // A new make makes the chosen model invalid, so the model is cleared before anything else,
        // even when the year check then fails.
        selectmodelspinner.setText("");
        if (!TextUtils.isEmpty(selectyearspinner.getText())) {
            Intent makeIntent = new Intent(this, SelectModelActivity.class);
            makeIntent.putExtra("title", "SELECT MAKE");
            makeIntent.putExtra("hint", "select make");
            makeIntent.putExtra("year", selectyearspinner.getText().toString().trim());
            startActivityForResult(makeIntent, REQUEST_CODE_VEHICLE);
        } else {
            selectyearspinner.setText("");
            Toast.makeText(this, "Selet Year First", Toast.LENGTH_SHORT).show();
        }
    }

    private void selectYear() {
        // Make and model both depend on the year, so they are cleared before a new year is chosen.
        selectmodelspinner.setText("");
        selectmakespinner.setText("");
        Intent yearIntent = new Intent(this, SelectModelActivity.class);
        yearIntent.putExtra("title", "SELECT YEAR");
        yearIntent.putExtra("hint", "select year");
        startActivityForResult(yearIntent, 101);
    }

    /**
     * Reads the form, checks it, builds one request and sends it as an insert or update; the
     * response handlers close the screen and may refresh the vehicle details cached in
     * SharedPreferences.
     */
    private void saveVehicleInfo() {
        final String licencePlateTxt = licenceplateedt.getText().toString();

        year = selectyearspinner.getText().toString();
        make = selectmakespinner.getText().toString();
        model = selectmodelspinner.getText().toString();
        gastype = selectgastypespinner.getText().toString();

        // Fields are checked in the order year, make, model, licence plate, gas type; the first
        // empty one gets an error and no request is sent, and each field that passes has any
        // earlier error cleared.
        if (!TextUtils.isEmpty(year)) {
            selectyearspinner.setError(null);
            if (!TextUtils.isEmpty(make)) {
                selectmakespinner.setError(null);
                if (!TextUtils.isEmpty(model)) {
                    selectmodelspinner.setError(null);
                    if (!TextUtils.isEmpty(licencePlateTxt)) {
                        licenceplateedt.setError(null);
                        if (!TextUtils.isEmpty(gastype)) {
                            selectgastypespinner.setError(null);

                            sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                            // The request needs a numeric userId stored under the package-named
                            // preferences; a missing or non-numeric value makes Integer.parseInt
                            // below throw.
                            final String userId = sharedPref.getString("userId", null);

                            int gasId;
                            // Text ending in "Regular" maps to id 1 and anything else to 2; for
                            // example "Premium" gives 2, matching the reverse mapping in
                            // initialization.
                            if (gastype.endsWith("Regular")) {
                                gasId = 1;
                            } else {
                                gasId = 2;
                            }
                            final String comment = commentedt.getText().toString();
                            gastype = selectgastypespinner.getText().toString();
                            gastype = selectgastypespinner.getText().toString();

                            binRequest = new BinInsertUpdateUserVehicleRequest();
                            binRequest.setGasTypeId(gasId);
                            binRequest.setUserId(Integer.parseInt(userId));
                            binRequest.setYear(year);
                            binRequest.setMake(make);
                            binRequest.setModel(model);
                            // trim, vehicle name, type, size and fuel capacity come from the
                            // edited record or the last lookup, so they are still null or "nocar"
                            // if neither has run.
                            binRequest.setTrim(trim);
                            binRequest.setVehicleType(vehicleType);
                            binRequest.setVehicleSize(vehicleSize);
                            binRequest.setVehicleName(vehicle);
                            binRequest.setLicencePlate(licencePlateTxt);
                            binRequest.setColorCode(colorCode);
                            binRequest.setNote(comment);
                            binRequest.setFuelCapacity(fuelCapacity);
                            // Shown before either call and dismissed in each of the four response
                            // handlers.
                            final ProgressDialog mProgressDialog = new ProgressDialog(this);
                            mProgressDialog.setIndeterminate(true);
                            mProgressDialog.setMessage("Please Wait...");
                            mProgressDialog.show();
                            if (!savevehicleinfobtn.getTag().equals("update")) {
                                service.insertUserVehicle(binRequest, new Callback<BinInsertUserVehicleRespose>() {
                                    @Override
                                    public void success(BinInsertUserVehicleRespose insertVehicleResponse, Response response) {
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        // Only status 1 counts as success; any other status closes
                                        // the dialog and leaves the screen open with no message.
                                        if (insertVehicleResponse.getStatus().equals(1)) {
                                            // "0" means no default vehicle is cached yet, so the
                                            // new vehicle's details are stored as the default;
                                            // otherwise the screen just returns RESULT_OK.
                                            if (sharedPref.getString("UserVehicleId", "0").equals("0")) {
                                                final SharedPreferences.Editor editor = sharedPref.edit();
                                                Toast.makeText(getApplicationContext(), insertVehicleResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                                                editor.putString("UserVehicleId", String.valueOf(insertVehicleResponse.getResult().getVehicleId()));
                                                editor.putString("GasTypeId", String.valueOf(insertVehicleResponse.getResult().getGasTypeId()));
                                                editor.putString("Vehicletype", String.valueOf(insertVehicleResponse.getResult().getVehicleType()));
                                                editor.putString("VehicleSize", String.valueOf(insertVehicleResponse.getResult().getVehicleSize()));
                                                editor.putString("Model", String.valueOf(insertVehicleResponse.getResult().getModel()));
                                                editor.putString("LicencePlate", String.valueOf(insertVehicleResponse.getResult().getLicencePlate()));
                                                editor.putString("Vehiclecolor", String.valueOf(insertVehicleResponse.getResult().getColorCode()));
                                                editor.apply();
                                                Intent intent = new Intent();
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent();
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Util.showAlertDialog(AddNewVehicleActivity.this, "Please Check Internet Connection");
                                    }
                                });
                            } else {

                                // The vehicle id is set on the shared request only for updates, so
                                // inserts never carry it.
                                binRequest.setVehicleId(vehicleId);
                                service.updateUserVehicle(binRequest, new Callback<BinSucess>() {
                                    @Override
                                    public void success(BinSucess binSucess, Response response) {
                                        final SharedPreferences.Editor editor = sharedPref.edit();
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
                                        // When the edited vehicle is the cached default, its
                                        // cached details are refreshed from the request that was
                                        // sent, not from the server reply; for any other vehicle
                                        // the cache is left alone.
                                        if (vehicleId == Integer.parseInt(sharedPref.getString("UserVehicleId", "0"))) {
                                            editor.putString("UserVehicleId", String.valueOf(binRequest.getVehicleId()));
                                            editor.putString("GasTypeId", String.valueOf(binRequest.getGasTypeId()));
                                            editor.putString("Vehicletype", String.valueOf(binRequest.getVehicleType()));
                                            editor.putString("VehicleSize", String.valueOf(binRequest.getVehicleSize()));
                                            editor.putString("Model", String.valueOf(binRequest.getModel()));
                                            editor.putString("LicencePlate", String.valueOf(binRequest.getLicencePlate()));
                                            editor.putString("Vehiclecolor", String.valueOf(binRequest.getColorCode()));
                                            editor.apply();
                                            finish();
                                        }
                                        // The screen closes after every successful update, whether
                                        // or not the cache changed.
                                        finish();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Log.v("Error", error.toString());
                                        // Only network-level failures raise the alert; other
                                        // failures are just logged and the form stays open for
                                        // another try.
                                        if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                            Util.showAlertDialog(AddNewVehicleActivity.this, "Please Check Internet Connection");
                                        }
                                    }
                                });
                            }

                        } else {
                            selectgastypespinner.setError("Select Gas type First");
                        }
                    } else {
                        licenceplateedt.setError("Fill Licence Plate");
                    }
                } else {
                    selectmodelspinner.setError("Select Model First");
                }
            } else {
                selectmakespinner.setError("Select Make First");
            }
        } else {
            selectyearspinner.setError("Select Year First");
        }
    }

    /**
     * Asks the server for the vehicle matching year, make and model and stores trim, name, fuel
     * capacity, type and size for the next save; the answer arrives asynchronously, so a save
     * pressed before it arrives sends the earlier values.
     */
    private void getVehicleByYearMakeModel(String mYear, String mMake, String mModel) {
        BinGetVehicleByYearMakeModelTrimRequest request = new BinGetVehicleByYearMakeModelTrimRequest();
        request.setYear(mYear);
        request.setMake(mMake);
        request.setModel(mModel);

        service.getVehicleByYearMakeModel(request, new Callback<BinGetVehicleByYearMakeModelResponse>() {
            @Override
            public void success(BinGetVehicleByYearMakeModelResponse binresponce, Response response) {
                trim = binresponce.getResult().getTrim();
                vehicle = binresponce.getResult().getVehicle();
                fuelCapacity = binresponce.getResult().getFuelCapacity();
                vehicleType = binresponce.getResult().getVehicleType();
                vehicleSize = binresponce.getResult().getVehicleSize();
                // Redraws the car through the overload that takes no color argument after type and
                // size change.
                Util.setImageVehicle(vehicleType, vehicleSize, colorCar);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(AddNewVehicleActivity.this, "Please Check Internet Connection");
                }
            }
        });

    }

    @Override
    public void onVehicleColorChange(String color) {
        Util.setImageVehicle(vehicleType, vehicleSize, color, colorCar);
        colorCode = color;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
