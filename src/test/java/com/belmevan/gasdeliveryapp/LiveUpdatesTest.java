/*
 * Tests how Home and the open-orders screen react to pushes from the backend fake: price changes,
 * rain-out notices, driver availability, order status steps and the completion dialog. Other tests
 * check that pushes reach only screens that are still alive and belong to the pushed user. Each
 * test calls socketReady after opening a screen and before its first push.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveUpdatesTest extends OrdersTestBase {

    /** The order's completion time as the dialog shows it, in local time. */
    private String completedAt(int orderId) throws Exception {
        // The order is found in user 1's history fetched from the backend, using the same data the
        // dialog is expected to show.
        for (com.google.gson.JsonElement o : call("GetOrderHistoryByUser", "{\"userId\":1}").getAsJsonArray("result")) {
            if (o.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                // The server time is parsed as UTC in "yyyy-MM-dd HH:mm:ss" and formatted in the
                // default zone as "dd-MM-yyyy hh:mm a", matching the dialog text.
                SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                server.setTimeZone(TimeZone.getTimeZone("UTC"));
                return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                        .format(server.parse(o.getAsJsonObject().get("completedDateTime").getAsString()));
            }
        }
        // Reached only when no order in the history has that id.
        throw new AssertionError("no order " + orderId);
    }

    /**
     * Checks the latest dialog shown: amount, gallons line and completion time, plus a vehicle
     * image created from the small car mipmap.
     */
    private static void assertCompletionDialog(String amount, String gallons, String time) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(amount, ((TextView) dialog.findViewById(R.id.OrderAmount)).getText().toString());
        assertEquals(gallons, ((TextView) dialog.findViewById(R.id.OrderGallonFilled)).getText().toString());
        assertEquals(time, ((TextView) dialog.findViewById(R.id.OrderCompletedTime)).getText().toString());
        ImageView vehicle = (ImageView) dialog.findViewById(R.id.orderVehicle);
        assertEquals(R.mipmap.vehicle_car_small, shadowOf(vehicle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aUserWhoSignsInOnHomeGetsItsUpdates() throws Exception {
        final Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A guest Home starts sign-in, and the sign-in result is handed back to the same Home by
        // hand.
        home.findViewById(R.id.signinbtn).performClick();
        Intent open = started(home);
        final Activity signIn = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        type(signIn, R.id.emailusernameedt, "ada@example.com");
        type(signIn, R.id.passwordedt, "secret1");
        signIn.findViewById(R.id.signinbtn).performClick();
        waitFor(signIn::isFinishing);
        shadowOf(home).receiveResult(open, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        socketReady();
        // The push must reach the Home that opened as a guest, which shows that signing in
        // connected it to updates.
        backend.setPrices(2.59, 2.99, 0.30);
        waitFor(() -> text(home, R.id.regularfualprice).equals("$2.59"));
    }

    @Test
    public void homeFollowsPricesRainDriversAndCompletedOrders() throws Exception {
        int camry = order();
        final Activity home = adaHome();
        socketReady();
        // $2.49 is expected as the starting regular price before any push.
        waitFor(() -> text(home, R.id.regularfualprice).equals("$2.49"));

        backend.setPrices(2.59, 2.99, 0.30);
        waitFor(() -> text(home, R.id.regularfualprice).equals("$2.59"));
        assertEquals("$2.99", text(home, R.id.premiumfualprice));
        assertEquals("+$0.30/gal", text(home, R.id.ultraFastUpchargeTxt));

        backend.setRainOut(true);
        waitFor(() -> dialogText().contains(app.getString(R.string.rainmsg)));

        backend.setDriverAvailable(2, false);
        // With driver 2 unavailable, the unavailable notice replaces the window buttons. Making
        // the driver available again reverses this.
        waitFor(() -> home.findViewById(R.id.fyulingUnavailabeLayout).isShown());
        assertFalse(home.findViewById(R.id.serviceButtonWindow).isShown());
        assertEquals("No driver is available right now. Please try again later.", text(home, R.id.fyulingUnText));
        backend.setDriverAvailable(2, true);
        waitFor(() -> home.findViewById(R.id.serviceButtonWindow).isShown());
        assertFalse(home.findViewById(R.id.fyulingUnavailabeLayout).isShown());

        // Statuses 2 to 5 are pushed in order, and the completion dialog is expected only after
        // them.
        for (int status = 2; status <= 5; status++) {
            driver(camry, status);
        }
        waitFor(() -> dialogText().contains("Gallons"));
        // The dialog should show $42.33 and 17.000 gallons of regular for the first order.
        assertCompletionDialog("$42.33", "17.000 Gallons of Regular Unleaded", completedAt(camry));
    }

    @Test
    public void openOrdersReloadOnOrderChangesAndCloseAfterTheLastCompletes() throws Exception {
        int camry = order();
        int crv = order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0);
        final Activity orders = openOrders();
        socketReady();
        waitFor(() -> text(orders, R.id.regularfualprice).equals("$2.49"));

        driver(camry, 2);
        // Status 2 puts the "Pop your gas cap!" hint on the first order's page (plate ABC1234).
        waitFor(() -> page(orders, "ABC1234").contains("Pop your gas cap!"));
        driverSays(camry, "Ten minutes away");
        // A driver message raises that page's unread count to 1.
        waitFor(() -> ((TextView) onPage(orders, "ABC1234", R.id.unreadMsgCount)).getText().toString().equals("1"));
        // Status 6 on the second order is expected to drop its page: one page remains, and no page
        // for XYZ987 has any text.
        driver(crv, 6);
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.pager)).getAdapter().getCount() == 1);
        assertEquals("", page(orders, "XYZ987"));
        backend.setPrices(2.59, 2.99, 0.30);
        waitFor(() -> text(orders, R.id.regularfualprice).equals("$2.59"));

        for (int status = 3; status <= 5; status++) {
            driver(camry, status);
        }
        waitFor(() -> dialogText().contains("Gallons"));
        assertCompletionDialog("$42.33", "17.000 Gallons of Regular Unleaded", completedAt(camry));
        // Tapping the dialog's button is expected to close it and finish the screen, since no open
        // orders remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.priceDialog).performClick();
        waitFor(orders::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aHomeThatIsGoneGetsNoMorePushes() throws Exception {
        signIn("ada@example.com", "secret1");
        ActivityController<HomeActivity> gone = Robolectric.buildActivity(HomeActivity.class).setup();
        socketReady();
        // The first Home is destroyed after its socket was ready. From then on, pushes must not
        // produce dialogs on it.
        gone.pause().stop().destroy();
        final Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        socketReady();
        backend.setRainOut(true);
        waitFor(() -> dialogText().contains(app.getString(R.string.rainmsg)));
        settle();
        int shown = 0;
        // Rain notices are counted across all shown dialogs. A dialog's context wraps its
        // activity, so the base context tells which screen showed it. Exactly one notice must come
        // from the live Home.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView notice = (TextView) dialog.findViewById(R.id.aletText);
            if (notice != null && notice.getText().toString().equals(app.getString(R.string.rainmsg))) {
                Object from = ((ContextThemeWrapper) dialog.getContext()).getBaseContext();
                assertTrue("no notice on the screen that is gone", from != gone.get());
                shown += from == home ? 1 : 0;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void rainOutEndingShowsNoNotice() throws Exception {
        adaHome();
        socketReady();
        backend.setRainOut(false);
        // Settling first gives any late dialog time to appear, so the check that no notice shows
        // is meaningful.
        settle();
        assertFalse(dialogText().contains(app.getString(R.string.rainmsg)));
    }

    @Test
    public void eachUsersScreensGetTheirOwnPushes() throws Exception {
        int camry = order();
        final Activity adaHome = adaHome();
        socketReady(1);
        signIn("ben@example.com", "secret3");
        // Ben's Home is opened after he signs in, while Ada's Home is still alive.
        final Activity benHome = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
        socketReady(3);

        for (int status = 2; status <= 5; status++) {
            driver(camry, status);
        }
        waitFor(() -> dialogText().contains("Gallons"));
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every completion dialog still showing must belong to Ada's Home, and Ben's screen
            // must stay open.
            if (dialog.isShowing() && dialog.findViewById(R.id.OrderAmount) != null) {
                assertTrue("only Ada's screen shows her order",
                        ((ContextThemeWrapper) dialog.getContext()).getBaseContext() == adaHome);
            }
        }
        assertFalse(benHome.isFinishing());
    }
}
