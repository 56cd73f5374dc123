/*
 * Gives typed access to the views of the look_record_activity layout: a SwipeRefreshLayout as the
 * root, a LoadMoreRecyclerView list, the noData LinearLayout and the noDataTip TextView. The
 * inflate methods create a new tree from that layout and the bind methods wrap an existing one.
 * Overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the overload that takes one, which is where the layout id is applied. The subclass fills all
 * four final fields once, in the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public abstract class LookRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout noData;
    @NonNull
    public final TextView noDataTip;
    @NonNull
    public final LoadMoreRecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * refreshLayout comes last in the parameter list, although it is the root of the tree.
     */
    protected LookRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout noData, TextView noDataTip, LoadMoreRecyclerView rvList,
            SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noData = noData;
        this.noDataTip = noDataTip;
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LookRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root; when it is false, root may be null
        // and is used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LookRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LookRecordActivityBinding>inflateInternal(inflater, R.layout.look_record_activity, root, attachToRoot, component);
    }

    @NonNull
    public static LookRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LookRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, which leaves the caller to add the root
        // to a hierarchy.
        return ViewDataBinding.<LookRecordActivityBinding>inflateInternal(inflater, R.layout.look_record_activity, null, false, component);
    }

    public static LookRecordActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LookRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a look_record_activity tree, because the layout id decides
        // which binding bind returns.
        return (LookRecordActivityBinding)bind(component, view, R.layout.look_record_activity);
    }
}
