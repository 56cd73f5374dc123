/*
 * Binds the hot_anchor_item layout, whose only exposed member is an embedded hot-rec-anchor-view
 * binding. The static inflate and bind overloads resolve to the base ViewDataBinding calls with
 * the hot_anchor_item layout. A subclass supplies the nested binding through the protected
 * constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HotAnchorItemBinding extends ViewDataBinding {
    /**
     * This is the binding of the included sub-layout, and the views of that sub-layout are reached
     * through it rather than through fields here.
     */
    @NonNull
    public final HotRecAnchorViewBinding recAnchorView;

    protected HotAnchorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.databinding.HotRecAnchorViewBinding recAnchorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recAnchorView = recAnchorView;
        // Registers the nested binding as contained, so its rebind requests are routed through
        // this binding instead of running on their own.
        setContainedBinding(this.recAnchorView);
    }
    public static HotAnchorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HotAnchorItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_anchor_item, root, attachToRoot, bindingComponent);
    }
    public static HotAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HotAnchorItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_anchor_item, null, false, bindingComponent);
    }
    public static HotAnchorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotAnchorItemBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.hot_anchor_item);
    }
}
