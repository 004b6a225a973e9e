/*
 * Tests SET LOCATION on Home: the order of its checks, the rain-out notice and which screen opens
 * next. ShadowAddressBook stands in for the Geocoder with two addresses, one at MAIN and one at
 * ELM, and is reset before each test because its list is static. adasHome signs in and waits until
 * the vehicle and default card have loaded. nextScreen then waits for the next activity that Home
 * starts. A final test shows a missing vehicle or card being asked for before the order review.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belmevan.gasdeliveryapp.activities.AddNewVehicleActivity;
import com.belmevan.gasdeliveryapp.activities.AddPaymentCardActivity;
import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.OrderReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.belmevan.gasdeliveryapp.DeliverySpotTest.ELM;
import static com.belmevan.gasdeliveryapp.DeliverySpotTest.MAIN;
import static com.belmevan.gasdeliveryapp.DeliverySpotTest.moveMap;
import static com.belmevan.gasdeliveryapp.DeliverySpotTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SET LOCATION on Home: its checks, the rain-out notice and the next screen of the order. */
@Config(shadows = ShadowAddressBook.class)
public class SetLocationTest extends OrderingTestBase {

    @Before
    public void addresses() {
        // The address list is static and survives between tests, so it must be cleared before
        // adding this test's two addresses.
        ShadowAddressBook.reset();
        ShadowAddressBook.add(MAIN[0], MAIN[1], "77002", "1200 Main St", "Houston, TX 77002");
        ShadowAddressBook.add(ELM[0], ELM[1], "75201", "1500 Elm St", "Dallas, TX 75201");
    }

    @Test
    public void setLocationKeepsTheSpotAndOpensTheOrderReview() throws Exception {
        // Waiting for the vehicle and card first means the flow can reach the order review and not
        // stop at an add-vehicle or add-card screen.
        HomeActivity home = adasHome();
        moveMap(home, MAIN[0], MAIN[1], "1200 Main St");
        home.findViewById(R.id.ultrafast1hrbtn).performClick();
        home.findViewById(R.id.setlocationbtn).performClick();
        Intent next = nextScreen(home);
        assertEquals(OrderReviewActivity.class.getName(), next.getComponent().getClassName());
        // The 1-hour button leads to serviceWindowId 1 on the order review intent.
        assertEquals(1, next.getIntExtra("serviceWindowId", 0));
        assertEquals("1200 Main St", prefs.getString("deliveryAddress", null).trim());
        // The city comes from the Geocoder's locality, which ShadowAddressBook reads from the line
        // "Houston, TX 77002".
        assertEquals("Houston", prefs.getString("deliveryCity", null));
        assertEquals("77002", prefs.getString("deliveryZipCode", null));
        // The latitude is stored as a string, so it is parsed back and compared within 1e-9.
        assertEquals(MAIN[0], Double.parseDouble(prefs.getString("deliveryLatitude", null)), 1e-9);
    }

    @Test
    public void setLocationWantsAnAddressThenAWindowThenAServedZipCode() throws Exception {
        HomeActivity home = adasHome();
        View setLocation = home.findViewById(R.id.setlocationbtn);
        setLocation.performClick();
        // With no address entered, the address check comes first.
        assertTrue(dialogText().contains("Please enter location for delivery"));

        moveMap(home, ELM[0], ELM[1], "1500 Elm St");
        setLocation.performClick();
        assertTrue(dialogText().contains("Please select delivery time ULTRA FAST or FAST"));

        // The ELM address has zip 75201, which the test treats as not served, so that check comes
        // last, after an address and a window are chosen.
        home.findViewById(R.id.ultrafast3hrbtn).performClick();
        // Advancing three seconds shows that choosing a window alone does not reveal the
        // out-of-range notice, only tapping SET LOCATION does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, home.findViewById(R.id.outofrange).getVisibility());
        setLocation.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.outofrange).getVisibility());
        // Letting pending work finish before checking shows that no next screen opens after the
        // refusal.
        settle();
        assertNull(started(home));
    }

    @Test
    public void duringARainOutTheNoticeComesBeforeTheOrderReview() throws Exception {
        backend.setRainOut(true);
        HomeActivity home = adasHome();
        moveMap(home, MAIN[0], MAIN[1], "1200 Main St");
        home.findViewById(R.id.ultrafast3hrbtn).performClick();
        home.findViewById(R.id.setlocationbtn).performClick();
        // With rain-out on, SET LOCATION shows the notice first and starts nothing until it is
        // confirmed.
        waitFor(() -> dialogText().contains(app.getString(R.string.rainmsg)));
        assertNull(started(home));
        Dialog notice = ShadowDialog.getLatestDialog();
        // Confirming the notice continues to the same order review that opens when rain-out is
        // off.
        notice.findViewById(R.id.submittxtlayout).performClick();
        assertEquals(OrderReviewActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void withoutAVehicleOrACardTheFlowAsksForThemFirst() throws Exception {
        signIn("ben@example.com", "secret3");
        HomeActivity bens = openHome();
        moveMap(bens, MAIN[0], MAIN[1], "1200 Main St");
        bens.findViewById(R.id.ultrafast1hrbtn).performClick();
        bens.findViewById(R.id.setlocationbtn).performClick();
        // This account has no vehicle, so the flow opens AddNewVehicleActivity.
        assertEquals(AddNewVehicleActivity.class.getName(), nextScreen(bens).getComponent().getClassName());

        // Removes card 20, the card adasHome waits for, so the first account no longer has a
        // default card.
        call("RemoveCard", "{\"cardId\":20,\"userId\":1}");
        signIn("ada@example.com", "secret1");
        HomeActivity adas = openHome();
        // Only the vehicle is waited for here, since the card was removed and cardIdDefult will
        // not become 20.
        waitFor(() -> prefs.getString("UserVehicleId", "0").equals("10"));
        moveMap(adas, MAIN[0], MAIN[1], "1200 Main St");
        // The window Ben chose on this device is still chosen.
        adas.findViewById(R.id.setlocationbtn).performClick();
        Intent next = nextScreen(adas);
        assertEquals(AddPaymentCardActivity.class.getName(), next.getComponent().getClassName());
        // The address chosen on the map is passed on to the card screen, so the order can continue
        // after a card is added.
        assertEquals("1200 Main St", next.getStringExtra("deliveryAddress").trim());
    }

    /** Ada's Home once her vehicle and default card are known. */
    private HomeActivity adasHome() throws Exception {
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        // cardIdDefult is a private field of HomeActivity, read by reflection because the loaded
        // card is not visible in prefs.
        waitFor(() -> prefs.getString("UserVehicleId", "0").equals("10")
                && (int) ReflectionHelpers.getField(home, "cardIdDefult") == 20);
        return home;
    }

    private static Intent nextScreen(HomeActivity home) throws Exception {
        // A one-element array lets the lambda keep the started intent for the return.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(home)) != null);
        return next[0];
    }
}
