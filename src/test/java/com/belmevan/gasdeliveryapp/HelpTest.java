/*
 * Tests the help screen: its version label, the like checkbox backed by the server and the stored
 * appLiked flag, the rating bar that opens the store app or falls back to the web listing, and the
 * collapsible FAQ rows. installed registers a fake viewer for one URI scheme and makes
 * unresolvable starts fail, so the scheme passed in decides which store intent can open.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.AboutActivity;
import com.belmevan.gasdeliveryapp.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends BackendTestBase {

    /** Only activities that some installed app offers can be started. */
    private void installed(String packageName, String scheme) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The viewer component is named after the package plus ".Viewer" and takes ACTION_VIEW
        // intents in the default category for the given scheme.
        ComponentName viewer = new ComponentName(packageName, packageName + ".Viewer");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
        // With activity checking on, Robolectric's startActivity throws when no activity resolves
        // the intent. The registered filter is therefore all that makes a launch succeed.
        shadowOf(app).checkActivities(true);
    }

    private static String likeCount(Activity about) {
        return ((TextView) about.findViewById(R.id.likeCount)).getText().toString();
    }

    /** The row of the FAQ section or question whose title is the text, as added to the help list. */
    private static View row(ViewGroup parent, int titleId, String title) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Rows without a view of that id return null and are skipped.
            TextView name = (TextView) parent.getChildAt(i).findViewById(titleId);
            if (name != null && name.getText().toString().equals(title)) {
                return parent.getChildAt(i);
            }
        }
        // The error carries the missing title, so a failure names the row it could not find.
        throw new AssertionError(title);
    }

    @Test
    public void helpShowsTheVersionTakesALikeOpensTheStoreAndTheFaq() throws Exception {
        signIn("ada@example.com", "secret1");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Registering a market viewer lets the store intent resolve, so the rating opens the store
        // app.
        installed("com.android.vending", "market");
        openDrawer(home);
        home.findViewById(R.id.helpTxt).performClick();
        // About is built from the intent Home started when the help item was clicked.
        final Activity about = Robolectric.buildActivity(AboutActivity.class,
                started(home)).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versiontxt)).getText().toString());

        CheckBox like = (CheckBox) about.findViewById(R.id.likeCbx);
        like.performClick();
        waitFor(() -> likeCount(about).equals("1"));
        assertEquals("Thank You for Liked !", ShadowToast.getTextOfLatestToast());
        like.performClick();
        waitFor(() -> likeCount(about).equals("0"));
        // Liking and then unliking must together show exactly one toast, so taking the like back
        // is not thanked.
        assertEquals("no thanks for taking the like back", 1, ShadowToast.shownToastCount());

        ((RatingBar) about.findViewById(R.id.ratingBar)).setRating(5);
        Intent store = started(about);
        // The store URL carries the app's own package as the id.
        assertEquals("market://details?id=com.belmevan.gasdeliveryapp", store.getDataString());

        View faq = row((ViewGroup) about.findViewById(R.id.linear_listview), R.id.textViewName, "FAQ");
        View questions = faq.findViewById(R.id.linear_scroll);
        assertEquals(View.GONE, questions.getVisibility());
        // Clicking a section header toggles its question list, and clicking a question's header
        // toggles its answer. Each is checked in both directions.
        faq.findViewById(R.id.linearFirst).performClick();
        assertEquals(View.VISIBLE, questions.getVisibility());
        View question = row((ViewGroup) questions, R.id.textViewTitle, "How do I pay?");
        View answer = question.findViewById(R.id.linear_scroll_third);
        assertEquals(View.GONE, answer.getVisibility());
        question.findViewById(R.id.linearSecond).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(texts(answer).contains("auto-payment"));
        assertTrue(texts(row((ViewGroup) questions, R.id.textViewTitle, "Is it safe?")).contains("background checks"));
        question.findViewById(R.id.linearSecond).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        faq.findViewById(R.id.linearFirst).performClick();
        assertEquals(View.GONE, questions.getVisibility());
    }

    @Test
    public void withoutAStoreAppTheRatingOpensTheWebListing() throws Exception {
        // Only an http viewer exists, so the market intent cannot open and About must fall back to
        // the web listing and show a toast.
        installed("com.android.browser", "http");
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ((RatingBar) about.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("http://play.google.com/store/apps/details?id=com.belmevan.gasdeliveryapp",
                started(about).getDataString());
        assertEquals("Could't Lunch Play Store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLikeIsKeptOnlyWhenTheServerTakesItAndIsNotSentAgainOnReopening() throws Exception {
        signIn("ada@example.com", "secret1");
        final Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.likeCbx).performClick();
        waitFor(() -> likeCount(about).equals("1"));
        // The flag is only expected to be set once the count shows the server's 1.
        assertTrue(prefs.getBoolean("appLiked", false));

        final Activity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> likeCount(again).equals("1"));
        // Settling gives any late toast time to appear before the toast count is checked.
        settle();
        assertTrue(((CheckBox) again.findViewById(R.id.likeCbx)).isChecked());
        assertEquals("only the first like was thanked", 1, ShadowToast.shownToastCount());

        // The server no longer knows this user: the unlike is refused and the like stays kept.
        prefs.edit().putString("userId", "99").commit();
        Activity stale = Robolectric.buildActivity(AboutActivity.class).setup().get();
        stale.findViewById(R.id.likeCbx).performClick();
        waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // The refused unlike must leave the stored flag true.
        assertTrue(prefs.getBoolean("appLiked", false));
    }
}
