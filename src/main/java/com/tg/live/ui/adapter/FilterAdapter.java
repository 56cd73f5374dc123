/*
 * Shows one filter group as views built in code: a 60dp icon above its name. The item at
 * selectedPosition, -1 for none, gets a coloured background behind its icon. Every row is tagged
 * with its bound position for the shared click listener. setSelectedPosition does not refresh, so
 * the caller must notify after changing it.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.util.DensityUtil;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.FilterItem;

/**
 * The filters of one group: icon over name, the selected one (-1 for none) framed in colour.
 * Each item view is tagged with its position for the click listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private final ArrayList<FilterItem> items;
    private final Context context;
    private View.OnClickListener listener;
    /**
     * -1 matches no position, so no filter starts out framed.
     */
    private int selectedPosition = -1;

    public FilterAdapter(ArrayList<FilterItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index. Visible rows update only after the caller notifies, for example on
     * both the old and the new position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        // The 2dp padding leaves a strip of the icon's background visible around the bitmap, and
        // that strip shows as the selection frame.
        int padding = DensityUtil.dp2px(2);
        icon.setPadding(padding, padding, padding, padding);
        // The icon is a fixed 60dp square, converted to pixels by DensityUtil.dp2px.
        layout.addView(icon, new LinearLayout.LayoutParams(DensityUtil.dp2px(60), DensityUtil.dp2px(60)));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setTextColor(Color.WHITE);
        layout.addView(name);
        return new FilterHolder(layout, icon, name);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.icon.setImageBitmap(item.icon);
        // The background is reset to transparent on unselected rows, because reused icons may
        // still carry the colour.
        holder.icon.setBackgroundColor(position == selectedPosition ? Color.parseColor("#c460e1") : Color.TRANSPARENT);
        holder.name.setText(item.name);
        // The tag holds the position at bind time, which the shared listener can read.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FilterHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
