/*
 * Tests that a sign-up starting from a referral link is credited to the referring account.
 * registerFromReferralLink opens Home with a view intent that carries referrerCode in its query,
 * then follows REGISTER to the sign-in screen. Each test then finishes a sign-up by one path, by
 * form and SMS code or by a Google account. adasReferrals signs in as the referrer and reads the
 * history list. A third test covers the history screen with an unknown user and with the server
 * stopped.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.RefferalHistroyActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReferralTest extends BackendTestBase {

    /** A new install opened by Ada's referral link; its REGISTER button starts SignInActivity. */
    private Activity registerFromReferralLink() {
        // The referrer code travels only in the link's query parameter, so Home has to read it
        // from this intent for the sign-up to be credited.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://r.yoz.io/Rw.c.c?referrerCode=ADA1"),
                app, HomeActivity.class);
        Activity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        home.findViewById(R.id.registerbtn).performClick();
        Intent register = started(home);
        assertEquals(SignInActivity.class.getName(), register.getComponent().getClassName());
        return Robolectric.buildActivity(SignInActivity.class, register).setup().get();
    }

    /** Ada's referral history, as her Beep beep screen opens it. */
    private String adasReferrals(String expected) throws Exception {
        // Signing in switches the stored user, so the history screen built next loads the
        // referrer's list and not the new user's.
        signIn("ada@example.com", "secret1");
        final Activity history = Robolectric.buildActivity(RefferalHistroyActivity.class).setup().get();
        // The list fills in after a backend reply, so this waits for the expected name before
        // reading all the text.
        waitFor(() -> texts(history.findViewById(R.id.recycler_view_refferel)).contains(expected));
        return texts(history.findViewById(R.id.recycler_view_refferel));
    }

    @Test
    public void aNewUserFromAReferralLinkIsListedInTheReferrersHistory() throws Exception {
        final Activity signIn = registerFromReferralLink();
        type(signIn, R.id.firstnameedt, "Cleo");
        type(signIn, R.id.lastnameedt, "Park");
        type(signIn, R.id.emailedt, "cleo@example.com");
        type(signIn, R.id.pwdedt, "secret9");
        type(signIn, R.id.phoneedt, "+15555550199");
        signIn.findViewById(R.id.nextbtn).performClick();
        // NEXT runs its checks and then sends the SMS 100 ms later, so the main looper has to be
        // advanced for the code dialog to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> dialogText().contains("ENTER VERIFICATION CODE"));
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.mobileNumber)).setText(backend.lastSmsTo("+15555550199").replaceAll("\\D", ""));
        verify.findViewById(R.id.verify).performClick();
        // loginstatus becomes true only after the code is accepted and the account is signed in.
        waitFor(() -> prefs.getBoolean("loginstatus", false));

        String history = adasReferrals("Cleo Park");
        // The older entry must still be listed, so the new referral is added to the history and
        // does not replace it.
        assertTrue(history, history.contains("Ben Hart"));
    }

    @Test
    public void aGoogleSignUpFromAReferralLinkAlsoCreditsTheReferrer() throws Exception {
        Activity signIn = registerFromReferralLink();
        signIn.findViewById(R.id.gsign_in_button).performClick();
        Intent picker = started(signIn);
        // Delivers a result to the sign-in screen as if the Google picker had returned an account
        // with this id, email and display name.
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-77")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "dora@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Dora Lane"));
        // A new Google account has no mobile number yet: the app asks for one.
        waitFor(() -> dialogText().contains("ENTER MOBILE NUMBER"));

        // The account is credited before any mobile number is entered, since this only waits for
        // the name to show up in the history.
        adasReferrals("Dora Lane");
    }

    @Test
    public void anUnknownUserOrADownServerStopsTheSpinnersWithoutACrash() throws Exception {
        // A userId that the backend does not know makes the history request return without a list,
        // and the spinner must still hide.
        prefs.edit().putString("userId", "99").commit();
        final Activity unknown = Robolectric.buildActivity(RefferalHistroyActivity.class).setup().get();
        waitFor(() -> unknown.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        backend.stop();
        // With the backend stopped, the request fails, and the screen must show the connection
        // message and hide its spinner.
        final Activity offline = Robolectric.buildActivity(RefferalHistroyActivity.class).setup().get();
        waitFor(() -> dialogText().contains("Please Check Internet Connection"));
        assertEquals(View.GONE, offline.findViewById(R.id.progress_bar).getVisibility());
    }
}
