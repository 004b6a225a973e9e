/*
 * Checks cancelling an order from CancleActivity. A reason picker dialog opens with the screen;
 * the chosen reason and a comment are sent, and the order's status is read back from user 1's
 * order history. Cancelling from the open-orders list also closes that list. With no reason
 * picked, the picker reopens and nothing is sent. An order the driver has moved through statuses 2
 * to 5 is refused and keeps status 5.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.CancleActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CancelOrderTest extends OrdersTestBase {

    /**
     * Opens the cancel screen directly for an order id, skipping the orders list.
     */
    private Activity cancelScreen(int orderId) {
        return Robolectric.buildActivity(CancleActivity.class,
                new Intent(app, CancleActivity.class).putExtra("orderId", orderId)).setup().get();
    }

    /**
     * Clicks the first row holding this text in the latest dialog; the picker must close on the
     * pick.
     */
    private static void pick(String reason) {
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf((ListView) picker.findViewById(R.id.models_list_view)).clickFirstItemContainingText(reason);
        assertFalse(picker.isShowing());
    }

    /**
     * Scans user 1's order history from the service for the order and gives its status id.
     */
    private int status(int orderId) throws Exception {
        for (com.google.gson.JsonElement o : call("GetOrderHistoryByUser", "{\"userId\":1}").getAsJsonArray("result")) {
            if (((JsonObject) o).get("orderId").getAsInt() == orderId) {
                return ((JsonObject) o).get("orderStatusId").getAsInt();
            }
        }
        // A missing order fails the test rather than giving a default status.
        throw new AssertionError("no order " + orderId);
    }

    @Test
    public void cancellingWithAReasonTakesTheOrderOffTheOpenList() throws Exception {
        int camry = order();
        final Activity orders = openOrders();
        socketReady();
        onPage(orders, "ABC1234", R.id.cancleorder).performClick();
        Intent next = started(orders);
        assertEquals(CancleActivity.class.getName(), next.getComponent().getClassName());
        final Activity cancel = Robolectric.buildActivity(CancleActivity.class, next).setup().get();

        // texts ends each view's text with a newline, so each reason must end a row, not merely
        // appear inside a longer text.
        String reasons = dialogText();
        for (String reason : app.getResources().getStringArray(R.array.cancellation_reasons)) {
            assertTrue(reason, reasons.contains(reason + "\n"));
        }
        pick("Found gas elsewhere");
        assertEquals("Found gas elsewhere", text(cancel, R.id.cancleresonspinner));
        type(cancel, R.id.commentedt, "A station opened next door");
        cancel.findViewById(R.id.cancleorderbtn).performClick();
        waitFor(cancel::isFinishing);
        assertEquals("Your order has been cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(6, status(camry));
        // The open-orders screen closes too once the cancel goes through.
        waitFor(orders::isFinishing);
    }

    @Test
    public void withoutAReasonThePickerOpensAgainAndNothingIsSent() throws Exception {
        int camry = order();
        signIn("ada@example.com", "secret1");
        Activity cancel = cancelScreen(camry);
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        // With no reason picked, the cancel button opens a fresh picker instead of sending; settle
        // gives any stray call time to show before the status is read.
        cancel.findViewById(R.id.cancleorderbtn).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        settle();
        assertFalse(cancel.isFinishing());
        assertEquals(1, status(camry));

        again.dismiss();
        // Tapping the reason field also reopens the picker.
        cancel.findViewById(R.id.cancleresonspinner).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedCancelIsToldAndTheScreenStays() throws Exception {
        int camry = order();
        // Steps the order through statuses 2, 3, 4 and 5 in turn, as the driver would.
        for (int status = 2; status <= 5; status++) {
            driver(camry, status);
        }
        signIn("ada@example.com", "secret1");
        final Activity cancel = cancelScreen(camry);
        pick("Ordered by mistake");
        cancel.findViewById(R.id.cancleorderbtn).performClick();
        // The refusal comes back from the service on another thread, so the toast is awaited
        // rather than read at once.
        waitFor(() -> "This order is already completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertEquals(5, status(camry));
    }
}
