/*
 * Tests how GCM push messages are handled, from the device token sent at sign-in to the screen a
 * tapped notification opens. deliverAndTap clears the shown notifications, waits for a new
 * wall-clock second and runs MyGcmListenerService with the message. It then taps the first
 * notification and returns the activity intent that the tap starts. The second test creates an
 * order first, because whether a message is shown and where its tap leads both depend on that
 * order's id.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.MultipleOrdersStatus;
import com.belmevan.gasdeliveryapp.activities.NotificationActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.belmevan.gasdeliveryapp.chat.ChatActivity;
import com.belmevan.gasdeliveryapp.gcm.MyGcmListenerService;
import com.belmevan.gasdeliveryapp.gcm.RegistrationIntentService;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends BackendTestBase {

    /**
     * Shared by both helpers below, so each query reads the notification manager of the same test
     * application.
     */
    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** A GCM message arrives; when it makes a notification, taps it and gives the intent it opens. */
    private Intent deliverAndTap(String message, String jsonData) throws Exception {
        // Clearing first means that get(0) below is this delivery's notification, and that a size
        // of 0 means this message made none.
        manager().cancelAll();
        // a later message: the notification's request code is its second of the wall clock
        long second = System.currentTimeMillis() / 1000;
        // Polls every 20 ms until the second changes, so each delivery gets a request code that
        // differs from the previous one.
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        // The extras match what the listener reads from a GCM delivery: the sender, the text shown
        // and an optional JSON payload.
        Intent gcm = new Intent(app, MyGcmListenerService.class).putExtra("from", "1234")
                .putExtra("message", message).putExtra("jsonData", jsonData);
        // startCommand runs the service's handling at once on the test thread, so any notification
        // exists when the next line checks.
        Robolectric.buildService(MyGcmListenerService.class, gcm).create().startCommand(0, 1);
        // A null result means the message made no notification, which is what the suppression
        // check in the second test relies on.
        if (notifications().size() == 0) {
            return null;
        }
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals(message, shadowOf(shown).getContentText().toString());
        // Sending the content intent has the same effect as a tap, and started(app) then returns
        // the activity it launched.
        shown.contentIntent.send();
        return started(app);
    }

    @Test
    public void theInstallTokenIsTheDeviceTokenSentAtSignIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Building Home queues the registration service, and handleIntent runs it at once, which
        // stores deviceToken in prefs.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
        String token = prefs.getString("deviceToken", null);
        assertNotEquals(null, token);

        home.findViewById(R.id.signinbtn).performClick();
        // The intent Home started from its SIGN IN button is what the sign-in screen is built
        // with.
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, started(home)).setup().get();
        type(signIn, R.id.emailusernameedt, "ada@example.com");
        type(signIn, R.id.passwordedt, "secret1");
        signIn.findViewById(R.id.signinbtn).performClick();
        // The sign-in screen finishes only after the backend accepts the login, so the token check
        // below waits until then.
        waitFor(signIn::isFinishing);
        assertEquals(token, backend.deviceTokenOf("ada@example.com"));
    }

    @Test
    public void aMessageWhileNoScreenIsVisibleBecomesANotificationThatOpensItsScreen() throws Exception {
        signIn("ada@example.com", "secret1");
        // Creates a real order on the backend, so the chat screen and the pushes below can all use
        // its id.
        String order = callService("SendFillUpRequest", "{\"customerId\":1,\"userVehicleId\":10,\"cardId\":20,\"deliveryTimeId\":1,"
                + "\"deliveryAddress\":\"1 Main St\",\"deliveryZipCode\":\"77002\",\"deliveryLatitude\":29.76,\"deliveryLongitude\":-95.36}");
        // The reply nests the new id as result.orderId.
        int orderId = JsonParser.parseString(order).getAsJsonObject().getAsJsonObject("result").get("orderId").getAsInt();

        // while the order's chat is in front, a message makes no notification
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("orderId", orderId).putExtra("driverId", 2)).setup();
        // With this order's chat resumed, a chat message for the same order gives no notification,
        // so the helper returns null.
        assertNull(deliverAndTap("Dan: I'm outside", "{\"pushTypeId\":8,\"orderId\":" + orderId + "}"));
        // Once the chat is paused no screen is in front, and every later message makes a
        // notification.
        chatScreen.pause();

        Intent tapped = deliverAndTap("Your driver is on the way", "{\"pushTypeId\":2,\"orderId\":" + orderId + "}");
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(5, tapped.getIntExtra("ScreenId", 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        assertEquals(NotificationActivity.class.getName(), started(home).getComponent().getClassName());
        // A message without a JSON payload still leads to ScreenId 5, the same as pushTypeId 2.
        assertEquals(5, deliverAndTap("Your order was placed", null).getIntExtra("ScreenId", 0));

        // Unlike the suppressed message above, this one carries senderId and senderName, which end
        // up as the chat's driver extras.
        tapped = deliverAndTap("Dan: I'm outside", "{\"pushTypeId\":8,\"orderId\":" + orderId
                + ",\"senderId\":2,\"senderName\":\"Dan Rivers\"}");
        assertEquals(8, tapped.getIntExtra("ScreenId", 0));
        home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        // For ScreenId 8, Home opens MultipleOrdersStatus, and that screen then opens the chat, so
        // the test follows two hops.
        Intent orders = started(home);
        assertEquals(MultipleOrdersStatus.class.getName(), orders.getComponent().getClassName());
        Activity status = Robolectric.buildActivity(MultipleOrdersStatus.class, orders).setup().get();
        Intent chat = started(status);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(orderId, chat.getIntExtra("orderId", 0));
        // The driver id is the message's senderId (2), and the driver name is its senderName.
        assertEquals(2, chat.getIntExtra("driverId", 0));
        assertEquals("Dan Rivers", chat.getStringExtra("driverName"));
    }
}
