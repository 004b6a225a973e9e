/*
 * Renders chat rows in one of two layouts. Rows whose sender id equals the signed-in user's use
 * custom_chat_me, all other rows use custom_chat_you. getItemViewType and getViewTypeCount tell
 * ListView to recycle a row only into a row of the same layout, so the ViewHolder read from a
 * recycled view always matches. Each row shows the message, its time converted to local time, and
 * either the sender's round profile picture or an initial letter: the user's first-name initial on
 * own rows, the driver's on the others.
 */
package com.belmevan.gasdeliveryapp.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.chat.bin.Chat;
import com.belmevan.gasdeliveryapp.custom.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class CustomAdapterChat extends BaseAdapter {

    /**
     * The same list object that ChatActivity refills, so counts and items are read live from it.
     */
    private ArrayList<Chat> listData;
    private static final int TYPE_ITEM_Opponent = 0;
    private static final int TYPE_ITEM_Owner = 1;
    /**
     * type is a scratch value that each getItemViewType call overwrites.
     */
    private int userId, type;
    /**
     * Refers to whichever row getView handled most recently; it is reassigned on every call.
     */
    ViewHolder viewholder;
    LayoutInflater inflater;
    int resourceLayoutOp, resourceLayoutSelf;
    Activity context;
    private String fullname, driverName;
    Bitmap bitOwner, bitOpponent;


    CustomAdapterChat(Activity context, ArrayList<Chat> listData, int userId, String driverName) {

        inflater = context.getLayoutInflater();
        this.context = context;
        this.listData = listData;
        this.userId = userId;
        this.driverName = driverName;
        // The first character of this stored name becomes the initial on own rows without a
        // picture, so it is expected to be a non-empty string.
        fullname = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE).getString("firstName", null);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Chat getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, with userId 42 a message whose getUserId() is 42 gets type 1 (own layout),
        // and one from 17 gets type 0.
        if (getItem(position).getUserId() == userId) {
            type = TYPE_ITEM_Owner;
        } else {
            type = TYPE_ITEM_Opponent;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1); ListView uses it to keep a
        // separate recycle pool for each layout.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == TYPE_ITEM_Owner) {
            // Fonts are set only when a row is inflated, because recycled views keep the typefaces
            // they already have.
            if (convertView == null) {

                viewholder = new ViewHolder();
                convertView = inflater.inflate(R.layout.custom_chat_me, parent, false);

                viewholder.mtxtDateTime = (TextView) convertView.findViewById(R.id.txtChatTimeMe);
                viewholder.mtxtMsg = (TextView) convertView.findViewById(R.id.txtChatMsgMe);
                viewholder.mimgProfile = (ImageView) convertView.findViewById(R.id.imgChatMe);
                viewholder.firstLatter = (TextView) convertView.findViewById(R.id.firstLatter);
                convertView.setTag(viewholder);
                FontUtils.setFont(viewholder.mtxtDateTime, "Gotham-Book.ttf");
                FontUtils.setFont(viewholder.mtxtMsg, "ProximaNova-Reg.otf");
                FontUtils.setFont(viewholder.firstLatter, "space-age.ttf");
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            setFontsAdapter();

            Chat bin = getItem(position);
            viewholder.mtxtMsg.setText(bin.getMessage());


            if (bin.getDateTimeStamp() != null && !TextUtils.isEmpty(bin.getDateTimeStamp())) {
                // When the message has five characters or fewer, such as "ok", the time gets five
                // leading spaces; longer messages get the time alone. An empty or null timestamp
                // leaves the time blank.
                if (bin.getMessage().length() <= 5) {
                    viewholder.mtxtDateTime.setText("     " + Util.UTC_To_Local_TimeFormatting(bin.getDateTimeStamp()));
                } else {
                    viewholder.mtxtDateTime.setText(Util.UTC_To_Local_TimeFormatting(bin.getDateTimeStamp()));
                }
            } else {
                viewholder.mtxtDateTime.setText("");
            }


            char firstCustomer = fullname.charAt(0);
            // With a picture URL the image is shown and the initial hidden; Picasso shows menuicon
            // if the load fails and crops the result to a circle.
            if (bin.getProfilePic() != null && !TextUtils.isEmpty(bin.getProfilePic())) {
                viewholder.firstLatter.setVisibility(View.GONE);
                viewholder.mimgProfile.setVisibility(View.VISIBLE);
                Picasso.with(context).load(bin.getProfilePic()).error(R.mipmap.menuicon).transform(new CircleTransform()).into(viewholder.mimgProfile);

            } else {

                // Own rows hide the image with INVISIBLE, so it still takes up layout space, while
                // driver rows below use GONE.
                viewholder.mimgProfile.setVisibility(View.INVISIBLE);
                viewholder.firstLatter.setVisibility(View.VISIBLE);
                viewholder.firstLatter.setText("" + firstCustomer);
            }

        } else {

            if (convertView == null) {

                viewholder = new ViewHolder();
                convertView = inflater.inflate(R.layout.custom_chat_you, parent, false);

                viewholder.mtxtDateTime = (TextView) convertView.findViewById(R.id.txtChatTimeYou);
                viewholder.mtxtMsg = (TextView) convertView.findViewById(R.id.txtChatMsgYou);
                viewholder.mimgProfile = (ImageView) convertView.findViewById(R.id.imgChatYou);
                viewholder.firstLatter = (TextView) convertView.findViewById(R.id.firstLatter);
                FontUtils.setFont(viewholder.mtxtDateTime, "Gotham-Book.ttf");
                FontUtils.setFont(viewholder.mtxtMsg, "ProximaNova-Reg.otf");
                FontUtils.setFont(viewholder.firstLatter, "space-age.ttf");

                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            setFontsAdapter();

            Chat bin = getItem(position);
            viewholder.mtxtMsg.setText(bin.getMessage());

            if (bin.getDateTimeStamp() != null && !TextUtils.isEmpty(bin.getDateTimeStamp())) {

                if (bin.getMessage().length() <= 5) {
                    viewholder.mtxtDateTime.setText("     " + Util.UTC_To_Local_TimeFormatting(bin.getDateTimeStamp()));
                } else {
                    viewholder.mtxtDateTime.setText(Util.UTC_To_Local_TimeFormatting(bin.getDateTimeStamp()));
                }
            } else {
                viewholder.mtxtDateTime.setText("");
            }

            // A null name throws inside equals and is caught, so both null and "" become "F"; the
            // change is stored in the field, so later rows skip straight to charAt.
            try {
                if (driverName.equals("") || driverName.equals(null)) {
                    driverName = "F";
                }
            } catch (Exception e) {
                e.printStackTrace();
                driverName = "F";
            }

            char firstDriverN = driverName.charAt(0);
            if (bin.getProfilePic() != null && !TextUtils.isEmpty(bin.getProfilePic())) {
                viewholder.mimgProfile.setVisibility(View.VISIBLE);
                viewholder.firstLatter.setVisibility(View.GONE);

                Picasso.with(context).load(bin.getProfilePic()).error(R.mipmap.menuicon).transform(new CircleTransform()).into(viewholder.mimgProfile);
            } else {

                viewholder.mimgProfile.setVisibility(View.GONE);
                viewholder.firstLatter.setVisibility(View.VISIBLE);
                viewholder.firstLatter.setText("" + firstDriverN);
            }

        }
        return convertView;
    }

    void setFontsAdapter() {
    }

    /**
     * Holds the four child views of one inflated row; both layouts fill the same fields, and both
     * use the firstLatter id for the initial.
     */
    class ViewHolder {

        ImageView mimgProfile;
        TextView mtxtMsg, mtxtDateTime, firstLatter;
    }


}
