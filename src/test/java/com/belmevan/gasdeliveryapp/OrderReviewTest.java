/*
 * Exercises the order review screen (OrderReviewActivity) for a signed-in Ada. The delivery spot
 * and window are preset in shared preferences, and the screen is opened as Home would open it. Its
 * labels, map, note and promo dialogs, vehicle and card pickers and order placement are then
 * checked. Placed orders are read back from the service's order history to confirm what was sent.
 * Screens that the review starts are built from the intent it started, and their results go back
 * through giveBack.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.activities.ListPaymentCardActivity;
import com.belmevan.gasdeliveryapp.activities.MultipleOrdersStatus;
import com.belmevan.gasdeliveryapp.activities.OrderReviewActivity;
import com.belmevan.gasdeliveryapp.activities.VehicleInfoActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderReviewTest extends OrderingTestBase {

    /** Ada at Home with her delivery spot and window set, then the review as Home opens it. */
    private Activity review(int serviceWindowId) throws Exception {
        // Home must run first because it stores the current vehicle and the prices that the review
        // reads; presetDelivery then writes the delivery spot and window.
        home("ada@example.com", "secret1");
        presetDelivery(serviceWindowId);
        return openReview();
    }

    private Activity openReview() throws Exception {
        // The window comes from the preferences that presetDelivery wrote, and zoom 17 sets the
        // map camera that is checked later.
        final Activity review = Robolectric.buildActivity(OrderReviewActivity.class, new Intent(app, OrderReviewActivity.class)
                .putExtra("serviceWindowId", prefs.getInt("serviceWindowId", 0)).putExtra("zoomzlevel", 17f)).setup().get();
        // The default card's masked number is awaited, so callers start from a loaded screen.
        waitFor(() -> text(review, R.id.cardnumber).equals("•••• 1111"));
        return review;
    }

    /** Types a code into the promo dialog and applies it. */
    private static Dialog promo(Activity review, String code) {
        // Reuses the promo dialog while it is still open, as after a refused code; otherwise it
        // taps the title button to open a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.promocodeedt) == null) {
            review.findViewById(R.id.right_title).performClick();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((EditText) dialog.findViewById(R.id.promocodeedt)).setText(code);
        dialog.findViewById(R.id.applypromo).performClick();
        return dialog;
    }

    private JsonObject placeOrder(final Activity review) throws Exception {
        review.findViewById(R.id.placeorderbtn).performClick();
        waitFor(review::isFinishing);
        assertEquals("Your order placed sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MultipleOrdersStatus.class.getName(), started(review).getComponent().getClassName());
        // Takes the first entry of user 1's history as the order just placed; each test here
        // places one order at most.
        return call("GetOrderHistoryByUser", "{\"userId\":1}").getAsJsonArray("result").get(0).getAsJsonObject();
    }

    @Test
    public void adaReviewsHerOrderAddsANoteAndAPromoCodeAndPlacesIt() throws Exception {
        Activity review = review(1);
        // The message argument prints the actual text if the regex fails; window 1 is the one-hour
        // window with a 25-cent surcharge per gallon.
        assertTrue(text(review, R.id.hrgal), text(review, R.id.hrgal).matches("Within 1 hour \\(\\+\\$0\\.25/gal\\)"));
        assertEquals("ULTRA FAST 1hr | Regular: | $2.49 | 1001 Main St, Houston, TX 77002 | Camry | ABC1234",
                text(review, R.id.serviceWindow) + " | " + text(review, R.id.gastype) + " | "
                        + text(review, R.id.gaspricetxt) + " | " + text(review, R.id.deliveryAddress) + " | "
                        + text(review, R.id.vehiclename) + " | " + text(review, R.id.licenceplatename));
        assertEquals(R.mipmap.vehicle_car_small, drawn((ImageView) review.findViewById(R.id.carimage)));
        assertEquals(R.mipmap.visa, drawn((ImageView) review.findViewById(R.id.cardtypeimage)));
        CameraPosition camera = ((SupportMapFragment) ((OrderReviewActivity) review).getSupportFragmentManager()
                .findFragmentById(R.id.ordermap)).getMap().getCameraPosition();
        // The map centres on the preset delivery coordinates at the zoom passed in the intent.
        assertEquals("29.7589,-95.3677 17.0", camera.target.latitude + "," + camera.target.longitude + " " + camera.zoom);

        // The note dialog closes on submit, and its text shows on the review at once.
        review.findViewById(R.id.notelayout).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.noteedt)).setText("Gate code 42");
        note.findViewById(R.id.submittxt).performClick();
        assertFalse(note.isShowing());
        assertEquals("Gate code 42", text(review, R.id.notetxt));

        // WELCOME25 is checked by the service, so the test waits for the dialog to close before
        // reading the toast.
        final Dialog dialog = promo(review, "WELCOME25");
        waitFor(() -> !dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Promo code applied"));

        JsonObject order = placeOrder(review);
        // deliveryTimeId 1 is the service window passed to review(1).
        assertEquals("Camry | 1001 Main St, Houston, TX 77002 | Gate code 42 | WELCOME25 | 1",
                order.get("model").getAsString() + " | " + order.get("deliveryAddress").getAsString() + " | "
                        + order.get("orderNote").getAsString() + " | " + order.get("promoCode").getAsString() + " | "
                        + order.get("deliveryTimeId").getAsString());
    }

    @Test
    public void promoCodesOwnRefusedAtOnceUnknownRefusedByTheServiceReferralAccepted() throws Exception {
        // Window 2 is the three-hour window, shown without a surcharge.
        final Activity review = review(2);
        assertEquals("FAST 3hr | Within 3 hours", text(review, R.id.serviceWindow) + " | " + text(review, R.id.hrgal));
        // An empty code is refused with a toast right away.
        promo(review, "");
        assertEquals("Please enter promo code", ShadowToast.getTextOfLatestToast());
        promo(review, "ADA1");
        // ADA1 is refused without a service request, as the assertion message says, so the toast
        // is read at once.
        assertEquals("own code, no request", "You can't use this code", ShadowToast.getTextOfLatestToast());
        // NOPE needs the service's answer, so the toast is awaited, and the dialog stays open for
        // another try.
        final Dialog dialog = promo(review, "NOPE");
        waitFor(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // The same open dialog takes the next code, since promo() finds it still showing.
        promo(review, "BEN3");
        waitFor(() -> !dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Referral code applied"));
        // The accepted referral code is sent as the order's promo code.
        assertEquals("the referrer's code", "BEN3", placeOrder(review).get("promoCode").getAsString());
    }

    @Test
    public void aVehiclePickedFromTheReviewShowsItsModelAtItsSizeAndIsOrdered() throws Exception {
        // Highlander is added before sign-in, so Ada has two vehicles when the picker loads; its
        // gasTypeId 2 goes with the $2.89 price shown later.
        call("InsertUserVehicle", "{\"userId\":1,\"year\":\"2016\",\"make\":\"Toyota\",\"model\":\"Highlander\","
                + "\"licencePlate\":\"HIGH42\",\"gasTypeId\":2,\"colorCode\":\"#1E3F9E\"}");
        Activity review = review(1);
        review.findViewById(R.id.carselector).performClick();
        final Activity vehicles = next(review, VehicleInfoActivity.class).get();
        final RecyclerView list = vehicles.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 is the second vehicle, the Highlander; row() lays the list out first so that the
        // row view exists.
        row(list, 1).findViewById(R.id.vehicleinfolayout).performClick();
        // Passes the vehicle screen's result to the review, as the system would on return.
        giveBack(review, vehicles);

        assertEquals("Highlander | HIGH42 | $2.89", text(review, R.id.vehiclename) + " | "
                + text(review, R.id.licenceplatename) + " | " + text(review, R.id.gaspricetxt));
        // Its model gets the large SUV art in place of the small car art.
        assertEquals(R.mipmap.vehicle_suv_large, drawn((ImageView) review.findViewById(R.id.carimage)));
        assertEquals("Highlander", placeOrder(review).get("model").getAsString());
    }

    @Test
    public void theServiceRefusingTheOrderShowsItsMessage() throws Exception {
        home("ada@example.com", "secret1");
        presetDelivery(1);
        // Overwrites the preset zip code so that the service refuses the order.
        prefs.edit().putString("deliveryZipCode", "90210").commit();
        Activity review = openReview();
        review.findViewById(R.id.placeorderbtn).performClick();
        waitFor(() -> dialogText().contains("Sorry, we don't deliver to this zip code yet"));
        assertFalse(review.isFinishing());
        // The refused order never reached Ada's history.
        assertEquals(0, call("GetOrderHistoryByUser", "{\"userId\":1}").getAsJsonArray("result").size());
    }

    @Test
    public void withNoVehicleStoredTheReviewSendsHomeOnACleanTask() throws Exception {
        home("ada@example.com", "secret1");
        presetDelivery(1);
        prefs.edit().putString("UserVehicleId", "0").commit();
        // The review is built without extras, and with vehicle id 0 it starts Home at once.
        Intent home = started(Robolectric.buildActivity(OrderReviewActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home starts on a new, cleared task, so the review is not left beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void aCardPickedFromTheReviewIsShownAndOrdered() throws Exception {
        // A second card, a Mastercard ending 4444, is added before sign-in, so the card list shows
        // two rows.
        call("AddCard", "{\"customerId\":1,\"cardType\":\"Mastercard\",\"cardNumber\":\"5555555555554444\","
                + "\"expMonth\":\"11\",\"expYear\":\"40\",\"cvv\":\"321\",\"zipCode\":\"77005\"}");
        home("ada@example.com", "secret1");
        presetDelivery(1);
        ActivityController<OrderReviewActivity> controller = Robolectric.buildActivity(OrderReviewActivity.class).setup();
        final Activity review = controller.get();
        waitFor(() -> text(review, R.id.cardnumber).equals("•••• 1111"));
        review.findViewById(R.id.creditcardlayout).performClick();
        final Activity cards = next(review, ListPaymentCardActivity.class).get();
        // The review is paused and stopped, as when the card list covers it; it is restarted only
        // after the result is handed back.
        controller.pause().stop();
        final RecyclerView list = cards.findViewById(R.id.recycler_view_payment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.paymentcardlayout).performClick();
        // Tapping a card finishes the card list with that choice.
        waitFor(cards::isFinishing);
        giveBack(review, cards);
        controller.restart().resume();
        // On resume the review shows the picked card, and that card is the one sent with the
        // order.
        waitFor(() -> text(review, R.id.cardnumber).equals("•••• 4444"));
        assertEquals(R.mipmap.master, drawn((ImageView) review.findViewById(R.id.cardtypeimage)));
        assertEquals("4444", placeOrder(review).get("creditCardNumber").getAsString());
    }
}
