/*
 * Checks the chat with an order's driver. The chat can open from the open-orders list, from an
 * order id given straight to ChatActivity, or from HomeActivity's extras by way of the orders
 * list; each time it shows the driver's name and messages. Sent messages reach the service, whose
 * count for the order is read with GetConversationByOrderId, and later driver messages appear in
 * the open chat. Blank text is not sent, and text whose send fails is put back in the field.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.MultipleOrdersStatus;
import com.belmevan.gasdeliveryapp.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends OrdersTestBase {

    private static String rows(Activity chat) {
        return rows((ListView) chat.findViewById(R.id.listview_chat));
    }

    /**
     * Counts the messages the service stores for the order, the driver's and the user's together.
     */
    private int messages(int orderId) throws Exception {
        return call("GetConversationByOrderId", "{\"orderId\":" + orderId + ",\"userId\":0,\"chatTypeId\":1}")
                .getAsJsonObject("result").getAsJsonArray("chat").size();
    }

    private static String field(Activity chat) {
        return ((EditText) chat.findViewById(R.id.edtMsg)).getText().toString();
    }

    /**
     * Builds an accepted order with one driver message and opens its chat for Ada, returning once
     * that message shows.
     */
    private Activity acceptedOrderChat() throws Exception {
        int camry = order();
        driver(camry, 2);
        driverSays(camry, "On my way");
        signIn("ada@example.com", "secret1");
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("orderId", camry).putExtra("driverId", 2).putExtra("driverName", "Dan Rivers")).setup().get();
        waitFor(() -> rows(chat).contains("On my way"));
        return chat;
    }

    @Test
    public void contactingTheDriverShowsTheConversationAndKeepsItCurrent() throws Exception {
        int camry = order();
        driver(camry, 2);
        driverSays(camry, "On my way");
        final Activity orders = openOrders();
        onPage(orders, "ABC1234", R.id.contact).performClick();
        Intent next = started(orders);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        final Activity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        socketReady();
        assertEquals("Dan Rivers", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor(() -> rows(chat).contains("On my way"));

        type(chat, R.id.edtMsg, "Thanks!");
        chat.findViewById(R.id.imgSend).performClick();
        // The field empties at once, before the service answers.
        assertEquals("", field(chat));
        waitFor(() -> rows(chat).contains("Thanks!"));
        // Two messages: the driver's first one and this reply.
        assertEquals(2, messages(camry));

        // A driver message sent while the chat is open must appear without any action in the app.
        driverSays(camry, "Almost there");
        waitFor(() -> rows(chat).contains("Almost there"));
    }

    @Test
    public void blankTextSendsNothingAndAFailedSendPutsTheTextBack() throws Exception {
        final Activity chat = acceptedOrderChat();
        // The order id is read back from the chat's own intent.
        int camry = chat.getIntent().getIntExtra("orderId", 0);
        type(chat, R.id.edtMsg, "   ");
        chat.findViewById(R.id.imgSend).performClick();
        settle();
        // Spaces alone count as blank: the service still holds only the driver's message.
        assertEquals(1, messages(camry));

        // With the backend stopped the send fails, and the typed text must come back to the field.
        backend.stop();
        type(chat, R.id.edtMsg, "Are you close?");
        chat.findViewById(R.id.imgSend).performClick();
        waitFor(() -> field(chat).equals("Are you close?"));
    }

    @Test
    public void aChatPushOpensTheChatOverTheOpenOrders() throws Exception {
        int camry = order();
        driver(camry, 2);
        driverSays(camry, "On my way");
        signIn("ada@example.com", "secret1");
        // These extras make HomeActivity start the open-orders screen, which in turn starts the
        // chat for the given order and driver.
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra("ScreenId", 8).putExtra("orderId", camry).putExtra("driverId", 2)
                .putExtra("driverName", "Dan Rivers")).setup().get();
        Intent next = started(home);
        assertEquals(MultipleOrdersStatus.class.getName(), next.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(MultipleOrdersStatus.class, next).setup().get();
        next = started(orders);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        final Activity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        assertEquals("Dan Rivers", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor(() -> rows(chat).contains("On my way"));
    }
}
