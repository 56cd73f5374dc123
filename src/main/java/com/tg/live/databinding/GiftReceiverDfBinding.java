/*
 * Holds the three views of the gift receiver layout: the root ConstraintLayout, an open image and
 * the receiver list. Static factories inflate gift_receiver_df or wrap a view already inflated
 * from it. The fields are set once by the concrete subclass's constructor, and the factories
 * without a component pass the default binding component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class GiftReceiverDfBinding extends ViewDataBinding {

    /**
     * The subclass passes the mapped root view, slot 0, as this field.
     */
    public final ConstraintLayout root;

    public final ImageView ivOpen;

    public final RecyclerView rvReceiver;

    protected GiftReceiverDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView ivOpen
        , RecyclerView rvReceiver
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivOpen = ivOpen;
        this.rvReceiver = rvReceiver;
    }

    /**
     * With attachToRoot false, root only lends layout parameters to the inflated view.
     */
    public static GiftReceiverDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftReceiverDfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_receiver_df, root, attachToRoot, component);
    }
    public static GiftReceiverDfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverDfBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated root is returned unattached.
        return (GiftReceiverDfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_receiver_df, null, false, component);
    }
    public static GiftReceiverDfBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftReceiverDfBinding bind(View view, Object component) {
        return (GiftReceiverDfBinding)bind(component, view, R.layout.gift_receiver_df);
    }
}
