/*
 * Robolectric tests of the vehicle form with its year, make, model and gas type pickers. pick
 * drives a real picker: it waits for the list to load, narrows it with search text, taps the
 * matching row and returns the picker's result to the form. answer skips the picker and delivers a
 * result intent with the value under "MESSAGE". The tests cover adding a vehicle from the vehicle
 * list, editing an existing one, the order of field errors on save, and how each picker depends on
 * earlier choices. Results are checked in stored preferences and by calling the service.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.AddNewVehicleActivity;
import com.belmevan.gasdeliveryapp.activities.SelectModelActivity;
import com.belmevan.gasdeliveryapp.activities.VehicleInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddVehicleTest extends OrderingTestBase {

    /** Opens a picker from the form, searches it and taps the only row left. */
    private void pick(Activity form, int field, String search, String row) throws Exception {
        form.findViewById(field).performClick();
        final SelectModelActivity picker = next(form, SelectModelActivity.class).get();
        final ListView list = picker.findViewById(R.id.models_list_view);
        // Waits for more than one row, so the picker's list has arrived before any search is
        // typed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        if (search != null) {
            type(picker, R.id.inputSearch, search);
            // The search is done once a single row remains.
            waitFor(() -> list.getAdapter().getCount() == 1);
        }
        int position = 0;
        // Scans for the exact row text; if no row matches, getItem fails past the end and the test
        // fails.
        while (!row.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(null, position, position);
        // Tapping a row finishes the picker immediately.
        assertTrue(picker.isFinishing());
        giveBack(form, picker);
    }

    /** Hands the form a picker's answer without opening the picker. */
    private static void answer(Activity form, int field, String value) {
        form.findViewById(field).performClick();
        // The picker intent is read but never run, so only the form's handling of the returned
        // value is exercised.
        Intent picker = started(form);
        // The value goes under the "MESSAGE" extra with RESULT_OK, matching what a real picker
        // returns.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", value));
    }

    private static String error(Activity form, int field) {
        CharSequence error = ((TextView) form.findViewById(field)).getError();
        // Null means the field shows no error.
        return error == null ? null : error.toString();
    }

    private static PorterDuffColorFilter tint(String color) {
        // Builds the same kind of filter the form puts on the car image, so assertEquals compares
        // both colour and mode.
        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void benAddsAVehicleFromTheListThroughThePickers() throws Exception {
        ActivityController<VehicleInfoActivity> list = drawer(home("ben@example.com", "secret3"), 0, VehicleInfoActivity.class);
        list.get().findViewById(R.id.right_title).performClick();
        final AddNewVehicleActivity form = next(list.get(), AddNewVehicleActivity.class).get();
        final ImageView car = form.findViewById(R.id.colorCar);
        // No vehicle has been chosen yet, so the placeholder image is shown.
        assertEquals(R.mipmap.nocar, drawn(car));

        pick(form, R.id.selectyearspinner, "16", "2016");
        pick(form, R.id.selectmakespinner, "toy", "Toyota");
        pick(form, R.id.selectmodelspinner, "high", "Highlander");
        // Once the year, make and model are chosen, the image switches to the large SUV for the
        // type and size that were looked up.
        waitFor(() -> drawn(car) == R.mipmap.vehicle_suv_large);
        pick(form, R.id.selectgastypespinner, null, "Premium");
        type(form, R.id.licenceplateedt, "HIGH42");
        // The swatch in row 5 of the colour list is saved as colorCode #BA0710.
        row((RecyclerView) form.findViewById(R.id.item_list), 5).findViewById(R.id.colorSwatch).performClick();

        form.findViewById(R.id.savevehicleinfobtn).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The first vehicle saved becomes the current one in preferences, with Premium stored as
        // gas type id 2.
        assertEquals("the first vehicle becomes the current one", "Highlander suv large HIGH42 2",
                prefs.getString("Model", "") + " " + prefs.getString("Vehicletype", "") + " "
                        + prefs.getString("VehicleSize", "") + " " + prefs.getString("LicencePlate", "") + " "
                        + prefs.getString("GasTypeId", ""));
        list.pause().resume();
        waitFor(() -> texts(list.get().findViewById(R.id.recycler_view)).contains("Highlander"));
        // Reloading the list keeps the current vehicle's size in preferences.
        assertEquals("the list keeps the size of the current vehicle", "large", prefs.getString("VehicleSize", ""));
        // The service's copy includes the trim and fuel capacity that the form got from the year,
        // make and model lookup, which the user never typed.
        JsonObject saved = call("GetUserVehicleByUserId", "{\"userId\":3}").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("2016 Toyota Highlander XLE suv large 19.2 HIGH42 #BA0710 2",
                saved.get("year").getAsString() + " " + saved.get("make").getAsString() + " "
                        + saved.get("model").getAsString() + " " + saved.get("trim").getAsString() + " "
                        + saved.get("vehicleType").getAsString() + " " + saved.get("vehicleSize").getAsString() + " "
                        + saved.get("fuelCapacity").getAsString() + " " + saved.get("licencePlate").getAsString() + " "
                        + saved.get("colorCode").getAsString() + " " + saved.get("gasTypeId").getAsString());
    }

    @Test
    public void editingFromTheListUpdatesTheVehicle() throws Exception {
        ActivityController<VehicleInfoActivity> list = drawer(home("ada@example.com", "secret1"), 0, VehicleInfoActivity.class);
        // Waits for the list's adapter before reaching for its first row.
        waitFor(() -> list.get().<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
        row((RecyclerView) list.get().findViewById(R.id.recycler_view), 0).findViewById(R.id.editCarInfo).performClick();
        final AddNewVehicleActivity form = next(list.get(), AddNewVehicleActivity.class).get();
        assertEquals("Update Vehicle", ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        // The edit form opens already filled from the existing vehicle.
        assertEquals("2016 Toyota Camry ABC1234 Regular",
                texts(form.findViewById(R.id.selectyearspinner)).trim() + " " + texts(form.findViewById(R.id.selectmakespinner)).trim()
                        + " " + texts(form.findViewById(R.id.selectmodelspinner)).trim() + " "
                        + texts(form.findViewById(R.id.licenceplateedt)).trim() + " " + texts(form.findViewById(R.id.selectgastypespinner)).trim());
        ImageView car = form.findViewById(R.id.colorCar);
        assertEquals(R.mipmap.vehicle_car_small, drawn(car));
        // The car image is tinted with the vehicle's saved colour.
        assertEquals(tint("#00D600"), car.getColorFilter());

        ((EditText) form.findViewById(R.id.licenceplateedt)).setText("NEW123");
        // The swatch in row 2 is saved as #000000.
        row((RecyclerView) form.findViewById(R.id.item_list), 2).findViewById(R.id.colorSwatch).performClick();
        form.findViewById(R.id.savevehicleinfobtn).performClick();
        waitFor(form::isFinishing);
        assertEquals("NEW123", prefs.getString("LicencePlate", null));
        list.pause().resume();
        waitFor(() -> texts(list.get().findViewById(R.id.recycler_view)).contains("NEW123"));
        JsonObject saved = call("GetUserVehicleByUserId", "{\"userId\":1}").getAsJsonArray("result").get(0).getAsJsonObject();
        // The vehicleId is still 10, which shows the save updated the existing vehicle rather than
        // adding a new one.
        assertEquals("10 NEW123 #000000 Camry", saved.get("vehicleId").getAsString() + " "
                + saved.get("licencePlate").getAsString() + " " + saved.get("colorCode").getAsString() + " "
                + saved.get("model").getAsString());
    }

    @Test
    public void theFormsFieldErrorsComeInTheirOrder() throws Exception {
        signIn("ben@example.com", "secret3");
        // As Home opens it when the user has no vehicle yet
        Activity form = Robolectric.buildActivity(AddNewVehicleActivity.class, new Intent(app, AddNewVehicleActivity.class)
                .putExtra("serviceWindowId", 1).putExtra("zoomzlevel", 17f)).setup().get();
        // Each save reports only the first missing field, so the test fills the fields one at a
        // time in the form's order.
        int save = R.id.savevehicleinfobtn;
        form.findViewById(save).performClick();
        assertEquals("Select Year First", error(form, R.id.selectyearspinner));
        answer(form, R.id.selectyearspinner, "2017");
        form.findViewById(save).performClick();
        // A field that has been filled loses its error on the next save.
        assertNull(error(form, R.id.selectyearspinner));
        assertEquals("Select Make First", error(form, R.id.selectmakespinner));
        answer(form, R.id.selectmakespinner, "Honda");
        form.findViewById(save).performClick();
        assertEquals("Select Model First", error(form, R.id.selectmodelspinner));
        answer(form, R.id.selectmodelspinner, "CR-V");
        form.findViewById(save).performClick();
        assertEquals("Fill Licence Plate", error(form, R.id.licenceplateedt));
        type(form, R.id.licenceplateedt, "CRV1");
        form.findViewById(save).performClick();
        assertEquals("Select Gas type First", error(form, R.id.selectgastypespinner));
        assertNull(error(form, R.id.licenceplateedt));
        // Lets pending work run, so the checks that follow can see that nothing was sent.
        settle();
        assertFalse(form.isFinishing());
        // User 3 still has no vehicles, so no request reached the service.
        assertEquals("nothing sent", 0, call("GetUserVehicleByUserId", "{\"userId\":3}").getAsJsonArray("result").size());
    }

    @Test
    public void thePickersWaitForTheEarlierChoicesAndANewYearClearsThem() throws Exception {
        signIn("ben@example.com", "secret3");
        Activity form = Robolectric.buildActivity(AddNewVehicleActivity.class,
                new Intent(app, AddNewVehicleActivity.class).putExtra("fromList", true)).setup().get();
        form.findViewById(R.id.selectmakespinner).performClick();
        // Make and model each need a year first, and the form shows a toast instead of opening a
        // picker.
        assertEquals("Selet Year First", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.selectmodelspinner).performClick();
        assertEquals("Selet Year First", ShadowToast.getTextOfLatestToast());
        answer(form, R.id.selectyearspinner, "2017");
        form.findViewById(R.id.selectmodelspinner).performClick();
        assertEquals("Selet Make First", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started a picker.
        assertNull(started(form));

        form.findViewById(R.id.selectmakespinner).performClick();
        Intent makes = started(form);
        // The make picker receives the chosen year as its "year" extra.
        assertEquals("2017", makes.getStringExtra("year"));
        shadowOf(form).receiveResult(makes, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "Honda"));
        answer(form, R.id.selectmodelspinner, "CR-V");
        final ImageView car = form.findViewById(R.id.colorCar);
        // The image follows the chosen model before any save.
        waitFor(() -> drawn(car) == R.mipmap.vehicle_suv_small);

        answer(form, R.id.selectyearspinner, "2016");
        // Choosing a different year clears both make and model.
        assertEquals("2016||", texts(form.findViewById(R.id.selectyearspinner)).trim() + "|"
                + texts(form.findViewById(R.id.selectmakespinner)).trim() + "|" + texts(form.findViewById(R.id.selectmodelspinner)).trim());
    }
}
