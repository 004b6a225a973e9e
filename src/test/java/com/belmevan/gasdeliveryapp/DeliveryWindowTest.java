/*
 * Tests the two delivery window buttons on Home. Selecting one clears the other, and tapping the
 * selected one again clears both. The choice is stored in preferences under serviceWindowId (1 for
 * one hour, 2 for three hours, 0 for none), and a newly opened Home shows it again. A guest who
 * taps either button is sent to sign in, and nothing is selected or stored.
 */
package com.belmevan.gasdeliveryapp;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery window on Home: ULTRA FAST 1hr or FAST 3hr. */
public class DeliveryWindowTest extends BackendTestBase {

    @Test
    public void theWindowsExcludeEachOtherASecondTapClearsAndTheChoiceIsKept() throws Exception {
        signIn("ada@example.com", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.ultrafast1hrbtn);
        assertWindow(home, true, false, "Delivery time is approximately 1 hour", 1);
        tap(home, R.id.ultrafast3hrbtn);
        assertWindow(home, false, true, "Delivery time is approximately 3 hour", 2);

        // A new Home must read the stored 2 and open with the three-hour button selected.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertWindow(again, false, true, "Delivery time is approximately 3 hour", 2);
        tap(again, R.id.ultrafast1hrbtn);
        assertWindow(again, true, false, "Delivery time is approximately 1 hour", 1);
        // A second tap on the selected button clears the choice and stores 0.
        tap(again, R.id.ultrafast1hrbtn);
        assertWindow(again, false, false, "Select a delivery service", 0);
    }

    @Test
    public void aGuestTappingAWindowIsSentToRegister() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int id : new int[]{R.id.ultrafast1hrbtn, R.id.ultrafast3hrbtn}) {
            tap(home, id);
            Intent started = started(home);
            assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
            // Every guest tap must open sign-in with logintag 2.
            assertEquals(2, started.getIntExtra("logintag", 0));
            assertFalse(home.findViewById(id).isSelected());
        }
        // The default is 0 here, so the test also passes if the key was never written.
        assertEquals(0, prefs.getInt("serviceWindowId", 0));
    }

    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
    }

    private void assertWindow(HomeActivity home, boolean oneHour, boolean threeHours, String shown, int stored) {
        assertEquals(oneHour, ((Button) home.findViewById(R.id.ultrafast1hrbtn)).isSelected());
        assertEquals(threeHours, ((Button) home.findViewById(R.id.ultrafast3hrbtn)).isSelected());
        assertEquals(shown, ((TextView) home.findViewById(R.id.deliverytime)).getText().toString());
        // The default is -1, so a missing key fails the check even when 0 is expected.
        assertEquals(stored, prefs.getInt("serviceWindowId", -1));
    }
}
