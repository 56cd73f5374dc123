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
 * A list of several row kinds: each view type gets its layout through addItemType, and each row
 * is bound through that layout's binding.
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
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouts.get(viewType), parent, false);
        BaseBindingViewHolder<ViewDataBinding> holder = new BaseBindingViewHolder<>(binding);
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((BaseBindingViewHolder<?>) holder).getBinding();
        bindItem(binding, (T) dataList.get(position), position);
    }

    protected abstract void bindItem(ViewDataBinding binding, T item, int position);
}
