/*
 * Tests the vehicle list screen against the backend: the rows, which row is checked as the current
 * vehicle, choosing a row, and deleting after a confirmation dialog, including the refusal for a
 * vehicle that is in an open order. Vehicles are added and counted with call, whose parsed JSON
 * answer is read directly. A chosen vehicle is checked through the preferences the screen writes.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belmevan.gasdeliveryapp.activities.VehicleInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VehicleListTest extends OrderingTestBase {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    private static boolean checked(Activity screen, int position) {
        return ((CheckBox) row(list(screen), position).findViewById(R.id.vehicleCheckbox)).isChecked();
    }

    private int addHighlander(int userId) throws Exception {
        // Adds a vehicle with gas type 2 and returns its id from result.vehicleId; the first test
        // expects this model to be shown and stored as a large SUV.
        return call("InsertUserVehicle", "{\"userId\":" + userId + ",\"year\":\"2016\",\"make\":\"Toyota\","
                + "\"model\":\"Highlander\",\"licencePlate\":\"HIGH42\",\"gasTypeId\":2,\"colorCode\":\"#1E3F9E\"}")
                .getAsJsonObject("result").get("vehicleId").getAsInt();
    }

    private int vehicleCount(int userId) throws Exception {
        // Counts the user's vehicles on the backend, so deletes are checked independently of what
        // the list on screen shows.
        return call("GetUserVehicleByUserId", "{\"userId\":" + userId + "}").getAsJsonArray("result").size();
    }

    @Test
    public void adaSeesHerVehiclesWithTheCurrentOneCheckedAndATapChoosesAnother() throws Exception {
        int highlander = addHighlander(1);
        final VehicleInfoActivity screen = drawer(home("ada@example.com", "secret1"), 0, VehicleInfoActivity.class).get();
        // Waits for an adapter that holds both vehicles, with the seeded one first and the added
        // one second.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list(screen), 0)).contains("Camry"));
        assertTrue(texts(row(list(screen), 1)).contains("Highlander"));
        // The seeded vehicle starts checked as the current one, and the added one does not.
        assertTrue(checked(screen, 0));
        assertFalse(checked(screen, 1));
        // drawn gives the resource the image was made from; the added model must use the large SUV
        // picture.
        assertEquals(R.mipmap.vehicle_suv_large, drawn((ImageView) row(list(screen), 1).findViewById(R.id.carinfoImage)));

        row(list(screen), 1).findViewById(R.id.vehicleinfolayout).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Tapping a row finishes the screen with RESULT_OK and stores the choice as preference
        // strings. For the added vehicle these are its id, the model, type suv, size large, the
        // plate and gas type 2, joined with spaces here so one comparison covers them all.
        assertEquals(highlander + " Highlander suv large HIGH42 2", prefs.getString("UserVehicleId", "") + " "
                + prefs.getString("Model", "") + " " + prefs.getString("Vehicletype", "") + " "
                + prefs.getString("VehicleSize", "") + " " + prefs.getString("LicencePlate", "") + " "
                + prefs.getString("GasTypeId", ""));
    }

    @Test
    public void aVehicleInAnOpenOrderCanBeNeitherChosenNorRemoved() throws Exception {
        signIn("ada@example.com", "secret1");
        // Vehicle 10 is first put into an open fill-up order, so both choosing it and removing it
        // must then be refused.
        call("SendFillUpRequest", "{\"customerId\":1,\"userVehicleId\":10,\"cardId\":20,\"deliveryTimeId\":2,"
                + "\"deliveryAddress\":\"1001 Main St\",\"deliveryZipCode\":\"77002\"}");
        final Activity screen = Robolectric.buildActivity(VehicleInfoActivity.class,
                new Intent(app, VehicleInfoActivity.class).putExtra("vehicleid", 10)).setup().get();
        waitFor(() -> list(screen).getAdapter() != null);
        row(list(screen), 0).findViewById(R.id.vehicleinfolayout).performClick();
        // Only the first line of the trimmed dialog text is compared.
        assertEquals("Vehicle is already in Order. Please select other vehicle", dialogText().trim().split("\n")[0]);
        assertFalse(screen.isFinishing());

        row(list(screen), 0).findViewById(R.id.deleteCarInfo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is confirmed, but the backend refuses it. The toast gives the reason, and
        // both the list and the backend still hold the one vehicle.
        waitFor(() -> "This vehicle has an open order and can't be removed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals(1, vehicleCount(1));
    }

    @Test
    public void deleteAsksThenRemovesTheVehicle() throws Exception {
        signIn("ada@example.com", "secret1");
        // Vehicle 10 is stored as the current choice, so the test can later see that the delete
        // clears it.
        prefs.edit().putString("UserVehicleId", "10").putString("Model", "Camry").commit();
        final Activity screen = Robolectric.buildActivity(VehicleInfoActivity.class,
                new Intent(app, VehicleInfoActivity.class).putExtra("vehicleid", 10)).setup().get();
        waitFor(() -> list(screen).getAdapter() != null);
        row(list(screen), 0).findViewById(R.id.deleteCarInfo).performClick();
        assertTrue(dialogText().contains("Are you sure you want to remove this vehicle?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // Answering No deletes nothing on the backend.
        assertEquals(1, vehicleCount(1));

        row(list(screen), 0).findViewById(R.id.deleteCarInfo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 0);
        assertEquals("Vehicle removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vehicleCount(1));
        // Deleting the current vehicle sets UserVehicleId and Model to the string 0, so the joined
        // value reads 0 0.
        assertEquals("0 0", prefs.getString("UserVehicleId", "") + " " + prefs.getString("Model", ""));
    }

}
