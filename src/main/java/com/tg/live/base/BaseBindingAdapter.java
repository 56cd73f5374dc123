/*
 * Binds a list to a RecyclerView using one data-binding layout for every row. onCreateViewHolder
 * inflates that layout into a BaseBindingViewHolder, and onBindViewHolder casts the holder back
 * and passes its binding, the list item at that position and the position to the subclass's
 * bindItem.
 */
package com.tg.live.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.BaseRecyclerAdapter;

import java.util.List;

public abstract class BaseBindingAdapter<T, VB extends ViewDataBinding> extends BaseRecyclerAdapter {
    private int layoutId;
    protected AdInfo2 layoutId2;

    public BaseBindingAdapter(List<T> datas, int layoutId) {
        super(datas);
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBindingViewHolder((BaseBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public final BaseBindingViewHolder<VB> createBindingViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. viewType is ignored, so every row uses layoutId.
        ViewDataBinding vb = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        BaseBindingViewHolder holder = new BaseBindingViewHolder<>(vb);
        onViewHolderCreated(parent, holder);
        return holder;
    }

    public void bindBindingViewHolder(BaseBindingViewHolder<VB> holder, int position) {
        // The unchecked cast assumes dataList holds only T.
        bindItem(holder.getBinding(), (T) dataList.get(position), position);
    }

    protected abstract void bindItem(VB binding, T item, int position);

    public void setListener(AdInfo2 listener) {
        this.layoutId2 = listener;
    }
}
