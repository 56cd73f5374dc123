/*
 * Shows one category's beauty items as views built in code: a 40dp icon above its name.
 * selectedPosition, which starts at 0 (the first item), picks the selected or unselected bitmap
 * and the name colour. Every row shares one click listener and is tagged with its bound position,
 * which the listener can read from the view's tag. setSelectedPosition does not refresh, so the
 * caller must notify after changing it.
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

import sensetime.senseme.com.effects.view.BeautyItem;

/**
 * The items of one beauty category: icon over name, the selected one in its selected icon and
 * colour. Each item view is tagged with its position for the click listener.
 */
public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.ItemHolder> {
    private final Context context;
    private final ArrayList<BeautyItem> items;
    private View.OnClickListener listener;
    /**
     * Starts at 0, so the first item shows as selected until it is changed.
     */
    private int selectedPosition = 0;

    public BeautyAdapter(Context context, ArrayList<BeautyItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index. Rows already on screen keep their old look until the caller notifies,
     * for example notifyItemChanged on the old and the new position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        // The icon is a fixed 40dp square, converted to pixels by DensityUtil.dp2px.
        layout.addView(icon, new LinearLayout.LayoutParams(DensityUtil.dp2px(40), DensityUtil.dp2px(40)));
        TextView name = new TextView(context);
        name.setTextSize(12);
        layout.addView(name);
        return new ItemHolder(layout, icon, name);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        BeautyItem item = items.get(position);
        // Selection is decided only by comparing the position with selectedPosition. The items
        // keep no selected flag.
        boolean selected = position == selectedPosition;
        holder.icon.setImageBitmap(selected ? item.getSelectedIcon() : item.getUnselectedIcon());
        holder.name.setText(item.getText());
        holder.name.setTextColor(selected ? Color.parseColor("#c460e1") : Color.WHITE);
        // The tag holds the position at bind time, as an Integer. It changes only when the row is
        // bound again.
        holder.itemView.setTag(position);
        // The same listener object is set on every row, so it must tell rows apart by their tag.
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ItemHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
