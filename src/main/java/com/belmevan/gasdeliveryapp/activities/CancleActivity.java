/*
 * Lets the user cancel an order. It reads orderId from the launching intent, opens a reason-picker
 * dialog right away, and on the cancel button sends a status update with the chosen reason and
 * comment through the Retrofit APIService. The reason field is an EditText that the dialog fills
 * in, and tapping the field reopens the dialog. Pressing cancel while the reason is empty also
 * reopens the dialog instead of sending. A reply status of 1 shows the server message and closes
 * the screen; any other status shows the message and stays on the screen; a failure shows an alert
 * chosen by the error kind.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.adapter.SingleListAdapter;
import com.belmevan.gasdeliveryapp.model.request.BinUpdateFillUpRequestStatusRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CancleActivity extends AppCompatActivity implements View.OnClickListener {
 @Bind(R.id.cancleresonspinner)
 EditText cancleresonspinner;
 @Bind(R.id.toolbar)
 Toolbar toolbar;
 @Bind(R.id.cancleorderbtn)
 Button cancleorderlbtn;
 @Bind(R.id.commentedt)
 EditText commentedt;
 @Bind(R.id.canclelayout)
 LinearLayout canclelayout;
 String cancelltionReson = null;
 private APIService service;
 private int orderId;
 private List<String> cancleResons;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_cancle);
  ButterKnife.bind(this);
  overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
  // Every request made from this screen goes through this service built for the fixed base URL.
  service = ServiceFactory.createRetrofitService(APIService.class, "https://gasdelivery-admin.example/api/v1/WebService");
  // If the extra is missing, orderId is 0 and that value is sent in the request.
  orderId = getIntent().getIntExtra("orderId", 0);
  initialization();
  // Shown at creation so the user is asked for a reason before anything else.
  showDialog();
 }


 private void initialization() {
  toolbar = (Toolbar) findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  getSupportActionBar().setDisplayShowHomeEnabled(true);
  getSupportActionBar().setHomeButtonEnabled(true);
  getSupportActionBar().setDisplayShowTitleEnabled(false);
  TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
  FontUtils.setFont(mTitle, "Gotham-Bold.otf");
  mTitle.setText(getResources().getString(R.string.cancellation));
  cancleorderlbtn.setOnClickListener(this);
  FontUtils.setFont(canclelayout, "Gotham-Book.ttf");
  FontUtils.setFont(cancleresonspinner, "ProximaNova-Reg.otf");
  cancleresonspinner.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    showDialog();
   }
  });


 }

 private void showDialog() {
  // A new dialog and list are built on every call, so the list starts with no selection each time.
  final Dialog dialog = new Dialog(this);

  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  View rootView = getLayoutInflater().inflate(R.layout.cancle_reason_list,
   null);
  LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.cancledialog);
  FontUtils.setFont(linearLayout, "Gotham-Book.ttf");
  final ListView lv = (ListView) rootView.findViewById(R.id.models_list_view);
  // Arrays.asList gives a fixed-size list backed by the resource array.
  String[] words = getResources().getStringArray(R.array.cancellation_reasons);
  List<String> wordList = Arrays.asList(words);
  SingleListAdapter singleListAdapter;
  singleListAdapter = new SingleListAdapter(this, wordList);
  lv.setChoiceMode(lv.CHOICE_MODE_SINGLE);
  lv.setAdapter(singleListAdapter);

  lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   public void onItemClick(AdapterView<?> parent,
                           View view, int position, long id) {
    // The chosen item's text becomes the reason, and the dialog closes after a single pick.
    cancleresonspinner.setText(lv.getItemAtPosition(position).toString());
    dialog.dismiss();
   }
  });
  dialog.setContentView(rootView);
  dialog.show();

 }

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.cancleorderbtn:
    // The request is only sent when Util.isEmpty does not report the reason field as empty.
    if (! Util.isEmpty(cancleresonspinner)) {
     BinUpdateFillUpRequestStatusRequest binrequest = new BinUpdateFillUpRequestStatusRequest();
     binrequest.setOrderId(orderId);
     // The status id is fixed at 6 for every cancellation sent from here.
     binrequest.setOrderStatusId(6);
     binrequest.setCancellationReason(cancleresonspinner.getText().toString());
     binrequest.setCancellationComment(commentedt.getText().toString());
     Log.v("cancle", binrequest.toString());
     service.updateFillUpRequestStatus(binrequest, new Callback<BinSucess>() {
      @Override
      public void success(BinSucess binSucess, Response response) {
       // equals(1) matches when the returned status is the Integer 1.
       if (binSucess.getStatus().equals(1)) {
        Toast.makeText(getApplicationContext(), binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
        // The screen closes only on status 1, so after any other status the user can try again.
        finish();
       } else {
        Toast.makeText(getApplicationContext(), binSucess.getMesssage(), Toast.LENGTH_SHORT).show();

       }

      }

      @Override
      public void failure(RetrofitError error) {
       // Network failures ask for the connection; server and conversion errors say the
       // cancellation was not confirmed.
       if (error.getKind() == RetrofitError.Kind.NETWORK) {
        Util.showAlertDialog(CancleActivity.this, "Please Check Internet Connection");
       } else {
        Util.showAlertDialog(CancleActivity.this, "Your cancellation could not be confirmed. Please try again.");
       }
      }
     });

    } else {

     // With no reason chosen yet, the picker is shown again instead of sending.
     showDialog();
    }
    break;
  }
 }


 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  switch (item.getItemId()) {
   case android.R.id.home:
    // The up arrow closes this screen directly rather than going through onBackPressed.
    this.finish();
    break;
  }
  return super.onOptionsItemSelected(item);
 }

 @Override
 protected void onPause() {
  super.onPause();
  // Plays the closing animation pair that matches the one set in onCreate.
  overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
 }
}
