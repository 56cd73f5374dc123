/*
 * Gives typed access to the hot_1v1_list_item layout: a CircleImageView avatar, a TextView name
 * and an AnchorStatusView. It also holds two bindable values, a position and a ListBean item.
 * Instances come only from the static inflate or bind methods, which pass the layout resource to
 * the data binding library to build the concrete subclass. Both values are set only through the
 * abstract setters, so how they reach the views is decided by that subclass. The getters return
 * what was last stored.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.ListBean;
import com.tg.live.ui.view.AnchorStatusView;
import com.tg.live.ui.view.CircleImageView;

public abstract class Hot1v1ListItemBinding extends ViewDataBinding {

    /**
     * A boxed Integer, so it can be null before a position is set.
     */
    @Bindable
    protected Integer position;
    /**
     * The row's data object; it is null until setItem is called.
     */
    @Bindable
    protected ListBean item;
    public final CircleImageView avatar;

    public final TextView nameView;

    public final AnchorStatusView statusView;

    /**
     * Receives the three views in the order avatar, name, status, and stores each in its final
     * field.
     */
    protected Hot1v1ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, TextView nameView, AnchorStatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameView = nameView;
        this.statusView = statusView;
    }



    /**
     * Declared abstract, so a subclass must provide it.
     */
    public abstract void setPosition(Integer position);

    public Integer getPosition() {
        return position;
    }

    public abstract void setItem(ListBean item);

    public ListBean getItem() {
        return item;
    }

    /**
     * root supplies layout params; attachToRoot decides whether the inflated row view is added to
     * root.
     */
    public static Hot1v1ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Hot1v1ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.hot_1v1_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row has no layout params until it is added to a container.
     */
    public static Hot1v1ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Hot1v1ListItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.hot_1v1_list_item, null, false, component);
    }

    /**
     * The view must be the root of an inflated hot_1v1_list_item layout.
     */
    public static Hot1v1ListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Hot1v1ListItemBinding bind(View view, Object component) {
        return (Hot1v1ListItemBinding) bind(component, view, R.layout.hot_1v1_list_item);
    }
}
