/*
 * Gives typed access to the views of the ac_me_fans layout, either by inflating that layout or by
 * wrapping a root view that was already inflated. The overloads without a binding component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads hand the
 * layout id to ViewDataBinding's inflateInternal or bind and cast the result to this type.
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

/**
 * Holds the views of ac_me_fans: a refreshable list of fans and an empty-state layout with its tip
 * text. It declares no variables, so callers drive these views directly.
 */
public abstract class FansListBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.live.ui.view.LoadMoreRecyclerView fansRecyclerView;
    @NonNull
    public final android.widget.LinearLayout noData;
    @NonNull
    public final android.widget.TextView noDataTip;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each view argument is stored as-is in its final field, and _localFieldCount is passed on
     * unchanged to ViewDataBinding.
     */
    protected FansListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.ui.view.LoadMoreRecyclerView fansRecyclerView
        , android.widget.LinearLayout noData
        , android.widget.TextView noDataTip
        , SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansRecyclerView = fansRecyclerView;
        this.noData = noData;
        this.noDataTip = noDataTip;
        this.swipeRefresh = swipeRefresh;
    }
    public static FansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is not null, the inflated layout is added to root.
        // When root is null, the layout's top view gets no layout params from a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FansListBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.ac_me_fans, root, attachToRoot, bindingComponent);
    }
    public static FansListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the new view is never attached, so the caller must add it
        // to a parent itself.
        return (FansListBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.ac_me_fans, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an ac_me_fans layout. The result is cast to this type.
     */
    public static FansListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FansListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the inherited bind which layout the view is expected to come from.
        return (FansListBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.ac_me_fans);
    }
}
