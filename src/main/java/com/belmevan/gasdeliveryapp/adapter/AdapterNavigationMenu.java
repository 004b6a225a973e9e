/*
 * Fills a navigation menu list with rows built from BinMenuItems. Each row shows the item's name,
 * an icon only when its resource id is non-zero, and a badge only when its count is non-zero. Rows
 * are inflated from the layout id passed in and reused through a view holder kept in each row's
 * tag.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.model.BinMenuItems;

import java.util.ArrayList;

public class AdapterNavigationMenu extends BaseAdapter {

    Context context;
    int resLayout;
    ArrayList<BinMenuItems> listMenuItems;
    /**
     * Scratch holder for the row that getView is filling; it is not tied to any one position.
     */
    Viewholder viewholder;
    LayoutInflater inflater;


    public AdapterNavigationMenu(Context context, int resLayout, ArrayList<BinMenuItems> listMenuItems) {
        this.context = context;
        this.resLayout = resLayout;
        this.listMenuItems = listMenuItems;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return listMenuItems.size();
    }

    @Override
    public BinMenuItems getItem(int i) {
        return listMenuItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewholder = new Viewholder();
            // Inflating with a null parent means the layout params of the row's root are not
            // applied.
            view = inflater.inflate(resLayout, null);
            viewholder.mflBadge = (FrameLayout) view.findViewById(R.id.flBadge);
            viewholder.mtxtMenuItem = (TextView) view.findViewById(R.id.txtMenuItem);
            viewholder.mtxtBadgeCount = (TextView) view.findViewById(R.id.txtBadgeCount);
            viewholder.mimgMenuIcon = (ImageView) view.findViewById(R.id.imgMenuIcon);
            viewholder.custommenulayout = (LinearLayout) view.findViewById(R.id.custommenulayout);
            // Fonts are set once per new row, and reused rows keep them.
            FontUtils.setFont(viewholder.custommenulayout, "Gotham-Book.ttf");

            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        viewholder.mtxtMenuItem.setText(getItem(i).getName());
        // Both branches set the visibility, so a reused row never keeps the icon state of its
        // previous item.
        if (getItem(i).getIcon() != 0) {
            viewholder.mimgMenuIcon.setVisibility(View.VISIBLE);
            viewholder.mimgMenuIcon.setImageResource(getItem(i).getIcon());
        } else {
            viewholder.mimgMenuIcon.setVisibility(View.GONE);
        }

        // A count of 3 shows the badge reading "3", while a count of 0 hides the badge.
        if (getItem(i).getBadgeCount() == 0) {
            viewholder.mflBadge.setVisibility(View.GONE);
        } else {
            viewholder.mflBadge.setVisibility(View.VISIBLE);
            viewholder.mtxtBadgeCount.setText(String.valueOf(getItem(i).getBadgeCount()));
        }
        return view;
    }

    class Viewholder {
        FrameLayout mflBadge;
        TextView mtxtMenuItem, mtxtBadgeCount;
        ImageView mimgMenuIcon;
        LinearLayout custommenulayout;
    }
}
