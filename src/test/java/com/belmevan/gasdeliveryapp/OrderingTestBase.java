package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.SignInActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the ordering tests share: Home as a signed-in user, screens opened as the app opens them,
 * results handed back, and calls to the service for what other users or earlier sessions did.
 */
public abstract class OrderingTestBase extends BackendTestBase {

    /** Signs in through SignInActivity; a user without a mobile number leaves its dialog for later. */
    protected void user(String email, String password) throws Exception {
        final Activity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("logintag", 1)).setup().get();
        type(signIn, R.id.emailusernameedt, email);
        type(signIn, R.id.passwordedt, password);
        signIn.findViewById(R.id.signinbtn).performClick();
        waitFor(() -> signIn.isFinishing() || dialogText().contains("ENTER MOBILE NUMBER"));
        if (!signIn.isFinishing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancledialog).performClick();
        }
        assertTrue(signIn.isFinishing());
    }

    /** Signs in and opens Home, which caches the user's current vehicle and the prices. */
    protected Activity home(String email, String password) throws Exception {
        user(email, password);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        waitFor(() -> prefs.contains("UserVehicleId") && prefs.contains("regularfual"));
        return home;
    }

    /** Taps a row of Home's drawer and opens the screen it starts. */
    protected <T extends Activity> ActivityController<T> drawer(Activity home, int row, Class<T> screen) {
        shadowOf((ListView) home.findViewById(R.id.list_drawer)).performItemClick(row);
        return next(home, screen);
    }

    /** The next screen of this app that was started (Home's permission requests pass by). */
    protected static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Opens the screen the given one started. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Hands a finished screen's result to the one that started it. */
    protected static void giveBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The view of a list row, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The art resource an image view shows. */
    protected static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Stores the delivery spot and window as Home's SET LOCATION and ULTRA FAST do. */
    protected void presetDelivery(int serviceWindowId) {
        prefs.edit().putString("deliveryAddress", "1001 Main St, Houston, TX 77002")
                .putString("deliveryCity", "Houston").putString("deliveryState", "Texas")
                .putString("deliveryZipCode", "77002").putString("deliveryLatitude", "29.7589")
                .putString("deliveryLongitude", "-95.3677").putFloat("zoomzlevel", 17f)
                .putInt("serviceWindowId", serviceWindowId).commit();
    }

    /** Calls the web service directly, as another session or the driver's app would. */
    protected JsonObject call(String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.httpPort()
                + "/api/v1/WebService/" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
