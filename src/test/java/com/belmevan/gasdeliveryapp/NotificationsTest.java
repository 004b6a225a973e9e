/*
 * Tests the notifications screen: order and price pushes appear as cards, newest first, and a pull
 * refreshes the list. A 20-second reload runs only while the screen is resumed. row builds a regex
 * for one card's text, and clock moves the main looper's time forward so scheduled reloads run.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends OrdersTestBase {

    private static RecyclerView list(Activity notifications) {
        return (RecyclerView) notifications.findViewById(R.id.recycler_view_notification);
    }

    private static int count(Activity notifications) {
        RecyclerView.Adapter<?> adapter = list(notifications).getAdapter();
        // Before the first load the adapter can be null, which counts as an empty list.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A notification card: sender's initial, title, message and local date, e.g. "17 Dec 2026, 04:57 PM". */
    private static String row(String initial, String title, String message) {
        // Pattern.quote escapes the fixed lines, and the date is matched only by its shape, so the
        // check does not depend on the clock or the time zone.
        return Pattern.quote(initial + "\n" + title + "\n" + message + "\n")
                + "\\d\\d \\w{3} \\d{4}, \\d\\d:\\d\\d [AP]M\n";
    }

    private static void clock(int seconds) {
        // Idling advances the fake clock and runs every main-thread task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void notificationsListWhatWasPushedNewestFirstAndAPullBringsNewOnes() throws Exception {
        int camry = order();
        driver(camry, 2);
        driver(camry, 5);
        backend.setPrices(2.59, 2.99, 0.30);
        Activity home = adaHome();
        openDrawer(home);
        shadowOf((ListView) home.findViewById(R.id.list_drawer)).clickFirstItemContainingText("Notifications");
        Intent next = started(home);
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        final Activity notifications = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        waitFor(() -> list(notifications).getChildCount() == 3);
        String shown = texts(list(notifications));
        // The three row patterns are joined and must match the whole text, which fixes their
        // order: newest first and nothing in between.
        assertTrue(shown, shown.matches(row("F", "Fyul Price Change", "New prices: regular $2.59, premium $2.99")
                + row("D", "Fyul Request Completed", "Your order #" + camry + " is complete: 17.000 gallons, $42.33")
                + row("D", "Fyul Request Accepted", "Your order #" + camry + " was accepted by Dan Rivers")));

        int crv = order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0);
        driver(crv, 2);
        // The pull must bring in the second order's acceptance as the new top card, with no timer
        // tick needed.
        pull(notifications, R.id.swipeRefreshLayout);
        waitFor(() -> count(notifications) == 4);
        assertTrue(texts(list(notifications).getChildAt(0))
                .startsWith("D\nFyul Request Accepted\nYour order #" + crv + " "));
    }

    @Test
    public void theListReloadsEvery20SecondsOnlyWhileShown() throws Exception {
        int camry = order();
        signIn("ada@example.com", "secret1");
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class)).setup();
        final Activity notifications = controller.get();
        // An empty list shows the no-entries text.
        waitFor(() -> notifications.findViewById(R.id.noordertxt).isShown());

        driver(camry, 2);
        // At 19 seconds the list must still be empty, and the one more second that completes 20
        // triggers the reload.
        clock(19);
        settle();
        assertEquals(0, count(notifications));
        clock(1);
        waitFor(() -> count(notifications) == 1);
        assertFalse(notifications.findViewById(R.id.noordertxt).isShown());

        // While paused, even 60 seconds must bring no reload.
        controller.pause();
        driver(camry, 3);
        clock(60);
        settle();
        assertEquals(1, count(notifications));

        controller.resume();
        // After resuming, each 20-second step is expected to reload. The status 4 push lands
        // between ticks and appears on the next one.
        clock(20);
        waitFor(() -> count(notifications) == 2);
        clock(20);
        driver(camry, 4);
        clock(20);
        waitFor(() -> count(notifications) == 3);
    }
}
