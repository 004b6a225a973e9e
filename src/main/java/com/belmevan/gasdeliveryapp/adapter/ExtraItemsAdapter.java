/*
 * Shows a row of round vehicle colour swatches. Each swatch is drawn from a fixed colour list, and
 * the current colour gets a dark ring. A tap moves the ring to the tapped swatch and reports its
 * colour to the listener.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.myInterface.OnVehicleColorChangeListener;

/**
 * A row of round vehicle colour swatches. The current colour has a dark ring; a tap moves the ring
 * and reports the colour to the listener.
 */
public class ExtraItemsAdapter extends RecyclerView.Adapter<ExtraItemsAdapter.ViewHolder> {

    /**
     * Position in the list indexes this array, so swatches appear in this order.
     */
    private static final String[] COLORS = {
            "#00D600", "#FFFFFF", "#000000", "#C0C0C0", "#808080", "#BA0710",
            "#1E3F9E", "#5DADE2", "#F4D03F", "#E67E22", "#6E2C00", "#145A32"
    };

    private Context mContext;
    private int mCount;
    private OnVehicleColorChangeListener mListener;
    /**
     * Colour that gets the dark ring, compared ignoring case, so "#ffffff" matches "#FFFFFF"; a
     * value matching no entry leaves every swatch with the light border.
     */
    private String mColorCode;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View colorSwatch;

        public ViewHolder(View v) {
            super(v);
            colorSwatch = v.findViewById(R.id.colorSwatch);
        }
    }

    public ExtraItemsAdapter(Context context, int count, OnVehicleColorChangeListener listener, String colorCode) {
        mContext = context;
        mCount = count;
        mListener = listener;
        mColorCode = colorCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_swatch, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String color = COLORS[position];
        // Border widths are in dp: 3 dp for the selected swatch and 1 dp otherwise, e.g. 3 dp at
        // density 2.0 gives 6 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(color));
        if (color.equalsIgnoreCase(mColorCode)) {
            swatch.setStroke(Math.round(3 * density), Color.parseColor("#333333"));
        } else {
            swatch.setStroke(Math.round(1 * density), Color.parseColor("#CCCCCC"));
        }
        // A new drawable is built on every bind, so a recycled view never keeps an old ring.
        holder.colorSwatch.setBackground(swatch);
        holder.colorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColorCode = color;
                // Rebinds every row so the old ring is removed and the new one drawn before the
                // listener hears of the change.
                notifyDataSetChanged();
                mListener.onVehicleColorChange(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
