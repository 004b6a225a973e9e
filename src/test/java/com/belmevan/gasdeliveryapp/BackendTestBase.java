package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on free ports for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected BackendStandIn backend;
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn().start(0, 0);
        System.setProperty("gasdelivery.api", "http://127.0.0.1:" + backend.httpPort());
        System.setProperty("gasdelivery.socket", "ws://127.0.0.1:" + backend.socketPort());
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** The next activity started, or null: the system's permission requests that Home makes pass by. */
    protected static Intent started(ContextWrapper from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in 10 s");
    }

    /** Runs the main looper for a while, for what should not happen. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The texts the latest shown dialog holds, joined. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens SignInActivity as SIGN IN on Home does and submits this e-mail and password. */
    protected Activity submitSignIn(String email, String password) {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("logintag", 1)).setup().get();
        type(signIn, R.id.emailusernameedt, email);
        type(signIn, R.id.passwordedt, password);
        signIn.findViewById(R.id.signinbtn).performClick();
        return signIn;
    }

    /** Signs in through SignInActivity, as SIGN IN on Home does; a user without a mobile number leaves its dialog for later. */
    protected void signIn(String email, String password) throws Exception {
        final Activity signIn = submitSignIn(email, password);
        waitFor(() -> signIn.isFinishing() || dialogText().contains("ENTER MOBILE NUMBER"));
        if (!signIn.isFinishing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancledialog).performClick();
        }
        assertTrue(signIn.isFinishing());
    }

    /** Answers the open mobile number dialog with this number, then the code dialog with the code its SMS brought. */
    protected void verifyNumber(String number) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mobileNumber)).setText(number);
        ShadowDialog.getLatestDialog().findViewById(R.id.verify).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> dialogText().contains("ENTER VERIFICATION CODE"));
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.mobileNumber)).setText(backend.lastSmsTo(number).replaceAll("\\D", ""));
        code.findViewById(R.id.verify).performClick();
    }

    /** Calls the web service stand-in directly (as a driver or another device would); gives the answer. */
    protected String callService(String name, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.httpPort()
                + "/api/v1/WebService/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The same call, its answer as JSON. */
    protected JsonObject call(String name, String json) throws Exception {
        return JsonParser.parseString(callService(name, json)).getAsJsonObject();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens HomeActivity's drawer with the toolbar's menu button, as a signed-in user does. */
    protected static void openDrawer(Activity home) {
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar_fyul_logo);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
