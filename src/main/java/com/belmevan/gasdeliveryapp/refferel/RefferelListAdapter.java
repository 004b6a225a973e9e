/*
 * Binds a list of referral history entries to rows inflated from row_refferel_history. Each row
 * shows the referred user's first and last name and the registration date, reformatted by
 * Util.parseDateToddMMyyyy. The adapter holds the list by reference, so changes to it appear only
 * after the owner calls a notify method.
 */
package com.belmevan.gasdeliveryapp.refferel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.model.responce.BinGetReferralByUserIdResponse;

import java.util.List;

/**
 * One row per entry of the referral history: the referred user's name and the date of registering.
 */
public class RefferelListAdapter extends RecyclerView.Adapter<RefferelListAdapter.ViewHolder> {
    private Context mContext;
    private List<BinGetReferralByUserIdResponse.ReferralHistory> mReferralHistory;

    /**
     * Looks up both TextViews once per row view, so binding a recycled row only sets its text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView refferelName, refferelDate;

        public ViewHolder(View v) {
            super(v);
            refferelName = (TextView) v.findViewById(R.id.refferelName);
            refferelDate = (TextView) v.findViewById(R.id.refferelDate);
        }
    }

    public RefferelListAdapter(Context context, List<BinGetReferralByUserIdResponse.ReferralHistory> referralHistory) {
        mContext = context;
        mReferralHistory = referralHistory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_refferel_history, parent, false);
        // The font is set when a row is created rather than when it is bound, and recycled rows
        // keep it.
        FontUtils.setFont(v, "ProximaNova-Reg.otf");
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BinGetReferralByUserIdResponse.ReferralHistory referral = mReferralHistory.get(position);
        // Joins the first and last names with a space; a null part is printed as "null".
        holder.refferelName.setText(referral.getFirstName() + " " + referral.getLastName());
        holder.refferelDate.setText(Util.parseDateToddMMyyyy(referral.getRegisteredDate()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list simply shows no rows.
        return mReferralHistory.size();
    }
}
