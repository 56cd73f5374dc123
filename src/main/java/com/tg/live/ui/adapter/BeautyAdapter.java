package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.BeautyItem;

/**
 * The items of one beauty category: icon and name, the selected one with its selected icon. A
 * tap goes to the click listener with the position in the view's tag.
 */
public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.Holder> {
    private final Context context;
    private final ArrayList<BeautyItem> items;
    private View.OnClickListener listener;
    private int selectedPosition;

    public BeautyAdapter(Context context, ArrayList<BeautyItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        item.addView(icon);
        TextView name = new TextView(context);
        item.addView(name);
        return new Holder(item, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeautyItem item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.icon.setImageBitmap(selected ? item.getSelectedIcon() : item.getUnselectedIcon());
        holder.name.setText(item.getText());
        holder.name.setTextColor(selected ? Color.parseColor("#c460e1") : Color.WHITE);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
