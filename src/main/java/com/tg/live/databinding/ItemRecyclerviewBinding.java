/*
 * Gives typed access to the single RecyclerView of the item_recyclerview layout, and that
 * RecyclerView is the layout's root. There are no bindable variables. Every inflate and bind
 * overload passes the item_recyclerview layout id to the library and returns this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class ItemRecyclerviewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Receives the RecyclerView already cast by the subclass; localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected ItemRecyclerviewBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Default component. With attachToRoot true the list is added to root; with false, root only
     * supplies layout parameters.
     */
    public static ItemRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_recyclerview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching; the caller places the returned view.
     */
    public static ItemRecyclerviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecyclerviewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_recyclerview, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_recyclerview layout.
     */
    public static ItemRecyclerviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecyclerviewBinding bind(View view, Object component) {
        return (ItemRecyclerviewBinding) bind(component, view, R.layout.item_recyclerview);
    }
}
