/*
 * Shows the filter category names as plain TextViews in a strip. The one at selectedPosition, 0 at
 * first, is coloured and the rest are white. Each view is tagged with its bound position for the
 * shared click listener. setSelectedPosition does not refresh, so the caller must notify after
 * changing it.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.util.DensityUtil;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.FilterCategory;

/**
 * The category names in a strip, the selected one in colour. Each view is tagged with its
 * position for the click listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<FilterCategory> categories;
    private final Context context;
    private android.view.View.OnClickListener listener;
    /**
     * Starts at 0, so the first category is coloured until it is changed.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(ArrayList<FilterCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public void setOnItemClickListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index. Visible rows change colour only after the caller notifies.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(14);
        int padding = DensityUtil.dp2px(12);
        // The vertical padding is half the horizontal padding: 12dp on the sides and half that
        // many pixels, rounded down, above and below.
        name.setPadding(padding, padding / 2, padding, padding / 2);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(categories.get(position).getName());
        name.setTextColor(position == selectedPosition ? Color.parseColor("#c460e1") : Color.WHITE);
        // The tag holds the position at bind time, which the shared listener can read.
        name.setTag(position);
        name.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
