/*
 * Tests registration on the sign-in screen in its register mode. openRegister builds Home and runs
 * the registration service so a device token exists. It then follows REGISTER to SignInActivity,
 * which shows the register layout for logintag 2. next taps NEXT, advances the looper 100 ms for
 * the delayed SMS step and returns the dialog text. One test walks the form checks in order, and
 * the other completes sign-up with the SMS code the backend sent.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.belmevan.gasdeliveryapp.gcm.RegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends BackendTestBase {

    private Activity openRegister() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Running the registration service stores deviceToken in prefs, which the final check
        // compares with the token the server holds after sign-up.
        Robolectric.buildIntentService(RegistrationIntentService.class, shadowOf(app).getNextStartedService()).handleIntent();
        home.findViewById(R.id.registerbtn).performClick();
        Intent open = started(home);
        assertEquals(SignInActivity.class.getName(), open.getComponent().getClassName());
        // logintag 2 is what makes the sign-in screen show its register layout, as the assertion
        // below confirms.
        assertEquals(2, open.getIntExtra("logintag", 0));
        Activity register = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, register.findViewById(R.id.registerLayout).getVisibility());
        return register;
    }

    /** NEXT: the form's checks run, then the SMS goes out 100 ms later. */
    private String next(Activity register) {
        register.findViewById(R.id.nextbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returns the dialog text, so a caller can read a validation message or wait for the code
        // dialog.
        return dialogText();
    }

    /**
     * The code goes into the dialog's mobileNumber field, and tapping verify submits it.
     */
    private void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.mobileNumber)).setText(code);
        dialog.findViewById(R.id.verify).performClick();
    }

    @Test
    public void registerWithTheSmsCodeOpensHomeSignedIn() throws Exception {
        Activity register = openRegister();
        type(register, R.id.firstnameedt, "Cleo");
        type(register, R.id.lastnameedt, "Park");
        type(register, R.id.emailedt, "cleo@example.com");
        type(register, R.id.pwdedt, "secret9");
        type(register, R.id.phoneedt, "+15555550123");
        next(register);
        waitFor(() -> dialogText().contains("ENTER VERIFICATION CODE"));
        assertEquals("code has been sent to +15555550123", ShadowToast.getTextOfLatestToast());
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // Removing non-digits from the backend's last SMS to this number leaves just the code.
        String code = backend.lastSmsTo("+15555550123").replaceAll("\\D", "");

        // An empty code is refused with a toast before any check against the sent code.
        enterCode(codeDialog, "");
        assertEquals("Code can't be empty", ShadowToast.getTextOfLatestToast());
        // Prefixing a 1 always gives a wrong code, because the string is one digit longer, so the
        // dialog stays open.
        enterCode(codeDialog, "1" + code);
        assertEquals("Please enter correct code", ShadowToast.getTextOfLatestToast());
        assertTrue(codeDialog.isShowing());
        enterCode(codeDialog, code);
        assertFalse(codeDialog.isShowing());

        // A one-element array lets the lambda store the started intent, since a captured local
        // variable cannot be reassigned.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = started(register)) != null);
        Intent homeIntent = started[0];
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.navigationDrawer);
        // An unlocked drawer and the full name in the header show that Home opened signed in.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals("Cleo Park", ((TextView) home.findViewById(R.id.txtUserNameFull)).getText().toString());
        // Sign-up sent the device token stored by openRegister to the server.
        assertEquals(prefs.getString("deviceToken", null), backend.deviceTokenOf("cleo@example.com"));
        // Logging in on the backend shows that the number typed in the form was saved with the new
        // account.
        assertTrue(callService("Login", "{\"email\":\"cleo@example.com\",\"password\":\"secret9\",\"roleId\":1}")
                .contains("\"mobileNumber\":\"+15555550123\""));
    }

    @Test
    public void formChecksRunInOrderAndANumberWithoutCountryCodeIsRefused() throws Exception {
        Activity register = openRegister();
        // Each tap of NEXT reports only the first failing check, so the fields are filled one at a
        // time in the order checked.
        assertTrue(next(register).contains("Please enter first name"));
        type(register, R.id.firstnameedt, "Cleo");
        assertTrue(next(register).contains("Please enter last name"));
        type(register, R.id.lastnameedt, "Park");
        assertTrue(next(register).contains("Please enter email"));
        type(register, R.id.emailedt, "cleo@example");
        assertTrue(next(register).contains("Please enter valid email"));
        type(register, R.id.emailedt, "cleo@example.com");
        assertTrue(next(register).contains("Please enter password"));
        // Five characters are refused and six are accepted, so the minimum password length is 6.
        type(register, R.id.pwdedt, "12345");
        assertTrue(next(register).contains("Password should not be less than 6 Characters"));
        type(register, R.id.pwdedt, "123456");
        assertTrue(next(register).contains("Please enter mobile number"));

        // A number without a leading + and country code passes the empty check but is refused
        // later, after the looper delay.
        type(register, R.id.phoneedt, "5555550123");
        next(register);
        waitFor(() -> dialogText().contains("Please enter valid phone number with country code"));
        // A null last SMS shows that no code was sent to the refused number.
        assertNull(backend.lastSmsTo("5555550123"));
    }
}
