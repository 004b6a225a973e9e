/*
 * Drives the referral screens against the local backend. Ada signs in and opens the referral
 * screen from the drawer. Her code is copied to the clipboard, and every share control is checked
 * to carry that same message. The history screen must then list who registered with her code, with
 * times in the device's time zone, which the test fixes and restores after each test. A second
 * test puts user 3's id in preferences instead of signing in, then registers a new user through
 * the service to show that a pull-to-refresh picks the referral up.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.BeepBeepActivity;
import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.RefferalHistroyActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeepBeepTest extends BackendTestBase {

    /**
     * Captured when the test object is built, before any test changes the default zone, so the
     * After method can put it back.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void beepBeepSharesTheReferralMessageAndShowsWhoRegisteredWithTheCode() throws Exception {
        // A fixed zone makes the history's local time predictable; Chicago is five hours behind
        // UTC in May.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        signIn("ada@example.com", "secret1");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawer(home);
        // Drawer position 3 is the entry that starts BeepBeepActivity, as the next assertion
        // checks; the start is only recorded, so the activity is built by hand from that intent.
        shadowOf((ListView) home.findViewById(R.id.list_drawer)).performItemClick(3);
        Intent intent = started(home);
        assertEquals(BeepBeepActivity.class.getName(), intent.getComponent().getClassName());
        Activity beep = Robolectric.buildActivity(BeepBeepActivity.class, intent).setup().get();
        assertEquals("ADA1", text(beep, R.id.promocodetxt));

        // Tapping the code layout puts the referral message on the clipboard and shows a toast;
        // the later share intents are all compared against this message.
        beep.findViewById(R.id.promocodelayout).performClick();
        String message = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(message, message.contains(" ADA1,") && message.endsWith("?referrerCode=ADA1"));
        assertEquals("Referral Copied", ShadowToast.getTextOfLatestToast());

        beep.findViewById(R.id.chaticon).performClick();
        // The started intent is a chooser, so the actual send intent is read from its
        // EXTRA_INTENT.
        Intent share = started(beep).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(message, share.getStringExtra(Intent.EXTRA_TEXT));

        beep.findViewById(R.id.emailicon).performClick();
        Intent mail = started(beep).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("$0.25 per gallon off"));
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));

        beep.findViewById(R.id.twittericon).performClick();
        Intent tweet = started(beep);
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertEquals("twitter.com", tweet.getData().getHost());
        assertEquals(message, tweet.getData().getQueryParameter("text"));

        beep.findViewById(R.id.fbicon).performClick();
        Intent facebook = started(beep);
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        // The Facebook text only has to begin with the message; more may follow it.
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).startsWith(message));

        beep.findViewById(R.id.rerreralHistory).performClick();
        final Activity history = Robolectric.buildActivity(RefferalHistroyActivity.class, started(beep)).setup().get();
        // The referral list fills in only after the service answers on another thread, so the test
        // waits for Ben's name before reading the dates.
        waitFor(() -> texts(history.findViewById(R.id.recycler_view_refferel)).contains("Ben Hart"));
        // Ben registered on 2016-05-03 18:30 UTC: shown in the device's time.
        assertTrue(texts(history.findViewById(R.id.recycler_view_refferel)).contains("03 May 2016, 01:30 PM"));
        assertEquals("Discount Earned: $0.00", text(history, R.id.discountEarned));
        assertEquals("Remaining Balance: $0.00", text(history, R.id.remainingBalance));
        assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyViewUntilARefreshFindsAReferral() throws Exception {
        // Setting the user id in preferences takes the place of a sign-in for this screen.
        prefs.edit().putString("userId", "3").commit(); // Ben, whom nobody has named yet
        final Activity history = Robolectric.buildActivity(RefferalHistroyActivity.class).setup().get();
        final View emptyView = history.findViewById(R.id.empty_view);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.recycler_view_refferel).getVisibility());

        // Cleo registers with Ben's code directly through the service, so the open screen can only
        // learn of her by refreshing.
        callService("Register", "{\"firstName\":\"Cleo\",\"lastName\":\"Park\",\"email\":\"cleo@example.com\","
                + "\"password\":\"secret9\",\"roleId\":1,\"referralCode\":\"BEN3\"}");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) history.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> emptyView.getVisibility() == View.GONE);
        assertTrue(texts(history.findViewById(R.id.recycler_view_refferel)).contains("Cleo Park"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.recycler_view_refferel).getVisibility());
        // The spinner must be switched off once the answer has been shown.
        assertTrue(!swipe.isRefreshing());
    }
}
