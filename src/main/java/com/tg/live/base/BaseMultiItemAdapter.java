package com.tg.live.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.BaseRecyclerAdapter;

import java.util.List;

/**
 * A list adapter with several item types, each bound from its own layout (addItemType); the
 * subclass tells the type of a position (getItemViewType) and fills the item's binding.
 */
public abstract class BaseMultiItemAdapter<T> extends BaseRecyclerAdapter {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layouts.get(viewType), parent, false);
        RecyclerView.ViewHolder holder = new BindingHolder(binding);
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((BindingHolder) holder).binding, (T) dataList.get(position), position);
    }

    protected abstract void bindItem(ViewDataBinding binding, T item, int position);

    private static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
