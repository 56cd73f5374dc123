package com.tg.live.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.ItemClickListener;

import java.util.List;

/**
 * A list of rows of several kinds, each kind (getItemViewType) with its layout (addItemType) bound
 * through data binding; a tap on a row goes to the item click listener with the row's data.
 */
public abstract class BaseMultiItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    private ItemClickListener<T> itemClickListener;

    public BaseMultiItemAdapter(List<T> data) {
        this.data = data;
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layouts.get(viewType), parent, false);
        BaseBindingViewHolder<ViewDataBinding> holder = new BaseBindingViewHolder<>(binding);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(parent, v, data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((BaseBindingViewHolder<?>) holder).getBinding(), data.get(position), position);
    }

    protected abstract void bindItem(ViewDataBinding binding, T item, int position);
}
