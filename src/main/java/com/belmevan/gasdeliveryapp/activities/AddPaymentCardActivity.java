/*
 * Collects a payment card from five text fields, formats and checks them as the user types, and
 * posts the card to the web service. The edit handlers keep the card number as digit groups of
 * four separated by spaces and keep the short fields to digits only. They also match the digits
 * against an ordered set of regular expressions to pick an icon and set the shared cardtype index,
 * where 6 means no card was recognized. The add button runs onClick's checks, then
 * addPaymetDetails, whose success path fetches the default card and then either closes the screen
 * or opens OrderReviewActivity.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.model.request.BinAddCardDetailsRequest;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinAddCardDetailResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.util.Calendar;
import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddPaymentCardActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.addpaymentlayout)
    LinearLayout addpaymentlayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbartitle;

    @Bind(R.id.cardnumberedt)
    EditText cardnumberedt;

    @Bind(R.id.monthedt)
    EditText monthedt;

    @Bind(R.id.yearedt)
    EditText yearedt;

    @Bind(R.id.cvv)
    EditText cvv;

    @Bind(R.id.zipcode)
    EditText zipcode;

    @Bind(R.id.addpaymentbtn)
    Button addpaymentbtn;

    private APIService service;
    private ProgressDialog mProgressDialog;
    private SharedPreferences sharedPref;
    String CardIdTemp;
    boolean fromList;
    private int cardIdDefult;
    private int serviceWindowId;
    private float zoomzlevel;
    private String deliveryAddress;
    /**
     * Index into the order of listOfPattern, running from 0 for Visa to 5 for Diners Club. The
     * value 6 means no card was recognized and is the starting value, so onClick rejects the card
     * until a pattern matches.
     */
    private int cardtype = 6;
    /**
     * Holds the last two digits of the current calendar year, set in initialization and compared
     * with the entered year in onClick.
     */
    private int year;
    private static final char CARD_NUMBER_DIVIDER = ' ';
    /**
     * isInputCorrect expects a space at each index i where (i+1)%5==0, which in a 19-character
     * number means indexes 4, 9 and 14.
     */
    private static final int CARD_NUMBER_DIVIDER_MODULO = 5;            // means a divider after each 5 chars
    /**
     * concatString appends a space after digit indexes 3, 7 and 11, turning 16 digits into 19
     * characters that then pass the modulo-5 check.
     */
    private static final int CARD_NUMBER_DIVIDER_POSITION = CARD_NUMBER_DIVIDER_MODULO - 1;
    private static final int CARD_NUMBER_TOTAL_SYMBOLS = 19;            // size of pattern 0000 0000 0000 0000
    private static final int CARD_NUMBER_TOTAL_DIGITS = 16;
    /**
     * Accepts months 1 to 12, with an optional leading zero on 1 to 9, so "7", "07" and "12" pass
     * while "0", "00" and "13" fail.
     */
    String monthValidate = "^(0?[1-9]|1[012])$";

    /*Identifier for each cards..*/
    private String[] mKeys;
    Integer[] imageArray = {R.mipmap.visa, R.mipmap.master, R.mipmap.american, R.mipmap.discover,
            R.mipmap.jcb, R.mipmap.dinner};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment_card);
        // Must run before initialization, which uses the toolbar, toolbartitle and addpaymentbtn
        // fields bound here.
        ButterKnife.bind(this);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        service = ServiceFactory.createRetrofitService(APIService.class,
                "https://gasdelivery.example/api/v1/WebService");

        initialization();

        Intent fromActivity = getIntent();
        sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        try {
            zoomzlevel = sharedPref.getFloat("zoomzlevel", 16.0F);
            serviceWindowId = sharedPref.getInt("serviceWindowId", 1);
            deliveryAddress = sharedPref.getString("deliveryAddress", "Houston");

            // Writes the values just read, including any defaults, back to the store, so the three
            // keys exist from the first visit on.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putFloat("zoomzlevel", zoomzlevel);
            editor.putInt("serviceWindowId", serviceWindowId);
            editor.putString("deliveryAddress", deliveryAddress);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chooses the exit path in getDefaultCard: true only closes this screen, false opens
        // OrderReviewActivity.
        fromList = fromActivity.getBooleanExtra("fromListPay", false);
        fromActivity.getBooleanExtra("fromOrder", false);

        // The array holds the pattern regexes in insertion order, so mKeys[i] lines up with
        // cardtype i and with that pattern's icon.
        mKeys = listOfPattern().keySet().toArray(new String[listOfPattern().size()]);
    }

    @OnTextChanged(value = R.id.cardnumberedt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardNumberTextAfterChanged(Editable text) {
        // The text is rebuilt only when its length or layout is off. For example, typing "12345"
        // puts a digit at index 4, where a space belongs, so the text is rebuilt from its first 16
        // digits as "1234 5". The rebuilt text passes the check, so the nested watcher call that
        // replace triggers leaves it unchanged.
        if (!isInputCorrect(text, CARD_NUMBER_TOTAL_SYMBOLS, CARD_NUMBER_DIVIDER_MODULO, CARD_NUMBER_DIVIDER)) {
            text.replace(0, text.length(), concatString(getDigitArray(text, CARD_NUMBER_TOTAL_DIGITS),
                    CARD_NUMBER_DIVIDER_POSITION, CARD_NUMBER_DIVIDER));


        }

        if (!text.toString().equalsIgnoreCase("")) {
            // Every pattern is tried, and a later match overwrites an earlier one. Text that
            // matches none shows the placeholder icon and the no-card state.
            cardnumberedt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.placecard, 0, 0, 0);
            cardtype = 6;
            for (int i = 0; i < listOfPattern().size(); i++) {
                // Spaces are removed before matching, and each pattern needs at least seven
                // digits. So "4111 111" becomes "4111111" and matches Visa, while "4111 11"
                // matches nothing and leaves cardtype at 6.
                if (text.toString().replace(" ", "").matches(mKeys[i])) {
                    cardnumberedt.setCompoundDrawablesWithIntrinsicBounds(listOfPattern().get(mKeys[i]), 0, 0, 0);
                    cardtype = i;
                    // American Express numbers are 15 digits, which format to 18 characters with
                    // three spaces, and take a four-digit CVV.
                    if (cardtype == 2) {
                        Util.setEditTextMaxLength(cardnumberedt, 18);
                        Util.setEditTextMaxLength(cvv, 4);
                    } else {
                        Util.setEditTextMaxLength(cardnumberedt, CARD_NUMBER_TOTAL_SYMBOLS);
                        Util.setEditTextMaxLength(cvv, 3);
                    }
                }
            }
        } else {
            // Empty text resets the placeholder icon and the no-card state.
            cardnumberedt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.placecard, 0, 0, 0);
            cardtype = 6;
        }
    }

    @OnTextChanged(value = R.id.cardnumberedt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onCardNumberTextChanged(CharSequence text, int start, int before, int count) {
        // This runs before onCardNumberTextAfterChanged for each edit, so any icon or cardtype set
        // here is reset and worked out again there.
        changeDrawable(text);
    }

    @OnTextChanged(value = R.id.monthedt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onMonthNumberTextAfterChanged(Editable text) {
        // Month keeps at most two digits, with letters and extra characters dropped.
        isvalid(text, 2);
    }

    @OnTextChanged(value = R.id.yearedt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onYearNumberTextAfterChanged(Editable text) {
        // Year is held to two digits in the same way, which keeps it comparable with the two-digit
        // year field.
        isvalid(text, 2);
    }

    @OnTextChanged(value = R.id.cvv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCvvNumberTextAfterChanged(Editable text) {
        // The CVV limit follows cardtype at the moment of the edit: 4 digits for American Express,
        // otherwise 3. For example, typing "1234" after a Visa number trims the CVV to "123".
        isvalid(text, cardtype == 2 ? 4 : 3);
    }

    /**
     * ZIP text is not reformatted; it is sent as typed.
     */
    @OnTextChanged(value = R.id.zipcode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onZipcodeNumberTextAfterChanged(Editable text) {
    }

    /**
     * Keeps only the first digitsvalue digits of a short numeric field. With sizes 2 to 4 no
     * divider is ever added, since concatString adds one after the fourth digit only when more
     * slots follow. For example, "1a2" in the month field becomes "12".
     */
    private void isvalid(Editable text, int digitsvalue) {
        if (!isInputCorrect(text, digitsvalue, CARD_NUMBER_DIVIDER_MODULO, CARD_NUMBER_DIVIDER)) {
            text.replace(0, text.length(), concatString(getDigitArray(text, digitsvalue),
                    CARD_NUMBER_DIVIDER_POSITION, CARD_NUMBER_DIVIDER));
        }
    }

    /**
     * Copies up to size digits in order and skips every other character. Slots left unused keep
     * char value 0, which concatString treats as empty. For "12a3" with size 4 the result is '1',
     * '2', '3', 0.
     */
    private char[] getDigitArray(final Editable s, final int size) {
        char[] digits = new char[size];
        int index = 0;
        for (int i = 0; i < s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }

    /**
     * Checks length and layout together. The text may have at most size characters, must have the
     * divider at each index i>0 where (i+1) is a multiple of dividerPosition, and must have digits
     * everywhere else. With size 19 and position 5, "1234 5678" is true and "12345" is false.
     * Empty text passes.
     */
    private boolean isInputCorrect(Editable s, int size, int dividerPosition, char divider) {
        boolean isCorrect = true;
        if (s.length() > size) {
            isCorrect = false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerPosition == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    private void changeDrawable(CharSequence text) {
        // Tests only the first two digits of the unspaced number against each pattern. On a match
        // it sets the icon, cardtype and card-number length limit; shorter text changes nothing.
        String ccNum = text.toString().replace(" ", "");
        String[] mKeys = listOfPattern().keySet().toArray(new String[listOfPattern().size()]);

        if (ccNum.length() >= 2) {
            for (int i = 0; i < listOfPattern().size(); i++) {
                if (ccNum.substring(0, 2).matches(mKeys[i])) {
                    cardnumberedt.setCompoundDrawablesWithIntrinsicBounds(listOfPattern().get(mKeys[i]), 0, 0, 0);
                    cardtype = i;
                    if (cardtype == 2) {
                        Util.setEditTextMaxLength(cardnumberedt, 18);
                    } else {
                        Util.setEditTextMaxLength(cardnumberedt, CARD_NUMBER_TOTAL_SYMBOLS);
                    }
                }
            }
        }
    }

    /**
     * Appends the nonzero slots in order and adds the divider after each slot whose index plus one
     * is a multiple of dividerPosition. The last slot is excluded, so there is never a trailing
     * divider. With position 4 and 16 slots holding "123456", the result is "1234 56".
     */
    private String concatString(final char[] digits, final int dividerPosition, final char divider) {
        final StringBuilder formatted = new StringBuilder();

        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                    formatted.append(divider);
                }
            }
        }

        return formatted.toString();
    }

    /*Initialization method call*/
    private void initialization() {
        // Uses the toolbar as the action bar with up navigation and hides the built-in title,
        // since toolbartitle shows it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        FontUtils.setFont(toolbartitle, "Gotham-Bold.otf");
        toolbartitle.setText(getString(R.string.addpayment));

        addpaymentlayout = (LinearLayout) findViewById(R.id.addpaymentlayout);
        FontUtils.setFont(addpaymentlayout, "Gotham-Book.ttf");

        Calendar calendar = Calendar.getInstance();
        String caliderYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Keeps the last two characters of the four-digit year string; the Math.max guard keeps
        // the index in range for a shorter string.
        year = Integer.valueOf(caliderYear.substring(Math.max(caliderYear.length() - 2, 0)));

        addpaymentbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addpaymentbtn:
                // The checks run in a fixed order and stop at the first failure, which focuses
                // that field and shows one alert. The order is: card number present and
                // recognized, month present and 1 to 12, year present, CVV present, then year not
                // below the current two-digit year. ZIP is not checked.
                if (!Util.isEmpty(cardnumberedt)) {
                    if (cardtype != 6) {
                        if (!Util.isEmpty(monthedt)) {
                            if (monthedt.getText().toString().matches(monthValidate)) {
                                if (!Util.isEmpty(yearedt)) {
                                    if (!Util.isEmpty(cvv)) {
                                        // isvalid leaves only digits in yearedt, so parseInt gets
                                        // at most two of them; only the year is compared here, not
                                        // the month.
                                        if (Integer.parseInt(yearedt.getText().toString()) >= year) {
                                            addPaymetDetails();
                                        } else {
                                            yearedt.requestFocus();
                                            Util.showAlertDialog(this, "Please enter valid Year");
                                        }
                                    } else {
                                        cvv.requestFocus();
                                        Util.showAlertDialog(this, "Please enter valid CVV number");
                                    }
                                } else {
                                    yearedt.requestFocus();
                                    Util.showAlertDialog(this, "Please enter valid Year");
                                }
                            } else {
                                monthedt.requestFocus();
                                Util.showAlertDialog(AddPaymentCardActivity.this, "Please enter valid Month");
                            }

                        } else {
                            monthedt.requestFocus();
                            Util.showAlertDialog(AddPaymentCardActivity.this, "Please enter valid Month");
                        }

                    } else {
                        cardnumberedt.requestFocus();
                        Util.showAlertDialog(this, "Invalid card entry, please check all numbers were entered correctly. Thanks!");
                    }
                } else {
                    cardnumberedt.requestFocus();
                    Util.showAlertDialog(this, "Invalid card entry, please check all numbers were entered correctly. Thanks!");
                }
                break;
        }
    }

    /*Create list of patterns for CreditCards*/
    public static LinkedHashMap<String, Integer> listOfPattern() {
        // Builds a new map on each call. LinkedHashMap keeps insertion order, which ties position
        // i to cardtype i and to the names in getCardType.
        LinkedHashMap<String, Integer> listOfPattern
                = new LinkedHashMap<String, Integer>();

        String ptVisa = "^4[0-9]{6,}$";
        String ptMasterCard = "^5[1-5][0-9]{5,}$";
        String ptAmeExp = "^3[47][0-9]{5,}$";
        String ptDiscover = "^6(?:011|5[0-9]{2})[0-9]{3,}$";
        String ptJcb = "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$";
        String ptDinner = "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$";

        listOfPattern.put(ptVisa, R.mipmap.visa);   // Visa
        listOfPattern.put(ptMasterCard, R.mipmap.master);   // MasterCard
        listOfPattern.put(ptAmeExp, R.mipmap.american);   // American Express
        listOfPattern.put(ptDiscover, R.mipmap.discover);   // Discover
        listOfPattern.put(ptJcb, R.mipmap.jcb);   // JCB
        listOfPattern.put(ptDinner, R.mipmap.dinner);   // Dinners Club

        return listOfPattern;
    }

    /**
     * Maps cardtype to the name sent to the service. Any value outside 0 to 5 is set back to 6 and
     * reported as "nocard".
     */
    private String getCardType() {
        String cardType;
        if (cardtype == 0) {
            cardType = "Visa";
        } else if (cardtype == 1) {
            cardType = "Mastercard";
        } else if (cardtype == 2) {
            cardType = "American Express";
        } else if (cardtype == 3) {
            cardType = "Discover";
        } else if (cardtype == 4) {
            cardType = "JCB";
        } else if (cardtype == 5) {
            cardType = "Diners Club";
        } else {
            cardtype = 6;
            cardType = "nocard";
        }
        return cardType;
    }

    /*Add PaymentDetails*/
    private void addPaymetDetails() {
        // Shows a progress dialog, then posts the card. Both callbacks dismiss the dialog.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        final BinAddCardDetailsRequest binAddCardDetailsRequest = new BinAddCardDetailsRequest();

        sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        final String userId = sharedPref.getString("userId", null);
        CardIdTemp = sharedPref.getString("CardId", "0");

        // userId must be stored as a numeric string; parseInt throws if it is absent or not a
        // number.
        binAddCardDetailsRequest.setCustomerId(Integer.parseInt(userId));
        if (getCardType().equals("nocard")) {
            Util.showAlertDialog(this, "Invalid card entry, please check all numbers were entered correctly. Thanks!");
        } else {
            binAddCardDetailsRequest.setCardType(getCardType());
        }
        // The card number is sent as digits only, with its grouping spaces removed; month, year,
        // CVV and ZIP are sent as typed.
        binAddCardDetailsRequest.setCardNumber(cardnumberedt.getText().toString().trim().replace(" ", ""));
        binAddCardDetailsRequest.setExpMonth(monthedt.getText().toString());
        binAddCardDetailsRequest.setExpYear(yearedt.getText().toString());
        binAddCardDetailsRequest.setCvv(cvv.getText().toString());
        binAddCardDetailsRequest.setZipCode(zipcode.getText().toString());
        service.addCard(binAddCardDetailsRequest, new Callback<BinAddCardDetailResponse>() {
            @Override
            public void success(BinAddCardDetailResponse binAddCardDetailResponse, Response response) {
                mProgressDialog.dismiss();
                // A status of 1 means the card was stored, and the flow moves on to getDefaultCard
                // with the same user id. Any other status shows the server's message, but only
                // while the activity is not finishing.
                if (binAddCardDetailResponse.getStatus().equals(1)) {
                    Toast.makeText(getApplicationContext(), "Payment added successfully", Toast.LENGTH_SHORT).show();
                    getDefaultCard(userId);
                } else {
                    if (!isFinishing()) {
                        Util.showAlertDialog(AddPaymentCardActivity.this, binAddCardDetailResponse.getMesssage().toString());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mProgressDialog.dismiss();
                // Network errors ask for the connection; other failure kinds say the card was not
                // added.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    if (!isFinishing()) {
                        Util.showAlertDialog(AddPaymentCardActivity.this, "Please Check Internet Connection");
                    }
                } else if (!isFinishing()) {
                    Util.showAlertDialog(AddPaymentCardActivity.this, "Your card could not be added. Please try again.");
                }
            }

        });
    }

    /*geDefaultCard based on UserId */
    public int getDefaultCard(String userId) {

        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));

        service.getDefaultCard(binUserIdRequest, new Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(final BinGetDefaultCardResp binGetDefaultCardResp, Response response) {
                // A non-null result ends the flow. With fromList set, the screen just closes.
                // Otherwise the card id is kept and OrderReviewActivity opens with the
                // serviceWindowId and zoomzlevel read in onCreate.
                if (binGetDefaultCardResp.getResult() != null) {
                    if (fromList) {
                        finish();
                    } else {
                        cardIdDefult = binGetDefaultCardResp.getResult().getCardId();
                        Intent orderIntent = new Intent(AddPaymentCardActivity.this, OrderReviewActivity.class);
                        orderIntent.putExtra("serviceWindowId", serviceWindowId);
                        orderIntent.putExtra("zoomzlevel", zoomzlevel);
                        startActivity(orderIntent);
                        finish();
                    }

                } else {
                    // With no result, the id is reset to 0, the server message is shown, and the
                    // screen stays open.
                    cardIdDefult = 0;
                    Util.showAlertDialog(AddPaymentCardActivity.this, binGetDefaultCardResp.getMesssage());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                // Only network failures raise an alert, and only while the activity is not
                // finishing; other kinds are just printed.
                if (error.getKind() == RetrofitError.Kind.NETWORK && !isFinishing()) {
                    Util.showAlertDialog(AddPaymentCardActivity.this, "Please Check Internet Connection");
                }
            }
        });
        return cardIdDefult;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the closing transition pair, the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
