/*
 * Drives the sign-in screen under Robolectric against the backend: a sign-in started from Home and
 * handed back to it with RESULT_OK, a wrong password and malformed input, the mobile-number step
 * for a user who has no number, and the forgot-password dialog. Backend data is added and read
 * back with callService. Results are checked on views, toasts and dialogs and in the preferences
 * the sign-in writes.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends BackendTestBase {

    @Test
    public void signInFromHomeShowsTheSignedInHome() throws Exception {
        // Ada's second car has an open order: Home shows the badge and her free car
        String suv = callService("InsertUserVehicle", "{\"userId\":1,\"year\":\"2017\",\"make\":\"Honda\",\"model\":\"CR-V\","
                + "\"gasTypeId\":1,\"licencePlate\":\"XYZ987\",\"colorCode\":\"#FF0000\"}");
        // The new vehicle's id is read from result.vehicleId and put into the fill-up request, so
        // the open order is tied to this second car.
        int suvId = JsonParser.parseString(suv).getAsJsonObject().getAsJsonObject("result").get("vehicleId").getAsInt();
        callService("SendFillUpRequest", "{\"customerId\":1,\"userVehicleId\":" + suvId + ",\"cardId\":20,\"deliveryTimeId\":1,"
                + "\"deliveryAddress\":\"1 Main St\",\"deliveryZipCode\":\"77002\",\"deliveryLatitude\":29.76,\"deliveryLongitude\":-95.36}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.navigationDrawer);
        // As a guest the drawer is locked closed; the same drawer is checked again after sign-in
        // and must then be unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        home.findViewById(R.id.signinbtn).performClick();
        Intent open = started(home);
        assertEquals(SignInActivity.class.getName(), open.getComponent().getClassName());
        // Home must open sign-in with logintag 1; the default 0 makes a missing extra fail here.
        assertEquals(1, open.getIntExtra("logintag", 0));
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        type(signIn, R.id.emailusernameedt, "ada@example.com");
        type(signIn, R.id.passwordedt, "secret1");
        signIn.findViewById(R.id.signinbtn).performClick();
        waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // Robolectric does not pass the result back by itself, so the sign-in's result intent is
        // handed to Home as onActivityResult would receive it.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());

        TextView badge = (TextView) home.findViewById(R.id.ordercount);
        ImageView car = (ImageView) home.findViewById(R.id.carimage);
        // The wait needs the badge to read 1 (the one open order) and the shown car to be drawn
        // from R.mipmap.vehicle_car_small specifically, not merely to have some drawable.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("1") && car.isShown() && car.getDrawable() != null
                && shadowOf(car.getDrawable()).getCreatedFromResId() == R.mipmap.vehicle_car_small);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals("Ada Stone", ((TextView) home.findViewById(R.id.txtUserNameFull)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.signinLayout).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndBadInputItsAlert() throws Exception {
        // A wrong password shows the service's own message as a toast and keeps the screen open;
        // the false default means loginstatus also passes if the key was never written.
        Activity signIn = submitSignIn("ada@example.com", "secret2");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());
        assertFalse(prefs.getBoolean("loginstatus", false));

        // The same screen is reused. An e-mail with no domain suffix is rejected, and the dialog
        // is read right after the click with no wait, so this check is expected to run before any
        // network call.
        type(signIn, R.id.emailusernameedt, "ada@example");
        signIn.findViewById(R.id.signinbtn).performClick();
        assertTrue(dialogText().contains("Please enter valid email"));

        type(signIn, R.id.emailusernameedt, "ada@example.com");
        // A password of one space counts as invalid, so blank input must be rejected, not only an
        // empty field.
        type(signIn, R.id.passwordedt, " ");
        signIn.findViewById(R.id.signinbtn).performClick();
        assertTrue(dialogText().contains("Please enter a valid password"));
    }

    @Test
    public void aUserWithoutANumberVerifiesOneThatIsKept() throws Exception {
        // This user has no mobile number on the backend, so sign-in stops at the mobile-number
        // dialog instead of finishing.
        Activity signIn = submitSignIn("ben@example.com", "secret3");
        waitFor(() -> dialogText().contains("ENTER MOBILE NUMBER"));
        verifyNumber("+15555550188");
        assertTrue(signIn.isFinishing());
        assertEquals("+15555550188", prefs.getString("mobileNumber", null));
        // The number must be kept both in the preferences and on the backend; Login is called
        // again until its answer carries the new number, because the save can land after the
        // screen has closed.
        waitFor(() -> callService("Login", "{\"email\":\"ben@example.com\",\"password\":\"secret3\",\"roleId\":1}")
                .contains("\"mobileNumber\":\"+15555550188\""));
    }

    @Test
    public void forgotPasswordSendsTheRequestAndShowsTheAnswer() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("logintag", 1)).setup().get();
        type(signIn, R.id.emailusernameedt, "nobody@example.com");
        signIn.findViewById(R.id.forgotpwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.forgotpwdemail);
        // The forgot-password dialog is prefilled from the screen's e-mail field.
        assertEquals("nobody@example.com", email.getText().toString());
        dialog.findViewById(R.id.getpwd).performClick();
        waitFor(() -> "No account found for this e-mail".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown e-mail leaves the dialog open so it can be corrected; a known one closes it,
        // and the toast names the address.
        assertTrue(dialog.isShowing());

        email.setText("ada@example.com");
        dialog.findViewById(R.id.getpwd).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Your password has been sent to ada@example.com", ShadowToast.getTextOfLatestToast());
    }
}
