/*
 * Shows a referral screen that turns the user's stored promo code into one share message and sends
 * it by clipboard, a generic share chooser, email, a Twitter web intent or the Facebook share
 * dialog, or opens the referral history screen. onCreate initialises the Facebook SDK and callback
 * manager before binding views and running initialization. initialization styles the views, sets
 * the HTML message, and calls setPromoCode, which fills promoCode and promoCodeText; every share
 * path reads these two fields. onClick dispatches by view id, and onActivityResult forwards
 * results to the callback manager.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;

public class BeepBeepActivity extends AppCompatActivity implements View.OnClickListener {
 @Bind(R.id.twittericon)
 TextView twittericon;
 @Bind(R.id.fbicon)
 TextView fbicon;
 @Bind(R.id.emailicon)
 TextView emailicon;
 @Bind(R.id.chaticon)
 TextView chaticon;
 @Bind(R.id.toolbar)
 Toolbar toolbar;
 @Bind(R.id.sociallayout)
 LinearLayout sociallayout;
 @Bind(R.id.promocodelayout)
 LinearLayout promocodelayout;
 @Bind(R.id.sharingmsg)
 TextView sharingmsg;
 @Bind(R.id.sharingiscaring)
 TextView sharingiscaring;
 @Bind(R.id.rerreralHistory)
 TextView rerreralHistory;
 @Bind(R.id.promocodetxt)
 TextView promocodetxt;
 @Bind(R.id.yourpromocodetxt)
 TextView yourpromocodetxt;
 /**
  * Created in onCreate after initialization and used only by shareOnFaceBook.
  */
 private ShareDialog shareDialog;
 /**
  * Receives the activity results forwarded from onActivityResult, which is how the share dialog's
  * callback is reached.
  */
 private CallbackManager callbackManager;
 /**
  * The raw code goes into the Facebook link, and the full message built from it goes to the
  * clipboard, Twitter, email and the chooser.
  */
 private String promoCode;
 private String promoCodeText;
 private SharedPreferences sharedPref;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The SDK is initialised before ShareDialog is constructed further down in this method.
  FacebookSdk.sdkInitialize(getApplicationContext());
  callbackManager = CallbackManager.Factory.create();
  setContentView(R.layout.activity_beep_beep);
  // Binding has to come before initialization, which sets fonts and listeners on the bound fields.
  ButterKnife.bind(this);
  overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
  initialization();

  shareDialog = new ShareDialog(this);
  shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
   @Override
   public void onSuccess(Sharer.Result result) {
   }

   @Override
   public void onCancel() {

   }

   @Override
   public void onError(FacebookException e) {
   }
  });
 }

 private void initialization() {
  // This replaces the bound toolbar reference with the same view looked up by id, so that the
  // activity can install it as its action bar.
  toolbar = (Toolbar) findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  // getSupportActionBar is only non-null after setSupportActionBar above.
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  getSupportActionBar().setDisplayShowHomeEnabled(true);
  getSupportActionBar().setHomeButtonEnabled(true);
  getSupportActionBar().setDisplayShowTitleEnabled(false);
  TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
  FontUtils.setFont(mTitle, "Gotham-Bold.otf");
  mTitle.setText(getString(R.string.beepbeep));
  FontUtils.setFont(yourpromocodetxt, "Gotham-Book.ttf");
  FontUtils.setFont(promocodetxt, "Gotham-Medium.ttf");
  FontUtils.setFont(sociallayout, "ProximaNova-Reg.otf");
  FontUtils.setFont(sharingmsg, "ProximaNova-Reg.otf");
  FontUtils.setFont(sharingiscaring, "Gotham-Medium.ttf");
  FontUtils.setFont(rerreralHistory, "Gotham-Medium.ttf");
  // The bold red span highlights the discount inside the plain sentence.
  String htmlString = "Don't Leave your friends on empty. Save them 25 cents per gallon on there first order. Don't worry you'll get to wet your tank with <b><font color=#ED1C24>25 cents per gallon</font></b> off your next order too.";
  // Html.fromHtml turns the b and font tags into spans, and the SPANNABLE buffer type keeps them
  // styled.
  sharingmsg.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);
  // Runs before the listeners are attached, so promoCodeText is already built when any click
  // handler reads it.
  setPromoCode();
  promocodelayout.setOnClickListener(this);
  fbicon.setOnClickListener(this);
  twittericon.setOnClickListener(this);
  chaticon.setOnClickListener(this);
  emailicon.setOnClickListener(this);
  rerreralHistory.setOnClickListener(this);

 }

 /**
  * Reads the code stored under "promoCode" in the package-named private preferences. With none
  * stored the code is empty, so the shared text and link carry no code rather than "null".
  */
 private void setPromoCode() {
  sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
  promoCode = sharedPref.getString("promoCode", "");
  if (promoCode != null)
   promocodetxt.setText(promoCode);
  // For a stored code "ABC123" this gives "Use my Tankly promo code ABC123, and get …" ending in
  // referrerCode=ABC123.
  promoCodeText = "Use my Tankly promo code " + promoCode + ", and get 25 cents per gallon off your first order. Download app at http://r.yoz.io/Rw.c.c?referrerCode=" + promoCode;
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Without this forwarding, the callback registered on shareDialog would never be invoked.
  callbackManager.onActivityResult(requestCode, resultCode, data);
 }

 @Override
 public void onClick(View view) {
  // Only the six registered ids have cases; a click from any other view does nothing.
  switch (view.getId()) {
   case R.id.promocodelayout:
    ClipboardManager clipboard = (ClipboardManager)
     getSystemService(Context.CLIPBOARD_SERVICE);
    // "Referral Copied" is the clip label; the clip content is the full share message, not just
    // the code.
    ClipData clip = ClipData.newPlainText("Referral Copied", promoCodeText);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(getApplicationContext(), "Referral Copied", Toast.LENGTH_SHORT).show();
    break;
   case R.id.chaticon:
    shareIntent();
    break;
   case R.id.fbicon:
    shareOnFaceBook();
    break;
   case R.id.twittericon:
    shareOnTwitter();
    break;
   case R.id.emailicon:
    shareEmail();
    break;
   case R.id.rerreralHistory:
    startActivity(new Intent(this, RefferalHistroyActivity.class));
    break;

  }
 }

 private void shareOnTwitter() {
  String tweetUrl
   = "https://twitter.com/intent/tweet?text=" + promoCodeText;
  Uri uri = Uri.parse(tweetUrl);
  startActivity(new Intent(Intent.ACTION_VIEW, uri));
 }

 private void shareOnFaceBook() {
  // When the dialog cannot show link content, the click does nothing and gives no feedback.
  if (ShareDialog.canShow(ShareLinkContent.class)) {
   ShareLinkContent linkContent = new ShareLinkContent.Builder()
    .setContentTitle("TANKLY Promocode")
    .setContentDescription(promoCodeText)
    .setContentUrl(Uri.parse("http://r.yoz.io/Rw.c.c?referrerCode=" + promoCode))
    .build();

   shareDialog.show(linkContent);
  }

 }

 private void shareEmail() {
  // Uses the same subject and text as shareIntent, but with its own MIME type and an empty chooser
  // title.
  Intent i = new Intent(Intent.ACTION_SEND);
  i.setType("plain/text");
  i.putExtra(Intent.EXTRA_SUBJECT, "$0.25 per gallon off your first Tankly order!");
  i.putExtra(Intent.EXTRA_TEXT, promoCodeText);
  startActivity(Intent.createChooser(i, ""));
 }

 private void shareIntent() {
  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
  sharingIntent.setType("text/plain");
  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "$0.25 per gallon off your first Tankly order!");
  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, promoCodeText);
  startActivity(Intent.createChooser(sharingIntent, "Sharing Using"));
 }


 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  switch (item.getItemId()) {
   // The toolbar's up arrow behaves like the back button.
   case android.R.id.home:
    this.onBackPressed();
    break;
  }
  return super.onOptionsItemSelected(item);
 }

 @Override
 protected void onPause() {
  super.onPause();
  // Plays the closing animation pair, matching the opening pair that onCreate sets.
  overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();
 }
}
