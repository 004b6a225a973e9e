/*
 * Checks Google and Facebook sign-in by answering the provider's login intent with a result intent
 * built from the library's extras, then following the app through the mobile-number dialog and
 * onto the backend. socialUser reads the stored user back through SocialNetworkLogin by googleId
 * or facebookId. facebookLogsOut clears the current Facebook token after each test, so one test's
 * login does not carry into the next.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialSignInTest extends BackendTestBase {

    @After
    public void facebookLogsOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private Activity openSignIn() {
        // logintag 1 is the value Home sends when it opens sign-in, so this screen behaves as if
        // it had been started from Home.
        return Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("logintag", 1)).setup().get();
    }

    /** Taps the Facebook button and answers the login screen with this account. */
    private void facebook(Activity signIn, String id, String name, String email) {
        signIn.findViewById(R.id.fblogin_button).performClick();
        Intent login = started(signIn);
        // The button must start the login activity with LoginManager.ACTION_LOGIN. The test then
        // answers it with the account's id, name and e-mail as extras.
        assertEquals(LoginManager.ACTION_LOGIN, login.getAction());
        shadowOf(signIn).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ID, id)
                .putExtra(LoginManager.EXTRA_NAME, name).putExtra(LoginManager.EXTRA_EMAIL, email));
    }

    private String socialUser(String field, String id) throws Exception {
        // The id is pasted into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        return callService("SocialNetworkLogin", "{\"" + field + "\":\"" + id + "\",\"roleId\":1}");
    }

    @Test
    public void googleSignInAsksForTheMobileNumberVerifiesItAndSavesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.signinbtn).performClick();
        Intent open = started(home);
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        signIn.findViewById(R.id.gsign_in_button).performClick();
        Intent picker = started(signIn);
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-77").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "gil@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Gil Moss"));

        // This Google account has no mobile number on the backend, so the number dialog appears
        // before the screen can finish.
        waitFor(() -> dialogText().contains("ENTER MOBILE NUMBER"));
        verifyNumber("+15555550177");

        assertTrue(signIn.isFinishing());
        // The result is passed to Home by hand. The drawer must then be unlocked and show the
        // display name from the Google account.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.navigationDrawer);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals("Gil Moss", ((TextView) home.findViewById(R.id.txtUserNameFull)).getText().toString());
        // The verified number must reach the backend under the Google id; SocialNetworkLogin is
        // polled until its answer shows it.
        waitFor(() -> socialUser("googleId", "g-77").contains("\"mobileNumber\":\"+15555550177\""));
    }

    @Test
    public void facebookSignsInAUserWithANumberAtOnceAndLaterSkipsTheNumber() throws Exception {
        Activity signIn = openSignIn();
        // fb-1 belongs to a user who already has a number, so sign-in finishes without the dialog,
        // sets verifiedMobile and stores the Facebook id.
        facebook(signIn, "fb-1", "Ada Stone", "ada@example.com");
        waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(prefs.getBoolean("verifiedMobile", false));
        assertEquals("fb-1", prefs.getString("facebookId", null));

        Activity ben = openSignIn();
        facebook(ben, "fb-3", "Ben Hart", "ben@example.com");
        waitFor(() -> dialogText().contains("ENTER MOBILE NUMBER"));
        // Cancelling the number dialog still signs in (loginstatus true, userId 3) but leaves the
        // backend number empty. verifiedMobile uses the default true here, so a key that was never
        // written fails the check rather than passing as false.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancledialog).performClick();
        assertTrue(ben.isFinishing());
        assertEquals("3", prefs.getString("userId", null));
        assertTrue(prefs.getBoolean("loginstatus", false));
        assertFalse(prefs.getBoolean("verifiedMobile", true));
        assertTrue(socialUser("facebookId", "fb-3").contains("\"mobileNumber\":\"\""));
    }
}
