package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the ordering tests share: Home as a signed-in user, screens opened as the app opens them,
 * results handed back, and calls to the service for what other users or earlier sessions did.
 */
public abstract class OrderingTestBase extends BackendTestBase {

    /** Signs in and opens Home, which caches the user's current vehicle and the prices. */
    protected Activity home(String email, String password) throws Exception {
        signIn(email, password);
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
}
