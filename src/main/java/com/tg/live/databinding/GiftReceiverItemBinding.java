/*
 * Exposes the check box and name text of one receiver row, with factories that inflate
 * gift_receiver_item or bind to a view already built from it. The factories without a component
 * use the default binding component and delegate to the overloads that take one.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class GiftReceiverItemBinding extends ViewDataBinding {

    /**
     * Set once by the subclass constructor, from slot 1 of the mapped views.
     */
    public final CheckBox checkBox;

    public final TextView tvName;

    protected GiftReceiverItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.tvName = tvName;
    }

    /**
     * Passing a parent with attachToRoot false gives the row the parent's layout parameters
     * without adding it to the parent.
     */
    public static GiftReceiverItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftReceiverItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_receiver_item, root, attachToRoot, component);
    }
    public static GiftReceiverItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverItemBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the row's root layout parameters are not resolved against a container.
        return (GiftReceiverItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_receiver_item, null, false, component);
    }
    /**
     * Wraps an existing row view instead of inflating a new one.
     */
    public static GiftReceiverItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverItemBinding bind(View view, Object component) {
        return (GiftReceiverItemBinding)bind(component, view, R.layout.gift_receiver_item);
    }
}
