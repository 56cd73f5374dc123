/*
 * Exposes the views of the hot_anchor_layout screen as public final fields: a page indicator, an
 * image view, a load-more list, a swipe-to-refresh container, a paged video list, a sticky layout,
 * a top constraint layout and a plain view. Callers obtain an instance through the static inflate
 * or bind methods, which hand the hot_anchor_layout resource to ViewDataBinding. The concrete
 * subclass passes the views it located into the protected constructor. No bindable variables are
 * declared, so the binding carries no data of its own.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class HotAnchorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.live.ui.view.IndicatorLayout indicator;
    @NonNull
    public final com.tg.live.ui.view.CircleImageView ivBp;
    @NonNull
    public final com.tg.live.ui.view.LoadMoreRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.tg.live.ui.view.PageRecycleView rvVideo;
    @NonNull
    public final com.tg.live.ui.view.StickyLayout stickLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final android.view.View viewBp;

    /**
     * Receives the eight views in the order the subclass found them and stores each one in its
     * final field. The fields are annotated as never null.
     */
    protected HotAnchorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.ui.view.IndicatorLayout indicator
        , com.tg.live.ui.view.CircleImageView ivBp
        , com.tg.live.ui.view.LoadMoreRecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , com.tg.live.ui.view.PageRecycleView rvVideo
        , com.tg.live.ui.view.StickyLayout stickLayout
        , ConstraintLayout topLayout
        , android.view.View viewBp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivBp = ivBp;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.rvVideo = rvVideo;
        this.stickLayout = stickLayout;
        this.topLayout = topLayout;
        this.viewBp = viewBp;
    }
    /**
     * Delegates with the app-wide default binding component.
     */
    public static HotAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HotAnchorLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_anchor_layout, root, attachToRoot, bindingComponent);
    }
    public static HotAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HotAnchorLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_anchor_layout, null, false, bindingComponent);
    }
    /**
     * Builds the binding over an existing hot_anchor_layout view tree without inflating a new one.
     */
    public static HotAnchorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotAnchorLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotAnchorLayoutBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.hot_anchor_layout);
    }
}
