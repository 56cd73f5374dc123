package com.tg.live.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.BaseRecyclerAdapter;
import com.zalveren.album.ItemClickListener;

import java.util.List;

/** A list of items of several kinds: each view type has its own layout, bound through data binding. */
public abstract class BaseMultiItemAdapter<T> extends BaseRecyclerAdapter {
    protected List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    private ItemClickListener<T> itemLongClickListener;

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
        this.data = data;
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    public void setOnItemLongClickListener(ItemClickListener<T> listener) {
        itemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouts.get(viewType), parent, false);
        BaseBindingViewHolder<ViewDataBinding> holder = new BaseBindingViewHolder<>(binding);
        onViewHolderCreated(parent, holder);
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
            itemLongClickListener.onItemClick(parent, v, data.get(position), position);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((BaseBindingViewHolder<?>) holder).getBinding(), data.get(position), position);
    }

    protected abstract void bindItem(ViewDataBinding binding, T item, int position);
}
