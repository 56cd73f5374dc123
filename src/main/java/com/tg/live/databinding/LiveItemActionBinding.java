/*
 * Gives typed access to the one text view, tvItem, in the live_item_action layout. The inflate
 * methods build a new tree from that layout and the bind methods wrap a tree that was already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component, which
 * is null unless one was set, to the overload that takes it. The subclass constructor sets tvItem
 * once.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class LiveItemActionBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvItem;

    /**
     * Receives the text view the subclass has already found. The int goes to the base class as its
     * count of observed fields.
     */
    protected LiveItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItem = tvItem;
    }

    @NonNull
    public static LiveItemActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LiveItemActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here. DataBindingUtil inflates live_item_action and returns
        // the binding for it, typed by the explicit type argument.
        return ViewDataBinding.<LiveItemActionBinding>inflateInternal(inflater, R.layout.live_item_action, root, attachToRoot, component);
    }

    @NonNull
    public static LiveItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LiveItemActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LiveItemActionBinding>inflateInternal(inflater, R.layout.live_item_action, null, false, component);
    }

    public static LiveItemActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LiveItemActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a live_item_action tree, because that layout id picks the
        // binding that bind builds.
        return (LiveItemActionBinding)bind(component, view, R.layout.live_item_action);
    }
}
