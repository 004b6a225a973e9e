/*
 * Shows a list of strings with a case-insensitive substring filter. The full list is kept as
 * given, while a second list holds the rows now shown, and every count, item and row is read from
 * that second list. The filter builds a new list of shown rows off the UI thread and swaps it in
 * on the UI thread, then the list view is told to redraw.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleListAdapter extends BaseAdapter implements Filterable {

    Context ctx;
    LayoutInflater lInflater;
    private List<String> allModelItemsArray;
    /**
     * Starts as a copy of the data, so the shown rows equal the full list until a filter runs;
     * each filter result replaces it whole.
     */
    private List<String> filteredModelItemsArray;

    public SingleListAdapter(Context context, List<String> data) {
        ctx = context;
        allModelItemsArray = new ArrayList<>();
        allModelItemsArray = data;
        filteredModelItemsArray = new ArrayList<String>();
        filteredModelItemsArray.addAll(data);
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredModelItemsArray.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredModelItemsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so a string's id changes when filtering
        // moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when no recycled view is passed in; font and text are set
            // every time because a recycled row still shows its old item.
            view = lInflater.inflate(R.layout.single_choice_items, parent, false);
        }

        TextView name = (TextView) view.findViewById(R.id.singleitemId);
        FontUtils.setFont(name, "ProximaNova-Reg.otf");
        name.setText(filteredModelItemsArray.get(position));
        return view;
    }


    private ModelFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ModelFilter();
        }
        return filter;
    }


    private class ModelFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A non-empty query keeps each item whose lowercased text contains the lowercased
            // query, so "ab" keeps "Cab" but not "Bar"; an empty query returns the full list
            // itself.
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<String> filteredItems = new ArrayList<>();
                for (int index = 0, l = allModelItemsArray.size(); index < l; ++index) {
                    String filterableString = allModelItemsArray.get(index);
                    if (filterableString.toLowerCase().contains(constraint)) {
                        filteredItems.add(filterableString);
                    }
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized (this) {
                    result.values = allModelItemsArray;
                    result.count = allModelItemsArray.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; from here on the shown list is the
            // result list.
            filteredModelItemsArray = (ArrayList<String>) results.values;
            notifyDataSetChanged();
            for (int i = 0, l = filteredModelItemsArray.size(); i < l; ++i)
                notifyDataSetInvalidated();
        }

    }
}
