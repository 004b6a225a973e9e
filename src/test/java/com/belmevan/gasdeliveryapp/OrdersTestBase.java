package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.MultipleOrdersStatus;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ada (user 1, vehicle 10, card 20) with open orders; the driver Dan (user 2) acts through the
 * web service as the driver's app would.
 */
public abstract class OrdersTestBase extends BackendTestBase {

    /** Places an order for Ada as OrderReviewActivity sends it; returns its id. */
    protected int order(int vehicleId, int deliveryTimeId, String address, double lat, double lng, String note,
                        int promoCodeId) throws Exception {
        JsonObject answer = call("SendFillUpRequest", "{\"customerId\":1,\"userVehicleId\":" + vehicleId
                + ",\"cardId\":20,\"deliveryTimeId\":" + deliveryTimeId + ",\"promoCodeId\":" + promoCodeId
                + ",\"referrerUserId\":0"
                + ",\"deliveryAddress\":\"" + address + "\",\"deliveryZipCode\":\"77002\",\"deliveryLatitude\":\"" + lat
                + "\",\"deliveryLongitude\":\"" + lng + "\",\"orderNote\":\"" + note + "\"}");
        assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
        return answer.getAsJsonObject("result").get("orderId").getAsInt();
    }

    /** Ada's order on her Camry (vehicle 10), fast window. */
    protected int order() throws Exception {
        return order(10, 2, "1 Main St, Houston", 29.75, -95.36, "Gate code 12", 0);
    }

    /** Adds Ada's second vehicle, a red premium 2017 Honda CR-V EX; returns its id. */
    protected int secondVehicle() throws Exception {
        return call("InsertUserVehicle", "{\"userId\":1,\"year\":\"2017\",\"make\":\"Honda\",\"model\":\"CR-V\""
                + ",\"trim\":\"EX\",\"gasTypeId\":2,\"licencePlate\":\"XYZ987\",\"colorCode\":\"#FF0000\"}")
                .getAsJsonObject("result").get("vehicleId").getAsInt();
    }

    /** The driver moves the order on (2 accepted .. 5 completed, 6 cancelled). */
    protected JsonObject driver(int orderId, int status) throws Exception {
        return call("UpdateFillUpRequestStatus", "{\"orderId\":" + orderId + ",\"orderStatusId\":" + status
                + ",\"driverId\":2}");
    }

    protected void driverSays(int orderId, String message) throws Exception {
        JsonObject answer = call("SendChatMessage", "{\"orderId\":" + orderId + ",\"chatTypeId\":1,\"senderId\":2"
                + ",\"receiverId\":1,\"message\":\"" + message + "\"}");
        assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
    }

    /** Ada signs in and opens the app's home screen. */
    protected Activity adaHome() throws Exception {
        signIn("ada@example.com", "secret1");
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    /** Ada's open-orders screen, started directly, once its pages show. */
    protected Activity openOrders() throws Exception {
        signIn("ada@example.com", "secret1");
        final Activity orders = Robolectric.buildActivity(MultipleOrdersStatus.class,
                new Intent(app, MultipleOrdersStatus.class)).setup().get();
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.pager)).getAdapter() != null);
        return orders;
    }

    /** The texts of the open-orders page that shows this licence plate. */
    protected static String page(Activity orders, String plate) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(plate)) {
                return texts(pager.getChildAt(i));
            }
        }
        return "";
    }

    /** A view of the open-orders page that shows this licence plate. */
    protected static View onPage(Activity orders, String plate, int id) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(plate)) {
                return pager.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no page for " + plate);
    }

    /**
     * Waits until the screens' sockets listen: the ConnectSocket tasks have run (AsyncTask runs
     * them one after another) and the backend holds the user's socket.
     */
    protected void socketReady() throws Exception {
        socketReady(1);
    }

    protected void socketReady(final int userId) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0 && backend.hasSocket(userId));
    }

    /** The texts of a list's rows, as the list shows them. */
    protected static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            all.append(texts(adapter.getView(i, null, list)));
        }
        return all.toString();
    }

    /**
     * Pulls the list down by a finger on the SwipeRefreshLayout, as a user asks for newer data.
     * The layout tells its listener when its spinner's view animation ends, and Robolectric's
     * animation runner never calls View.onAnimationEnd: the test makes that one call on the spinner.
     */
    protected static void pull(Activity activity, int swipeRefreshLayoutId) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(swipeRefreshLayoutId);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 400; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 50, 400, 0));
        assertTrue("the pull starts a refresh", swipe.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    /**
     * Lets a second pass on the looper clock and draws the screen once, as a display frame would:
     * a pager's smooth scroll ends there.
     */
    protected static void frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
