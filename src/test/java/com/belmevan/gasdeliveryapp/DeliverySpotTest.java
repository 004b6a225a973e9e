/*
 * Robolectric tests of the delivery spot on Home: the address field follows the map centre through
 * a fake address book, and an out-of-range view shows for unserved points. A long press looks the
 * centre up again, the my-location button centres on a device fix once permission is held, and a
 * pick from the place search moves the map. The helpers open Home only after its served zip list
 * has loaded, move the camera and wait for the street, and feed in touches and GPS fixes. Each
 * test registers the same three addresses first, so lookups never depend on an earlier test.
 */
package com.belmevan.gasdeliveryapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.placeautocomplete.PlaceAutoCmtActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery spot on Home: the map centre's address, its range, my location and the address search. */
@Config(shadows = ShadowAddressBook.class)
public class DeliverySpotTest extends BackendTestBase {

    /**
     * Latitude first, then longitude. MAIN and WEST carry Houston zips and ELM a Dallas one. The
     * tests expect the first two to be served and ELM to be out of range.
     */
    static final double[] MAIN = {29.7520, -95.3650};
    static final double[] WEST = {29.7370, -95.4150};
    static final double[] ELM = {32.7800, -96.8000};

    @Before
    public void addresses() {
        // The long-press test replaces MAIN's entry, so the book is cleared before the three
        // entries are added again.
        ShadowAddressBook.reset();
        ShadowAddressBook.add(MAIN[0], MAIN[1], "77002", "1200 Main St", "Houston, TX 77002");
        ShadowAddressBook.add(WEST[0], WEST[1], "77098", "2400 Westheimer Rd", "Houston, TX 77098");
        ShadowAddressBook.add(ELM[0], ELM[1], "75201", "1500 Elm St", "Dallas, TX 75201");
    }

    @Test
    public void movingTheMapShowsTheCentresAddressAndWhetherItIsServed() throws Exception {
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        // The centre is offset 0.0001 degrees of latitude, roughly 11 metres, and the test still
        // expects 1200 Main St, so a lookup must find an entry near the point and not only on it.
        moveMap(home, MAIN[0] + 0.0001, MAIN[1], "1200 Main St");
        assertEquals(View.GONE, home.findViewById(R.id.outofrange).getVisibility());
        moveMap(home, ELM[0], ELM[1], "1500 Elm St");
        assertEquals(View.VISIBLE, home.findViewById(R.id.outofrange).getVisibility());
    }

    @Test
    public void aLongPressOnTheMapLooksUpItsCentreAgainAndAsksForPermissionWithout() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        moveMap(home, MAIN[0], MAIN[1], "1200 Main St");
        // The same point now answers 1201 Main St, so any fresh lookup becomes visible in the
        // address text.
        ShadowAddressBook.reset();
        ShadowAddressBook.add(MAIN[0], MAIN[1], "77002", "1201 Main St", "Houston, TX 77002");
        // A 100 ms touch is too short to count as a long press: after settling, the old street
        // must still show.
        touchMap(home, 100);
        settle();
        assertTrue(address(home).contains("1200 Main St"));
        // A 400 ms press is held long enough to trigger a new lookup of the centre, which picks up
        // the replaced entry.
        touchMap(home, 400);
        waitFor(() -> address(home).contains("1201 Main St"));

