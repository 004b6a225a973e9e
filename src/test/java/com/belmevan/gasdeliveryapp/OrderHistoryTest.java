/*
 * Checks Ada's order history screen (MyOrdersActivity) and the order detail screen it opens.
 * Orders, driver moves and chat are first set up through service calls. Rows are matched by the
 * text they show and tapped to start OrderStatusActivity, whose fields are then compared with the
 * order's data. Empty, unfinished and refreshed lists are covered as well.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.MyOrdersActivity;
import com.belmevan.gasdeliveryapp.activities.OrderStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderHistoryTest extends OrdersTestBase {

    /**
     * Signs Ada in and opens the history screen directly, not through Home's drawer.
     */
    private Activity history() throws Exception {
        signIn("ada@example.com", "secret1");
        return Robolectric.buildActivity(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class))
                .setup().get();
    }

    /** Taps the history row that shows this text and opens the order screen it starts. */
    private static Activity open(Activity history, String shown) {
        // Searches only the rows the RecyclerView has laid out as children; the first row whose
        // text contains the phrase is tapped, and if none matches the test fails.
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                list.getChildAt(i).findViewById(R.id.myOrdercardlayout).performClick();
                Intent next = started(history);
                assertEquals(OrderStatusActivity.class.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(OrderStatusActivity.class, next).setup().get();
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    @Test
    public void historyListsEveryOrderAndATapShowsItsDetails() throws Exception {
        // Camry order with a note and promo code 1, which the details show as WELCOME25 together
        // with a driver discount.
        int camry = order(10, 2, "1 Main St, Houston", 29.75, -95.36, "Gate code 12", 1);
        driver(camry, 2);
        driverSays(camry, "On my way");
        // Ada answers the driver (sender 1 to receiver 2), so the chat holds two messages, one
        // each way.
        call("SendChatMessage", "{\"orderId\":" + camry + ",\"chatTypeId\":1,\"senderId\":1,\"receiverId\":2"
                + ",\"message\":\"Thanks\"}");
        // Marked completed (status 5) after the chat, so the order has a dispensed volume and an
        // amount to show.
        driver(camry, 5);
        // A second order that stays unassigned gives the list two rows in different states.
        order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0);
        final Activity home = adaHome();
        openDrawer(home);
        shadowOf((ListView) home.findViewById(R.id.list_drawer)).clickFirstItemContainingText("Order History");
        Intent next = started(home);
        assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
        final Activity history = Robolectric.buildActivity(MyOrdersActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        // The later order's row comes first, and each row gives its address and then its status.
        assertTrue(texts(list).contains("9 Oak Ave, Houston\nNot Assigned\n1 Main St, Houston\nCompleted\n"));

        Activity order = open(history, "Completed");
        assertEquals(String.valueOf(camry), text(order, R.id.orderidnumber));
        assertEquals("2016", text(order, R.id.year));
        assertEquals("Toyota", text(order, R.id.make));
        assertEquals("Camry", text(order, R.id.model));
        assertEquals("ABC1234", text(order, R.id.licencePlate));
        assertEquals("Fuel door on the left", text(order, R.id.vehicleNote));
        assertEquals("•••• 1111", text(order, R.id.creditCardNumber));
        assertEquals("1 Main St, Houston", text(order, R.id.deliveryAddress));
        assertEquals("Gate code 12", text(order, R.id.orderNote));
        assertEquals("WELCOME25", text(order, R.id.promoCode));
        assertEquals("$4.25", text(order, R.id.driverDiscount));
        assertEquals("17.000 Gallons", text(order, R.id.fuelVolumeDispensed));
        assertEquals("$38.08", text(order, R.id.amount));
        assertEquals("Dan", text(order, R.id.driverName));
        // Each chat row shows its message and then the sender's full name, in the order the
        // messages were sent.
        assertEquals("On my way\nDan Rivers\nThanks\nAda Stone\n",
                rows((ListView) order.findViewById(R.id.listview_chat)));
        assertTrue(order.findViewById(R.id.chatlayout).isShown());
    }

    @Test
    public void anUnfinishedOrderShowsNoneAndZeroesAndHidesWhatItLacks() throws Exception {
        order(10, 2, "1 Main St, Houston", 29.75, -95.36, "", 0);
        // One order stays unassigned; the other is cancelled (status 6) at once.
        driver(order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0), 6);
        final Activity history = history();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).contains("9 Oak Ave, Houston\nRequest cancelled\n1 Main St, Houston\nNot Assigned\n"));

        Activity order = open(history, "Not Assigned");
        // An empty note shows the app's none string; with no driver, the volume and amount read
        // zero and the name stays blank.
        assertEquals(app.getString(R.string.none), text(order, R.id.orderNote));
        assertEquals("0.000 Gallons", text(order, R.id.fuelVolumeDispensed));
        assertEquals("$0.00", text(order, R.id.amount));
        assertEquals("", text(order, R.id.driverName));
        // Promo code 0, no driver and no chat leave these three sections hidden.
        assertFalse(order.findViewById(R.id.promocodelayout).isShown());
        assertFalse(order.findViewById(R.id.driverDiscountLayout).isShown());
        assertFalse(order.findViewById(R.id.chatlayout).isShown());
    }

    @Test
    public void noOrdersIsSaidAndAPullBringsNewOnes() throws Exception {
        final Activity empty = history();
        // With no orders yet, the empty-list message shows.
        waitFor(() -> empty.findViewById(R.id.noordertxt).isShown());

        order();
        // A fresh screen loads the order placed after the first screen opened, and the empty
        // message hides.
        final Activity history = Robolectric.buildActivity(MyOrdersActivity.class,
                new Intent(app, MyOrdersActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(history.findViewById(R.id.noordertxt).isShown());
        order(secondVehicle(), 1, "9 Oak Ave, Houston", 29.72, -95.40, "", 0);
        // A swipe down refreshes the list, which then also holds the order added after it loaded.
        pull(history, R.id.swipeRefreshLayout);
        waitFor(() -> list.getChildCount() == 2);
    }
}
