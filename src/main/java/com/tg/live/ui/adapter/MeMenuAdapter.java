/*
 * Shows a list of MeItem menu rows, each with an icon, a name and a red dot, inflated from
 * item_me, and reports taps by position to an OnMenuItemClickListener. The list is held by
 * reference, so changes to it appear only after the adapter is notified.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeItem;

import java.util.List;

/**
 * <p>
 * me页面列表item
 */
public class MeMenuAdapter extends RecyclerView.Adapter {

    private OnMenuItemClickListener listener;

    private List<MeItem> items;
    private int flags;

    public MeMenuAdapter(List<MeItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_me,parent,false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        // Every bind resets the row to VISIBLE, whatever state a recycled view was in.
        menuViewHolder.itemView.setVisibility(View.VISIBLE);

        menuViewHolder.icon.setImageResource(items.get(position).getImg());
        menuViewHolder.title.setText(items.get(position).getName());

        // position is the index at bind time, so the listener sees the index the row had when it
        // was bound.
        menuViewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));

        // State 1 shows the dot. Any other state makes it INVISIBLE rather than GONE, so the row
        // keeps the dot's space.
        if (items.get(position).getState() == 1) {
            menuViewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            menuViewHolder.redDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Taps made before a listener is set are dropped.
     */
    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemSelected(int position);
    }

    /**
     * Looks up the three child views once per inflated row, so each bind reuses them.
     */
    private class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, redDot;
        TextView title;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.name);
            redDot = itemView.findViewById(R.id.red_point);
        }
    }
}
