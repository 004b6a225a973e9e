/*
 * Launches the app the way a launcher does and checks the guest Home screen: the prices set on the
 * backend, the SIGN IN entry, and a price dialog that appears on the first launch but not on the
 * second.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends BackendTestBase {

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void guestHomeShowsTheServicePricesAndThePriceDialogOnce() throws Exception {
        // A fixed ANDROID_ID makes both launches in this test run as the same device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        backend.setPrices(3.05, 3.45, 0.5);
        final Activity home = launch();
        waitFor(() -> ((TextView) home.findViewById(R.id.regularfualprice)).getText().toString().contains("3.05"));
        assertTrue(((TextView) home.findViewById(R.id.premiumfualprice)).getText().toString().contains("3.45"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("SIGN IN"));
        // The dialog text doubles as the failure message, so a failed assertion shows what was on
        // screen.
        assertTrue(dialogText(), dialogText().contains("TAP TO CONTINUE"));

        // ShadowDialog.reset forgets the dialogs recorded so far, so a null latest dialog after
        // the second launch means that launch opened none.
        ShadowDialog.reset();
        launch();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
