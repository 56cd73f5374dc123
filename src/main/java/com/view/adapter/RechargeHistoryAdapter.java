/*
 * Feeds a ListView from a list shared with the caller, one single-line text row per record. The
 * adapter holds the caller's list itself, so changes to it appear after notifyDataSetChanged().
 */
package com.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The recharge records, one text row each; it shows the list it was given, refilled in place.
 */
public class RechargeHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List records;

    public RechargeHistoryAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one, otherwise inflates
        // simple_list_item_1, whose root is a TextView, which allows the cast.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Each record is shown as its String.valueOf text, so a null entry shows as "null".
        row.setText(String.valueOf(records.get(position)));
        return row;
    }
}
