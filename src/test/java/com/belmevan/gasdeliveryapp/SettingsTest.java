/*
 * Tests the settings screen: loading the profile, saving it with its notification switches, a
 * refused save, and signing out. settingsFrom opens the drawer of a Home, taps the given view and
 * builds the SettingActivity it starts. signOut taps sign out, waits for the screen to finish and
 * builds the Home it started with FLAG_ACTIVITY_CLEAR_TASK. backendUser logs in directly on the
 * backend, so a test can compare the server's copy of the profile with the one kept in prefs.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SettingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends BackendTestBase {

    /**
     * The notification toggles are SwitchCompat views, so the cast holds for the three switch ids
     * used here.
     */
    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    /** Settings opened from the drawer of a signed-in Home by the view with this id. */
    private static Activity settingsFrom(Activity home, int id) {
        // The drawer has to be open for its entries to be tapped, and both its settings entry and
        // its header open settings.
        openDrawer(home);
        home.findViewById(id).performClick();
        Intent intent = started(home);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Taps sign out and opens the Home the app then starts. */
    private static Activity signOut(final Activity settings) throws Exception {
        settings.findViewById(R.id.signOutBtn).performClick();
        // Settings finishes only after sign-out, so waiting for that ensures the Home intent has
        // been started.
        waitFor(settings::isFinishing);
        Intent intent = started(settings);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK shows that sign-out clears the back stack, so the signed-in
        // screens cannot be reached with Back.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Returns the result object of a direct Login call, which holds the profile and notification
     * flags as the server stores them.
     */
    private JsonObject backendUser(String email, String password) throws Exception {
        return JsonParser.parseString(callService("Login", "{\"email\":\"" + email + "\",\"password\":\""
                + password + "\",\"roleId\":1}")).getAsJsonObject().getAsJsonObject("result");
    }

    @Test
    public void settingsSaveTheProfileAndNotificationsAndSignOut() throws Exception {
        signIn("ada@example.com", "secret1");
        // A known token makes it possible to check later that sign-out clears it on the server but
        // keeps it on the device.
        prefs.edit().putString("deviceToken", "token-1").commit();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity settings = settingsFrom(home, R.id.settingTxt);
        assertEquals("Ada", text(settings, R.id.firstNameEdt));
        assertEquals("Stone", text(settings, R.id.lastNameEdt));
        assertEquals("ada@example.com", text(settings, R.id.emailEdt));
        assertEquals("+15555550101", text(settings, R.id.mobileEdt));
        // All three notification switches start on for this account.
        assertTrue(checked(settings, R.id.appNotificationSwitch) && checked(settings, R.id.emailNotificationSwitch)
                && checked(settings, R.id.smsNotificationSwitch));

        type(settings, R.id.firstNameEdt, "Adele");
        // A click toggles the SMS switch from on to off.
        settings.findViewById(R.id.smsNotificationSwitch).performClick();
        settings.findViewById(R.id.saveBtn).performClick();
        // prefs change only after the server accepts the save, so waiting on firstName also waits
        // for the reply.
        waitFor(() -> "Adele".equals(prefs.getString("firstName", null)));
        JsonObject user = backendUser("ada@example.com", "secret1");
        assertEquals("Adele", user.get("firstName").getAsString());
        assertFalse(user.get("smsNotification").getAsBoolean());
        // appNotification stays true, so only the switch that was changed is sent as changed.
        assertTrue(user.get("appNotification").getAsBoolean());
        // The notification flag is kept in prefs as the string "false", not as a boolean.
        assertEquals("false", prefs.getString("smsNotification", null));

        settings.finish();
        openDrawer(home);
        // The drawer header is rebuilt from the saved name, showing first and last name.
        assertEquals("Adele Stone", text(home, R.id.txtUserNameFull));

        // Opening settings again from the header layout shows that the switch state was kept.
        Activity settingsAgain = settingsFrom(home, R.id.navigation_header_layout);
        assertFalse(checked(settingsAgain, R.id.smsNotificationSwitch));
        Activity guestHome = signOut(settingsAgain);
        // Sign-out removes the device token from the server and userId from prefs, while the
        // device keeps its token.
        assertNull("the server forgot the device", backend.deviceTokenOf("ada@example.com"));
        assertNull(prefs.getString("userId", null));
        assertEquals("the device keeps its token", "token-1", prefs.getString("deviceToken", null));
        assertEquals(View.VISIBLE, guestHome.findViewById(R.id.signinLayout).getVisibility());
        assertTrue(texts(guestHome.findViewById(R.id.signinLayout)).matches("(?s).*SIGN IN.*REGISTER.*"));
        // A guest Home shows SIGN IN and REGISTER and keeps the drawer locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) guestHome.findViewById(R.id.navigationDrawer)).getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void aRefusedSaveKeepsTheStoredProfile() throws Exception {
        signIn("ada@example.com", "secret1");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        type(settings, R.id.firstNameEdt, "Adele");
        // The email belongs to another account, so the server refuses the whole save.
        type(settings, R.id.emailEdt, "ben@example.com");
        settings.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> dialogText().contains("This e-mail is already registered"));
        // Neither the first name nor the email is written to prefs when the save is refused.
        assertEquals("Ada", prefs.getString("firstName", null));
        assertEquals("ada@example.com", prefs.getString("email", null));
        // The server also keeps the old first name, so nothing from the refused save was stored.
        assertEquals("Ada", backendUser("ada@example.com", "secret1").get("firstName").getAsString());
    }

    @Test
    public void withTheServerDownSavingSaysSoAndSigningOutStillSignsOut() throws Exception {
        signIn("ada@example.com", "secret1");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The backend is stopped after settings has loaded, so only the save request fails.
        backend.stop();
        type(settings, R.id.firstNameEdt, "Adele");
        settings.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> dialogText().contains("Please Check Internet Connection"));
        assertEquals("Ada", prefs.getString("firstName", null));

        // Signing out still works while the server cannot be reached: loginstatus becomes false
        // and Home opens in guest mode.
        Activity guestHome = signOut(settings);
        assertFalse(prefs.getBoolean("loginstatus", false));
        assertEquals(View.VISIBLE, guestHome.findViewById(R.id.signinLayout).getVisibility());
    }
}
