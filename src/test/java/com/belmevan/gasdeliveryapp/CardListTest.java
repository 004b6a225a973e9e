/*
 * Checks the payment card list against the cards the service holds for user 1, Ada. She starts
 * with a default card ending 1111; a second card ending 4444 is added through the service, and the
 * list opened from drawer entry 1 shows both. Tapping a row makes that card the default and closes
 * the screen with RESULT_OK. Deleting asks first: the negative button keeps the card, the positive
 * one removes it.
 */
package com.belmevan.gasdeliveryapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.belmevan.gasdeliveryapp.activities.ListPaymentCardActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardListTest extends OrderingTestBase {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view_payment);
    }

    private static boolean checked(Activity screen, int position) {
        return ((CheckBox) row(list(screen), position).findViewById(R.id.paymentcardCheckbox)).isChecked();
    }

    /** The user's cards as the service holds them: last digits, * for the default. */
    private String cards(int userId) throws Exception {
        StringBuilder all = new StringBuilder();
        for (JsonElement card : call("GetCardsByUser", "{\"userId\":" + userId + "}").getAsJsonArray("result")) {
            all.append(card.getAsJsonObject().get("cardNumber").getAsString())
                    .append(card.getAsJsonObject().get("isDefault").getAsBoolean() ? "* " : " ");
        }
        // Trimming drops the trailing space, so cards 1111 (default) and 4444 give 1111* 4444.
        return all.toString().trim();
    }

    private Activity adaWithTwoCards() throws Exception {
        Activity home = home("ada@example.com", "secret1");
        call("AddCard", "{\"customerId\":1,\"cardType\":\"Mastercard\",\"cardNumber\":\"5555555555554444\","
                + "\"expMonth\":\"11\",\"expYear\":\"40\",\"cvv\":\"321\",\"zipCode\":\"77005\"}");
        final Activity screen = drawer(home, 1, ListPaymentCardActivity.class).get();
        // The adapter stays null until the service answers, so it is checked first; waiting for
        // row 0's check box as well means the default has been marked.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 2 && checked(screen, 0));
        return screen;
    }

    @Test
    public void adaSeesHerCardsWithTheDefaultCheckedAndATapMakesAnotherTheDefault() throws Exception {
        Activity screen = adaWithTwoCards();
        assertEquals("•••• 1111", texts(row(list(screen), 0)).trim());
        assertEquals("•••• 4444", texts(row(list(screen), 1)).trim());
        assertEquals(R.mipmap.visa, drawn(row(list(screen), 0).findViewById(R.id.cardtypeimage)));
        assertFalse(checked(screen, 1));

        // Choosing a card sends it as the new default before the screen closes.
        row(list(screen), 1).findViewById(R.id.paymentcardlayout).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1111 4444*", cards(1));
    }

    @Test
    public void deleteAsksThenRemovesTheCard() throws Exception {
        final Activity screen = adaWithTwoCards();
        row(list(screen), 0).findViewById(R.id.deleteCardInfo).performClick();
        // The expected text keeps the dialog's two spaces.
        assertTrue(dialogText(), dialogText().contains("Are you sure you  want to remove this card?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling must send nothing; settle lets any call finish before the cards are read.
        settle();
        assertEquals("1111* 4444", cards(1));

        row(list(screen), 0).findViewById(R.id.deleteCardInfo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("Card removed", ShadowToast.getTextOfLatestToast());
        assertEquals("4444*", cards(1));
    }
}
