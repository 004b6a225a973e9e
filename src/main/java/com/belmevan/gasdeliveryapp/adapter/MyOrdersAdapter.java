/*
 * Shows a user's order history as a list of cards, one per order result, each with the delivery
 * address, a vehicle image and a status label derived from the numeric order status. Tapping a
 * card opens OrderStatusActivity and passes that row's whole result as a serializable extra under
 * the "orderdata" key. The constructor keeps the caller's list reference rather than copying it,
 * so a caller that changes the list must notify the adapter itself.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.activities.OrderStatusActivity;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOrderHistoryByUser;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null: getItemCount then reports zero rows, so onBindViewHolder is never asked for a
     * position in a missing list.
     */
    List<BinGetOrderHistoryByUser.Result> mResultList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout myOrdercardlayout;
        public TextView vehicleName, orderStatusId;
        public ImageView carColorIcon;

        public ViewHolder(View v) {
            super(v);
            myOrdercardlayout = (LinearLayout) v.findViewById(R.id.myOrdercardlayout);
            vehicleName = (TextView) v.findViewById(R.id.vehicleName);
            orderStatusId = (TextView) v.findViewById(R.id.orderStatusId);
            carColorIcon = (ImageView)v.findViewById(R.id.carColorIcon);
        }
    }

    public MyOrdersAdapter(Context context, List <BinGetOrderHistoryByUser.Result> resultList) {
        mContext = context;
        mResultList = resultList;
    }

    @Override
    public MyOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_orders_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FontUtils.setFont(holder.vehicleName,"Gotham-Book.ttf");
        FontUtils.setFont(holder.orderStatusId,"Gotham-Medium.ttf");
        // Final so the click listener captures this row's order object at bind time instead of
        // reading the list again when the card is tapped.
        final BinGetOrderHistoryByUser.Result result = mResultList.get(position);
        holder.myOrdercardlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the intent or starting the activity is printed and
                // not rethrown, so a failed tap leaves the list in place.
                try {
                    Intent mIntent = new Intent(mContext, OrderStatusActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("orderdata", result);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        Util.setImageVehicle(result.getVehicleType(), result.getVehicleSize(), result.getColorCode(), holder.carColorIcon );
        // The view named vehicleName receives the delivery address, not a vehicle name.
        holder.vehicleName.setText(result.getDeliveryAddress());

        // Status ids 1 to 5 map to the five labels in order; any other value, for example 0 or 6,
        // falls through to "Request cancelled".
        if (result.getOrderStatusId().intValue() == 1 ){
            holder.orderStatusId.setText("Not Assigned");

        }else if (result.getOrderStatusId().intValue() == 2){
            holder.orderStatusId.setText("Accepeted");

        }else if (result.getOrderStatusId().intValue() == 3){
            holder.orderStatusId.setText("Attending");

        }else if (result.getOrderStatusId().intValue() == 4){
            holder.orderStatusId.setText("Filling");

        }else if (result.getOrderStatusId().intValue() == 5){
            holder.orderStatusId.setText("Completed");

        }else {
            holder.orderStatusId.setText("Request cancelled");

        }

    }

    @Override
    public int getItemCount() {
        return mResultList != null ? mResultList.size() : 0;
    }
}
