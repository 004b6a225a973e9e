/*
 * Drives the open-orders screen (MultipleOrdersStatus) against the test backend. Orders, driver
 * moves and messages are first made through the service calls of OrdersTestBase. Then the screen
 * is built with Robolectric, and its pages, countdowns, map pins, drawer and result are read back.
 * Each test waits with waitFor for the screen's asynchronous loads before it asserts, and moves
 * timers by advancing the main looper's clock. Pages are found by the licence plate they show,
 * ABC1234 for the Camry order and XYZ987 for the CR-V, not by their position in the pager.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.AboutActivity;
import com.belmevan.gasdeliveryapp.activities.BeepBeepActivity;
import com.belmevan.gasdeliveryapp.activities.ListPaymentCardActivity;
import com.belmevan.gasdeliveryapp.activities.MultipleOrdersStatus;
import com.belmevan.gasdeliveryapp.activities.MyOrdersActivity;
import com.belmevan.gasdeliveryapp.activities.NotificationActivity;
import com.belmevan.gasdeliveryapp.activities.SettingActivity;
import com.belmevan.gasdeliveryapp.activities.VehicleInfoActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenOrdersTest extends OrdersTestBase {

    /**
     * Reaches the Google map inside the screen's multiordermap fragment so its markers and camera
     * can be read; the cast needs the activity to be an AppCompatActivity.
     */
    private static GoogleMap map(Activity orders) {
        return ((SupportMapFragment) ((AppCompatActivity) orders).getSupportFragmentManager()
                .findFragmentById(R.id.multiordermap)).getMap();
    }

    @Test
    public void homeBadgeOpensOnePagePerOpenOrderWithItsPin() throws Exception {
        // Camry order on delivery window 2 (shown as FAST 3hr); its id is kept so that only this
        // order gets a driver and a message.
        int camry = order();
        // The CR-V order uses window 1 with an empty note and no promo code, and it never gets a
        // driver.
        order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0);
        driver(camry, 2);
        // One unread driver message, so the Camry page's unread count reads 1 below while the CR-V
        // page hides its count.
        driverSays(camry, "On my way");
        final Activity home = adaHome();
        // Waits for both the order badge and the prices, because they load separately and both are
        // read next.
        waitFor(() -> home.findViewById(R.id.ordercountlayout).isShown() && text(home, R.id.regularfualprice).equals("$2.49"));
        assertEquals("2", text(home, R.id.ordercount));

        home.findViewById(R.id.ordercountlayout).performClick();
        Intent next = started(home);
        assertEquals(MultipleOrdersStatus.class.getName(), next.getComponent().getClassName());
        // The intent Home started is replayed into a new activity, as the system would launch it.
        final Activity orders = Robolectric.buildActivity(MultipleOrdersStatus.class, next).setup().get();
        // Waits until the CR-V page shows its model, so both pages are built before either is
        // read.
        waitFor(() -> page(orders, "XYZ987").contains("CR-V"));
        assertEquals("2", text(orders, R.id.ordercount));
        String camryPage = page(orders, "ABC1234");
        // Appending a newline makes each phrase end a line of the page's text, so "Regular $2.49 "
        // must match with its trailing space.
        for (String shown : new String[]{"Camry", "Pop your gas cap!", "FAST 3hr", "Regular $2.49 ", "•••• 1111",
                "Gate code 12"}) {
            assertTrue(shown + " in " + camryPage, camryPage.contains(shown + "\n"));
        }
        assertEquals("1", ((TextView) onPage(orders, "ABC1234", R.id.unreadMsgCount)).getText().toString());
        String crvPage = page(orders, "XYZ987");
        // The CR-V has no driver yet, so it shows the request-sent state; its premium price
        // carries the one-hour window's surcharge, and its empty note reads as none.
        for (String shown : new String[]{"Fyul Request Sent", "ULTRA FAST 1hr", "Premium $2.89 (+$0.25/gal)", "none"}) {
            assertTrue(shown + " in " + crvPage, crvPage.contains(shown + "\n"));
        }
        assertFalse(onPage(orders, "XYZ987", R.id.unreadMsgCount).isShown());

        // The windows count down: 3 and 1 hours less 1½ minutes; each bar shows the time gone of its whole window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // 3:00:00 less 90 seconds is 2:58:30, shown as 02:58, and 1:00:00 less 90 seconds gives
        // 00:58, so the seconds are cut off rather than rounded.
        assertEquals("02:58", ((TextView) onPage(orders, "ABC1234", R.id.timebgtxt)).getText().toString());
        assertEquals("00:58", ((TextView) onPage(orders, "XYZ987", R.id.timebgtxt)).getText().toString());
        assertEquals(2, ((SeekBar) onPage(orders, "ABC1234", R.id.seekbar)).getProgress());
        assertEquals(2, ((SeekBar) onPage(orders, "XYZ987", R.id.seekbar)).getProgress());

        List<LatLng> pins = new ArrayList<>();
        // Each open order's delivery spot gets a marker, so two orders give exactly two pins at
        // their coordinates.
        for (Marker marker : map(orders).getMarkers()) {
            pins.add(marker.getPosition());
        }
        assertEquals(2, pins.size());
        assertTrue(pins.contains(new LatLng(29.75, -95.36)) && pins.contains(new LatLng(29.72, -95.40)));
        // The address line starts on the first order, the Camry.
        assertEquals("1 Main St, Houston", text(orders, R.id.multiorderaddress));

        // The badge moves to the next order: the address and the map follow.
        orders.findViewById(R.id.ordercountlayout).performClick();
        // Runs one frame so the pager's smooth scroll to the next page ends before the address and
        // camera are read.
        frame(orders);
        assertEquals("9 Oak Ave, Houston", text(orders, R.id.multiorderaddress));
        // The camera is now centred on the second order's delivery coordinates.
        assertEquals(new LatLng(29.72, -95.40), map(orders).getCameraPosition().target);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackAsksForANewOrder() throws Exception {
        // One open order is enough to reach the drawer and the menu links.
        order();
        final Activity orders = openOrders();
        final ListView menu = (ListView) orders.findViewById(R.id.list_drawer);
        final ShadowActivity screen = shadowOf(orders);
        openDrawer(orders);
        shadowOf(menu).clickFirstItemContainingText("Vehicles");
        assertEquals(VehicleInfoActivity.class.getName(), started(orders).getComponent().getClassName());
        // The payment row hands over the default card once the screen has heard it.
        waitFor(() -> {
            shadowOf(menu).clickFirstItemContainingText("Payment");
            Intent cards = started(orders);
            assertEquals(ListPaymentCardActivity.class.getName(), cards.getComponent().getClassName());
            // getIntExtra returns 0 when cardId is missing, so the loop keeps clicking until card
            // 20 from the order setup has loaded and is handed over.
            return cards.getIntExtra("cardId", 0) == 20;
        });
        // Label and screen pairs for rows checked the same way: each click must start exactly that
        // activity.
        Object[][] opens = {{"Order History", MyOrdersActivity.class}, {"Beep Beep", BeepBeepActivity.class},
                {"Notifications", NotificationActivity.class}};
        for (Object[] item : opens) {
            shadowOf(menu).clickFirstItemContainingText((String) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), started(orders).getComponent().getClassName());
        }
        orders.findViewById(R.id.helpTxt).performClick();
        assertEquals(AboutActivity.class.getName(), started(orders).getComponent().getClassName());
        orders.findViewById(R.id.settingTxt).performClick();
        assertEquals(SettingActivity.class.getName(), started(orders).getComponent().getClassName());

        // Back finishes the screen with RESULT_OK and a result intent whose newOrderReq is true.
        orders.onBackPressed();
        assertTrue(orders.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        assertTrue(screen.getResultIntent().getBooleanExtra("newOrderReq", false));
    }

    @Test
    public void aSingleOrderHasNoBadgeAndTheScreenClosesWhenNoOrderIsLeft() throws Exception {
        int camry = order();
        signIn("ada@example.com", "secret1");
        // Built through a controller so that the test can pause and resume the screen to force
        // reloads.
        ActivityController<MultipleOrdersStatus> controller = Robolectric.buildActivity(MultipleOrdersStatus.class,
                new Intent(app, MultipleOrdersStatus.class)).setup();
        final Activity orders = controller.get();
        waitFor(() -> page(orders, "ABC1234").contains("Camry"));
        // With a single order, the badge for switching orders stays hidden and the pager holds one
        // page.
        assertFalse(orders.findViewById(R.id.ordercountlayout).isShown());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.pager)).getAdapter().getCount());

        // A refresh rebuilds the page, and the old page's countdown stops with it.
        final TextView old = (TextView) onPage(orders, "ABC1234", R.id.timebgtxt);
        // Pausing and resuming makes the screen fetch its orders again and rebuild its pages.
        controller.pause().resume();
        // Waits for exactly one page and a new countdown view, so the old page was replaced rather
        // than added to.
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.pager)).getChildCount() == 1
                && onPage(orders, "ABC1234", R.id.timebgtxt) != old);
        // Blanking the old view and letting 90 seconds pass shows whether its countdown still
        // writes to it; text that stays empty means its timer stopped.
        old.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("", old.getText().toString());

        // The driver cancels (status 6), which leaves no open order for the next reload.
        driver(camry, 6);
        controller.pause().resume();
        // With no open order left, the screen finishes itself and sets newOrderReq in its result.
        waitFor(orders::isFinishing);
        assertTrue(shadowOf(orders).getResultIntent().getBooleanExtra("newOrderReq", false));
    }

    @Test
    public void aLostConnectionIsToldAndThePagesStay() throws Exception {
        order();
        signIn("ada@example.com", "secret1");
        ActivityController<MultipleOrdersStatus> controller = Robolectric.buildActivity(MultipleOrdersStatus.class,
                new Intent(app, MultipleOrdersStatus.class)).setup();
        final Activity orders = controller.get();
        waitFor(() -> page(orders, "ABC1234").contains("Camry"));

        // Stopping the backend makes the next reload fail.
        backend.stop();
        controller.pause().resume();
        waitFor(() -> dialogText().contains("Please Check Internet Connection"));
        // The failed reload keeps the pages already shown, and the screen stays open.
        assertTrue(page(orders, "ABC1234").contains("Camry"));
        assertFalse(orders.isFinishing());
    }
}