        // With the permission withdrawn, the same long press is expected to show the snackbar
        // asking for it instead.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        touchMap(home, 400);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Please request location permission."));
    }

    @Test
    public void myLocationCentresTheMapOnTheDevice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(MAIN));
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        waitFor(() -> address(home).contains("1200 Main St"));
        moveMap(home, ELM[0], ELM[1], "1500 Elm St");

        home.findViewById(R.id.mylocation).performClick();
        // The simulated fix is sent only after the click has registered a listener; sent earlier,
        // it would reach nobody.
        waitFor(() -> !shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        shadowOf(locationManager).simulateLocation(fix(WEST));
        waitFor(() -> address(home).contains("2400 Westheimer Rd"));
        // The camera target must equal the fix within 1e-9 degrees, so the map moves to the exact
        // point and not just near it.
        assertEquals(WEST[0], map(home).getCameraPosition().target.latitude, 1e-9);
        assertEquals(WEST[1], map(home).getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void myLocationWithoutPermissionShowsTheSnackbarThatAsksForIt() throws Exception {
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.findViewById(R.id.mylocation).performClick();
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Please request location permission."));

        // The snackbar's action is found by its visible text, because the test holds no id for it.
        find(home.getWindow().getDecorView(), "REQUEST").performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, request);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(WEST));
        // All three grant codes are PERMISSION_GRANTED. With a last known fix at WEST, Home is
        // expected to centre there and show Westheimer.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});
        waitFor(() -> address(home).contains("2400 Westheimer Rd"));
    }

    @Test
    public void theAddressSearchListsPlacesAndThePickedOneMovesTheMap() throws Exception {
        signIn("ada@example.com", "secret1");
        HomeActivity home = openHome();
        moveMap(home, MAIN[0], MAIN[1], "1200 Main St");
        home.findViewById(R.id.enterlocation).performClick();
        // The click must have started the place search activity, and that intent is reused to
        // build it.
        Intent search = started(home);
        assertEquals(PlaceAutoCmtActivity.class.getName(), search.getComponent().getClassName());

        PlaceAutoCmtActivity place = Robolectric.buildActivity(PlaceAutoCmtActivity.class, search).setup().get();
        EditText box = place.findViewById(R.id.edEnterLocation);
        assertEquals("1200 Main St", box.getText().toString().trim());
        // Searching with an empty box must show a dialog rather than run a search.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(dialogText().contains("Please Enter Location"));

        box.setText("westheimer");
        ListView list = place.findViewById(R.id.listView1);
        // Typing alone, with no search action, is expected to fill the list. The wait ends once it
        // holds more than one item.
        waitFor(() -> list.getAdapter().getCount() > 1);
        // A suggestion reads as the street and the city line joined by a comma.
        assertEquals("2400 Westheimer Rd, Houston, TX 77098", list.getAdapter().getItem(0).toString());
        // A tap on the attribution image under the suggestions picks nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View footer = list.getChildAt(list.getChildCount() - 1);
        // The tap lands on the centre of the last child, which is the attribution footer.
        float x = footer.getLeft() + footer.getWidth() / 2f, y = footer.getTop() + footer.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a plain tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(place.isFinishing());
        shadowOf(list).performItemClick(0);
        waitFor(place::isFinishing);

        // Separately built activities are not linked, so the search's result code and intent are
        // handed to Home by hand.
        shadowOf(home).receiveResult(search, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        waitFor(() -> address(home).contains("2400 Westheimer Rd"));
        assertEquals(WEST[0], map(home).getCameraPosition().target.latitude, 1e-9);
        // The picked point's zip, 77098, is expected to be served.
        assertEquals(View.GONE, home.findViewById(R.id.outofrange).getVisibility());
    }

    /** Opens Home and waits for the served zip codes, without which every address is out of range. */
    static HomeActivity openHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list is read from the private field by name through reflection, so renaming that
        // field breaks this helper only when it runs.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(home, "zipcodes")).isEmpty());
        return home;
    }

    static GoogleMap map(HomeActivity home) {
        return ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    static String address(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.enterlocation)).getText().toString();
    }

    /** Drags the map so its centre is the point, and waits for the street to show. */
    static void moveMap(HomeActivity home, double latitude, double longitude, String street) throws Exception {
        // moveCamera jumps without animation, so the centre is exactly the given point at zoom 17.
        map(home).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
        waitFor(() -> address(home).contains(street));
    }

    /** A finger on the map for the given time. */
    private static void touchMap(HomeActivity home, long millis) {
        // Touches go to the fragment's root view, which wraps the map and is where Home watches
        // for presses.
        View wrapper = home.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        long down = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling advances the looper clock by the given time, and the up event is stamped after
        // it, so the press lasts exactly that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * A fresh GPS fix with 5 m accuracy. Both the wall time and the elapsed realtime are set to
     * now, so the fix does not read as stale.
     */
    private static Location fix(double[] point) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * string, or null if none does. contentEquals also matches styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
