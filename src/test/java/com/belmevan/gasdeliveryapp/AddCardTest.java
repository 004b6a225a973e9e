/*
 * Robolectric tests of the add payment card form, run against the service and stored preferences
 * that OrderingTestBase provides. The helpers open the form the way the order flow does, type into
 * fields one key at a time so the form's listeners see each character, and read back the formatted
 * number and the card icon. The tests cover adding a card in the order flow and from the card
 * list, the grouping of the number and its brand icon, and the order in which the form's checks
 * refuse bad input before the service gives its own answer.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belmevan.gasdeliveryapp.activities.AddPaymentCardActivity;
import com.belmevan.gasdeliveryapp.activities.ListPaymentCardActivity;
import com.belmevan.gasdeliveryapp.activities.OrderReviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCardTest extends OrderingTestBase {

    /**
     * The year modulo 100, with no leading zero: a year ending in 07 gives "7". Tests add to it
     * for future expiry years and subtract 1 for a past one.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 100);

    /** Opens the form as Home's order flow does when the user has a vehicle but no card. */
    private Activity formFromOrder() {
        return Robolectric.buildActivity(AddPaymentCardActivity.class, new Intent(app, AddPaymentCardActivity.class)
                .putExtra("serviceWindowId", 1).putExtra("zoomzlevel", 17f)
                .putExtra("deliveryAddress", "1001 Main St")).setup().get();
    }

    /** Types into a field one key at a time. */
    private static void key(Activity form, int id, String keys) {
        EditText field = form.findViewById(id);
        for (char key : keys.toCharArray()) {
            // Appending one character at a time fires the field's text listeners on each
            // keystroke, as real typing does, whereas a single setText would deliver the whole
            // string at once.
            field.append(String.valueOf(key));
        }
    }

    private static String number(Activity form) {
        return ((EditText) form.findViewById(R.id.cardnumberedt)).getText().toString();
    }

    private static int icon(Activity form) {
        // Index 0 is the left compound drawable, and getCreatedFromResId shows which mipmap the
        // form placed there.
        return shadowOf(((EditText) form.findViewById(R.id.cardnumberedt)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static void fill(Activity form, String number, String month, String year, String cvv) {
        // Clears the four fields first, so a new fill does not append to the previous entry.
        for (int id : new int[]{R.id.cardnumberedt, R.id.monthedt, R.id.yearedt, R.id.cvv}) {
            ((EditText) form.findViewById(id)).setText("");
        }
        key(form, R.id.cardnumberedt, number);
        key(form, R.id.monthedt, month);
        key(form, R.id.yearedt, year);
        key(form, R.id.cvv, cvv);
    }

    private static String refusal(Activity form) {
        form.findViewById(R.id.addpaymentbtn).performClick();
        // Compares only the dialog's first line, after trim has removed any leading whitespace.
        return dialogText().trim().split("\n")[0];
    }

    @Test
    public void benAddsACardInTheOrderFlowAndTheReviewOpens() throws Exception {
        signIn("ben@example.com", "secret3");
        // The stored window and zoom (2 and 18) differ from the extras that formFromOrder passes
        // (1 and 17), so the later assertion shows that the review screen receives the stored
        // values.
        prefs.edit().putInt("serviceWindowId", 2).putFloat("zoomzlevel", 18f).commit();
        Activity form = formFromOrder();
        key(form, R.id.cardnumberedt, "4111111111111111");
        // Sixteen digits come back as four groups of four, separated by spaces.
        assertEquals("4111 1111 1111 1111", number(form));
        assertEquals(R.mipmap.visa, icon(form));
        key(form, R.id.monthedt, "12");
        // An expiry three years ahead keeps the card valid.
        key(form, R.id.yearedt, String.valueOf(Integer.parseInt(YEAR) + 3));
        key(form, R.id.cvv, "123");
        key(form, R.id.zipcode, "77002");
        form.findViewById(R.id.addpaymentbtn).performClick();
        waitFor(form::isFinishing);
        assertEquals("Payment added successfully", ShadowToast.getTextOfLatestToast());
        Intent review = started(form);
        assertEquals(OrderReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("the stored window and zoom", "2 18.0 2",
                review.getIntExtra("serviceWindowId", 0) + " " + review.getFloatExtra("zoomzlevel", 0) + " " + prefs.getInt("serviceWindowId", 0));
        // Reads the card back from the service for userId 3, the user signed in above, to confirm
        // that the brand, the last four digits and the zip code were sent.
        JsonObject card = call("GetDefaultCard", "{\"userId\":3}").getAsJsonObject("result");
        assertEquals("Visa 1111 77002", card.get("cardType").getAsString() + " " + card.get("cardNumber").getAsString()
                + " " + card.get("zipCode").getAsString());
    }

    @Test
    public void fromTheCardListTheAddedCardClosesTheFormAndIsListed() throws Exception {
        ActivityController<ListPaymentCardActivity> list = drawer(home("ada@example.com", "secret1"), 1, ListPaymentCardActivity.class);
        list.get().findViewById(R.id.right_title).performClick();
        Activity form = next(list.get(), AddPaymentCardActivity.class).get();
        fill(form, "378734493671000", "12", YEAR, "4321");
        form.findViewById(R.id.addpaymentbtn).performClick();
        waitFor(form::isFinishing);
        // Opened from the list, the form just finishes and starts nothing, unlike in the order
        // flow.
        assertNull(started(form));
        // Pausing and resuming the list makes it reload, after which the new card ending 1000
        // appears next to the existing card ending 1111.
        list.pause().resume();
        waitFor(() -> texts(list.get().findViewById(R.id.recycler_view_payment)).contains("•••• 1000"));
        assertTrue(texts(list.get().findViewById(R.id.recycler_view_payment)).contains("•••• 1111"));
    }

    @Test
    public void theNumberIsGroupedInFoursAndItsIconFollowsIt() throws Exception {
        signIn("ben@example.com", "secret3");
        Activity form = formFromOrder();
        assertEquals(R.mipmap.placecard, icon(form));
        key(form, R.id.cardnumberedt, "41111");
        // The space is inserted as soon as the fifth digit arrives.
        assertEquals("4111 1", number(form));
        key(form, R.id.cardnumberedt, "11111111111111");
        assertEquals("4111 1111 1111 1111", number(form));

        ((EditText) form.findViewById(R.id.cardnumberedt)).setText("");
        assertEquals(R.mipmap.placecard, icon(form));
        key(form, R.id.cardnumberedt, "37828224631000512");
        // Seventeen digits are typed, but an American Express number keeps only 15, grouped
        // 4-4-4-3.
        assertEquals("American Express, 15 digits", "3782 8224 6310 005", number(form));
        assertEquals(R.mipmap.american, icon(form));

        ((EditText) form.findViewById(R.id.cardnumberedt)).setText("");
        key(form, R.id.cardnumberedt, "5555555555554444");
        assertEquals("5555 5555 5555 4444", number(form));
        assertEquals(R.mipmap.master, icon(form));
        key(form, R.id.monthedt, "1a23");
        // The letter is dropped and the month keeps at most two digits, so "1a23" becomes "12".
        assertEquals("12", ((EditText) form.findViewById(R.id.monthedt)).getText().toString());
    }

    @Test
    public void theChecksComeInTheirOrderAndTheServiceHasTheLastWord() throws Exception {
        signIn("ben@example.com", "secret3");
        Activity form = formFromOrder();
        String badCard = "Invalid card entry, please check all numbers were entered correctly. Thanks!";
        String future = String.valueOf(Integer.parseInt(YEAR) + 2);
        // With every field empty, the card number is the first check to fail.
        assertEquals(badCard, refusal(form));
        fill(form, "1234567812345678", "", "", "");
        // A number of unknown brand gets the same refusal as a malformed one.
        assertEquals("type unknown", badCard, refusal(form));
        fill(form, "4111111111111111", "", "", "");
        assertEquals("Please enter valid Month", refusal(form));
        fill(form, "4111111111111111", "13", "", "");
        assertEquals("Please enter valid Month", refusal(form));
        // "0" is refused even with a valid year, and "13" was refused above, so the month must be
        // between 1 and 12.
        fill(form, "4111111111111111", "0", future, "");
        assertEquals("Please enter valid Month", refusal(form));
        fill(form, "4111111111111111", "09", "", "123");
        // The CVV is filled here, yet the year error still comes first, so the year is checked
        // before the CVV.
        assertEquals("Please enter valid Year", refusal(form));
        fill(form, "4111111111111111", "09", future, "");
        assertEquals("Please enter valid CVV number", refusal(form));
        fill(form, "4111111111111111", "09", String.valueOf(Integer.parseInt(YEAR) - 1), "123");
        assertEquals("year past", "Please enter valid Year", refusal(form));
        fill(form, "4111111111111111", "09", future, "123");
        ((EditText) form.findViewById(R.id.cardnumberedt)).getText().delete(3, 19);
        assertEquals("number cut short", badCard, refusal(form));
        // None of the refusals reached the service, because user 3 still has no default card.
        assertNull(call("GetDefaultCard", "{\"userId\":3}").get("result").isJsonNull() ? null : "a card");

        // This number passes every form check, so the refusal comes from the service's answer and
        // the form stays open.
        fill(form, "4111111111111112", "09", future, "123");
        form.findViewById(R.id.addpaymentbtn).performClick();
        waitFor(() -> dialogText().contains("Invalid card number"));
        assertFalse(form.isFinishing());
    }
}
