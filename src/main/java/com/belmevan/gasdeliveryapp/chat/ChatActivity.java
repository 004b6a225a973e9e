/*
 * Shows the chat for one order between the signed-in user and one driver. onCreate reads the order
 * id, driver id and driver name from the intent and the user id from preferences. It then opens a
 * socket whose type-8 pushes refetch the conversation while a screen is visible. Sending a message
 * posts it over REST and, on success, refetches the whole list instead of appending it locally;
 * onResume refetches too. setAdapterChat refills one shared list and creates the adapter only on
 * the first result.
 */
package com.belmevan.gasdeliveryapp.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.SocketMessageInterface;
import com.belmevan.gasdeliveryapp.application.App;
import com.belmevan.gasdeliveryapp.chat.bin.BinResChatListStatus;
import com.belmevan.gasdeliveryapp.chat.bin.BinResChatSendMsg;
import com.belmevan.gasdeliveryapp.chat.bin.Chat;
import com.belmevan.gasdeliveryapp.model.GCMData;
import com.belmevan.gasdeliveryapp.model.request.chat.BinGetConverReq;
import com.belmevan.gasdeliveryapp.model.request.chat.BinSendChatMessageReq;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;
import com.belmevan.gasdeliveryapp.socket.ConnectSocket;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatActivity extends AppCompatActivity {

    CustomAdapterChat adapterChat;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.talktodriver)
    TextView talktodriver;
    @Bind(R.id.listview_chat)
    ListView mlistview_Chat;
    @Bind(R.id.txtEmptyViewChat)
    TextView mtxtEmptyViewChat;
    @Bind(R.id.edtMsg)
    EditText medtMsg;
    @Bind(R.id.imgSend)
    ImageView mImgSend;

    TextView title;
    String name = "";
    ArrayList<Chat> listData = new ArrayList<>();
    Bundle bundle;
    /**
     * Both ids are 0 when the intent lacks the matching extra.
     */
    int orderId = 0, driverId = 0;

    private APIService service;
    /**
     * The last text sent, kept so a rejected or failed send can put it back in the input box.
     */
    String msgg;
    private String driverName;
    private Gson gson;

    private String userId;
    private ConnectSocket socket;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        ButterKnife.bind(this);

        initialization();
        setUiListener();

        SharedPreferences sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Every request below parses this value with Integer.parseInt, so it is expected to hold a
        // decimal number such as "42".
        userId = sharedPref.getString("userId", null);

        service = ServiceFactory.createRetrofitService(APIService.class, "https://api-host.example/api/v1/WebService");
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        driverId = intent.getIntExtra("driverId", 0);
        driverName = intent.getStringExtra("driverName");

        // A null name makes equals("") throw, and the catch then gives it the same default as an
        // empty name, so the title and the adapter always get a usable name.
        try {
            if (driverName.equals("") || driverName.equals(null)) {
                driverName = "Demo Driver";
            }
        } catch (Exception e) {
            e.printStackTrace();
            driverName = "Demo Driver";
        }

        title.setText(driverName);
        gson = new Gson();

        // The listener runs for each socket message. Only push type 8, arriving while App reports
        // a visible screen, reloads the chat. Pushes that arrive while paused are covered by the
        // reload in onResume.
        socket = new ConnectSocket(new SocketMessageInterface<String>() {
            @Override
            public void success(String result) {

                GCMData gcmData = gson.fromJson(result, GCMData.class);
                if (gcmData.getPushTypeId() == 8 && App.isActivityVisible()) {
                    callApiToGetConversations();
                }

            }
        });
        // Here the fallback is "0", while the userId field above stays null when nothing is
        // stored.
        socket.execute(sharedPref.getString("userId", "0"));
    }


    private void initialization() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        FontUtils.setFont(title, "Gotham-Bold.otf");
        FontUtils.setFont(talktodriver, "ProximaNova-Reg.otf");
        FontUtils.setFont(medtMsg, "Gotham-Book.ttf");
    }


    /**
     * The text is trimmed first, so input made only of spaces, which trims to "", sends nothing.
     */
    void setUiListener() {

        mImgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                msgg = medtMsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msgg)) {
                    callApiToSendMsg(msgg);
                }
            }
        });
    }

    /**
     * Asks for chat type 1 of this order as seen by this user. Only status 1 replaces the shown
     * list; any other status or a failure leaves the previous messages on screen.
     */
    private void callApiToGetConversations() {

        BinGetConverReq binGetConverReq = new BinGetConverReq();
        binGetConverReq.setChatTypeId(1);
        binGetConverReq.setOrderId(orderId);
        binGetConverReq.setUserId(Integer.parseInt(userId));


        service.getConversationByOrderId(binGetConverReq, new retrofit.Callback<BinResChatListStatus>() {
            @Override
            public void success(BinResChatListStatus binResChatListStatus, Response response) {
                if (binResChatListStatus.getStatus().equals(1)) {

                    setAdapterChat(binResChatListStatus.getResult().getChat());
                }
            }

            @Override
            public void failure(RetrofitError error) {


            }
        });
    }

    /**
     * Clears the box at once so the user can keep typing. Status 1 triggers a full refetch, so the
     * new message appears only once the server returns it. Any other status shows the server's
     * message and restores msgg, as a network failure does.
     */
    private void callApiToSendMsg(String msg) {

        medtMsg.setText("");
        BinSendChatMessageReq binSendChatMessageReq = new BinSendChatMessageReq();
        binSendChatMessageReq.setOrderId(orderId);
        binSendChatMessageReq.setChatTypeId(1);
        binSendChatMessageReq.setMessage(msg);
        binSendChatMessageReq.setReceiverId(driverId);
        binSendChatMessageReq.setSenderId(Integer.parseInt(userId));

        service.sendChatMessage(binSendChatMessageReq, new retrofit.Callback<BinResChatSendMsg>() {
            @Override
            public void success(BinResChatSendMsg binResChatSendMsg, Response response) {
                if (binResChatSendMsg.getStatus().equals(1)) {
                    callApiToGetConversations();
                } else {
                    Toast.makeText(ChatActivity.this, binResChatSendMsg.getMesssage(), Toast.LENGTH_SHORT).show();
                    medtMsg.setText(msgg);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                medtMsg.setText(msgg);
            }
        });
    }

    /**
     * method is used to list all messages.
     */

    void setAdapterChat(List<Chat> result) {

        // The list is refilled in place because the adapter keeps a reference to this same object;
        // assigning a new list would leave the adapter showing stale rows.
        listData.clear();
        listData.addAll(result);

        if (listData.size() > 0) {
            setEmptyView(false);
        } else {
            setEmptyView(true);
        }

        // The adapter is built on the first result only, since it needs userId and driverName to
        // choose layouts and initials; later results just notify it.
        if (adapterChat == null) {

            adapterChat = new CustomAdapterChat(ChatActivity.this, listData, Integer.parseInt(userId), driverName);
            mlistview_Chat.setAdapter(adapterChat);

        } else {
            adapterChat.notifyDataSetChanged();
        }
    }

    // check has data or not
    void setEmptyView(boolean hasNoData) {
        // The empty-state text and the list are always shown opposite each other, so exactly one
        // of them is visible.
        mtxtEmptyViewChat.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
        mlistview_Chat.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();
        // Reloads each time the screen returns, which also picks up messages whose pushes were
        // skipped while paused.
        callApiToGetConversations();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes socket pushes stop triggering reloads until onResume sets
        // it again.
        App.activityPaused();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is shared with the other screens: only this screen's listeners come off it.
        socket.removeListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow behaves like the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
