/*
 * Fits data binding into BaseRecyclerAdapter. onCreateViewHolder inflates layoutId into a binding
 * whose root becomes the row view. onBindViewHolder finds that binding again from the row and
 * hands it, with the item at that position, to the subclass.
 */
package com.tg.live.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.BaseRecyclerAdapter;
import com.zalveren.album.ItemClickListener;

import java.util.List;

/**
 * A list of items each bound into its own binding of one layout; a tap on an item goes to the
 * listener with the item.
 */
public abstract class BaseAdapter<T, VB extends ViewDataBinding> extends BaseRecyclerAdapter {
    private final int layoutId;

    public BaseAdapter(List<T> datas, int layoutId) {
        super(datas);
        this.layoutId = layoutId;
    }

    public void setListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself. Inflating through
        // DataBindingUtil lets getBinding find this binding from the row later.
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
        };
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts hold only if the list contains T items and every row came from
        // onCreateViewHolder above.
        onBindViewHolder((VB) DataBindingUtil.getBinding(holder.itemView), (T) dataList.get(position), position);
    }

    protected abstract void onBindViewHolder(VB binding, T item, int position);
}
