package com.zalveren.album;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a list of data; a tap on an item's view goes to the item click listener with
 * the item's data.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List dataList;
    private ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(List datas) {
        dataList = datas;
    }

    public List getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Makes the new holder's view report taps to the item click listener. */
    protected void onViewHolderCreated(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(parent, v, dataList.get(position), position);
            }
        });
    }
}
