/*
 * Gives typed access to the views of the ac_me_guard layout: a load-more recycler list, a guest
 * layout, an empty-state text view and the swipe-to-refresh container. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout, and every bind overload ends in the base
 * bind call with it. Callers therefore get either a freshly inflated tree or a binding over an
 * existing one. The located views reach the final fields through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AcMeGuardBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.live.ui.view.LoadMoreRecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout guestLayout;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * A concrete subclass calls this once it has located the views. _localFieldCount tells the
     * base class how many local fields it observes.
     */
    protected AcMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.ui.view.LoadMoreRecyclerView recyclerView
        , android.widget.LinearLayout guestLayout
        , android.widget.TextView tvEmpty
        , SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.guestLayout = guestLayout;
        this.tvEmpty = tvEmpty;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * Delegates with the app-wide default binding component, so a caller that has no component of
     * its own can use this overload.
     */
    public static AcMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AcMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is not
        // added to it, as with LayoutInflater.
        return (AcMeGuardBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.ac_me_guard, root, attachToRoot, bindingComponent);
    }
    public static AcMeGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AcMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AcMeGuardBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.ac_me_guard, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from ac_me_guard instead of inflating a new one, using
     * the default component.
     */
    public static AcMeGuardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AcMeGuardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AcMeGuardBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.ac_me_guard);
    }
}
