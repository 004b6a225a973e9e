/*
 * Shows an order's chat messages in a list with two row layouts. Messages whose user id equals the
 * one given to the constructor use the "me" layout, and all others use the "you" layout.
 * getItemViewType makes that choice, and getView uses it to pick the layout and fill the row with
 * the message text and a name label. The label shows fullname on the user's own messages and
 * driverNamePass on the rest.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOrderHistoryByUser;

import java.util.ArrayList;

public class ChatOrderAdapter extends BaseAdapter {


    private static final int TYPE_ITEM_Opponent = 0;
    private static final int TYPE_ITEM_Owner = 1;
    LayoutInflater inflater;
    Activity context;
    /**
     * Overwritten on every getItemViewType call; only the returned value matters.
     */
    int type;
    ViewHolder viewholder;
    int resourceLayoutOp;
    Bitmap bitOwner;
    Bitmap bitOpponent;


    int resourceLayoutSelf;
    private ArrayList<BinGetOrderHistoryByUser.Chat> listData;
    private int userId;
    private String fullname;
    private String driverNamePass;

    public ChatOrderAdapter(final Activity context, ArrayList<BinGetOrderHistoryByUser.Chat> listData, int userId, String fullname, String driverNamePass) {
        this.inflater = context.getLayoutInflater();
        this.context = context;
        this.listData = listData;
        this.userId = userId;
        this.fullname = fullname;
        this.driverNamePass = driverNamePass;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public BinGetOrderHistoryByUser.Chat getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With userId 7, a chat from user 7 is type 1 (own) and one from user 9 is type 0.
        if (getItem(position).getUserId() == userId) {
            type = TYPE_ITEM_Owner;
        } else {
            type = TYPE_ITEM_Opponent;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView pass getView only a convertview inflated for the same
        // type, so the tag cast below always finds the matching holder.
        return 2;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        if (getItemViewType(position) == TYPE_ITEM_Owner) {
            if (convertview == null) {
                viewholder = new ViewHolder();
                // Inflating against the parent with attachToRoot false keeps the row's layout
                // params without adding the row to the list.
                convertview = inflater.inflate(R.layout.custom_chat_me_order, viewGroup, false);
                viewholder.mtxtDateTime = (TextView) convertview.findViewById(R.id.txtChatTimeMe);
                viewholder.mtxtMsg = (TextView) convertview.findViewById(R.id.txtChatMsgMe);
                convertview.setTag(viewholder);
                FontUtils.setFont(viewholder.mtxtDateTime, "Gotham-Book.ttf");
                FontUtils.setFont(viewholder.mtxtMsg, "ProximaNova-Reg.otf");
            } else {
                viewholder = (ViewHolder) convertview.getTag();
            }
            BinGetOrderHistoryByUser.Chat bin = getItem(position);
            viewholder.mtxtMsg.setText(bin.getMessage());
            // The text view named for date and time holds the sender's name here.
            viewholder.mtxtDateTime.setText(fullname);
        } else {
            if (convertview == null) {
                viewholder = new ViewHolder();
                convertview = inflater.inflate(R.layout.custom_chat_you_order, viewGroup, false);
                viewholder.mtxtDateTime = (TextView) convertview.findViewById(R.id.txtChatTimeYou);
                viewholder.mtxtMsg = (TextView) convertview.findViewById(R.id.txtChatMsgYou);
                FontUtils.setFont(viewholder.mtxtDateTime, "Gotham-Book.ttf");
                FontUtils.setFont(viewholder.mtxtMsg, "ProximaNova-Reg.otf");
                convertview.setTag(viewholder);


            } else {
                viewholder = (ViewHolder) convertview.getTag();
            }

            BinGetOrderHistoryByUser.Chat bin = getItem(position);
            viewholder.mtxtMsg.setText(bin.getMessage());
            // Every message from a user other than userId is labelled with driverNamePass.
            viewholder.mtxtDateTime.setText(driverNamePass);
        }
        return convertview;
    }


    class ViewHolder {
        TextView mtxtDateTime, mtxtMsg;
    }




}
