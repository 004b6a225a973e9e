/*
 * Binds push notifications to cards in a RecyclerView. onCreateViewHolder inflates a notification
 * card and caches its views in ViewHolder. onBindViewHolder fills in the message, the formatted
 * date, either the sender's picture or the first letter of the sender's name, and a status heading
 * chosen by the template id. The list is kept as given, and a null list counts as empty.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.custom.CircleTransform;
import com.belmevan.gasdeliveryapp.model.responce.BinGetPushNotificationsByUserId;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyNotificationAdapter extends RecyclerView.Adapter<MyNotificationAdapter.ViewHolder> {
    private List<BinGetPushNotificationsByUserId.Result> mDataset;
    private Context mContext;
    /**
     * Scratch value that is reset on each bind without a picture; it is not per-row state.
     */
    private char firstCustomer;
    /**
     * Supplies the fallback initial 'F' when the sender name is empty or can't be read.
     */
    private String fyul = "Fyul";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout notificationcardolayout;
        public ImageView noficaitonprofilepic;
        public TextView notificationMsg,date,firstLatter,pushTemplateId;

        public ViewHolder(View v) {
            super(v);
            notificationcardolayout = (LinearLayout) v.findViewById(R.id.notificationcardolayout);
            noficaitonprofilepic = (ImageView) v.findViewById(R.id.noficaitonprofilepic);
            notificationMsg = (TextView) v.findViewById(R.id.notificationMsg);
            date = (TextView) v.findViewById(R.id.date);
            firstLatter = (TextView) v.findViewById(R.id.firstLatter);
            // The lookups happen once per inflated card, so binding just reuses these references.
            pushTemplateId = (TextView) v.findViewById(R.id.pushTemplateId);
        }
    }



    public MyNotificationAdapter(Context contexts, List<BinGetPushNotificationsByUserId.Result> myDataset) {
        this.mDataset = myDataset;
        this.mContext = contexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fonts are applied on every bind, including to reused cards.
        FontUtils.setFont(holder.notificationcardolayout,"ProximaNova-Reg.otf");
        FontUtils.setFont(holder.pushTemplateId,"ProximaNova-Sbold.otf");

        BinGetPushNotificationsByUserId.Result result = mDataset.get(position);
        holder.notificationMsg.setText(result.getNotificationMsg());
        // The date string goes through Util.parseDateToddMMyyyy before it is displayed.
        holder.date.setText(Util.parseDateToddMMyyyy(result.getDate()));
        // A non-empty picture URL shows the picture and hides the initial; anything else shows the
        // initial instead.
        if (result.getSenderProfilePic() != null && !TextUtils.isEmpty(result.getSenderProfilePic())) {
            holder.firstLatter.setVisibility(View.GONE);
            holder.noficaitonprofilepic.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously, crops it to a circle with CircleTransform,
            // and shows the menu icon if loading fails.
            Picasso.with(mContext).load(result.getSenderProfilePic()).error(R.mipmap.menuicon).transform(new CircleTransform()).into(holder.noficaitonprofilepic);

        } else {
            try {
                // A sender named "Sam" gives 'S' and an empty name gives 'F'; a null name throws
                // inside the try and also ends up as 'F'.
                if (result.getSenderUserName().length() == 0) {
                    firstCustomer = fyul.charAt(0);
                } else {
                    firstCustomer = result.getSenderUserName().charAt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                firstCustomer = fyul.charAt(0);
            }
            holder.noficaitonprofilepic.setVisibility(View.GONE);
            holder.firstLatter.setVisibility(View.VISIBLE);
            holder.firstLatter.setText(firstCustomer + "");
            // The initial gets its own typeface, set after its text.
            FontUtils.setFont(holder.firstLatter,"space-age.ttf");

        }

        // Template ids 1 to 7 each map to a heading; any other id sets no text, so a reused card
        // keeps the heading it had before.
        if (result.getPushTemplateId()==1)
        {
            holder.pushTemplateId.setText("Fyul Request Accepted");
        }
        else if (result.getPushTemplateId()==2)
        {
            holder.pushTemplateId.setText("Driver En Route");
        }
        else if (result.getPushTemplateId()==3)
        {
            holder.pushTemplateId.setText("Fyuling");
        }
        else if (result.getPushTemplateId()==4)
        {
            holder.pushTemplateId.setText("Fyul Request Completed");
        }
        else if (result.getPushTemplateId()==5)
        {
            holder.pushTemplateId.setText("Cancelled");
        }
        else if (result.getPushTemplateId()==6)
        {
            holder.pushTemplateId.setText("Fyul Request Cancelled By Driver");
        }
        else if (result.getPushTemplateId()==7)
        {
            holder.pushTemplateId.setText("Fyul Price Change");
        }

    }



    @Override
    public int getItemCount() {

        // A null dataset reports zero items, so the RecyclerView draws nothing rather than
        // failing.
        return mDataset != null ? mDataset.size() : 0;
    }


}
