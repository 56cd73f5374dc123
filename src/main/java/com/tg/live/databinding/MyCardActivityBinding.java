/*
 * Holds the views of the my_card_activity layout: two load-more lists, an empty-state container
 * with its tip text, and a swipe-to-refresh wrapper. Static inflate and bind overloads each
 * resolve to a data binding library call on that layout. Overloads without a component argument
 * use the library's default component. The fields are final and set once, in the constructor the
 * concrete binding calls.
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

public abstract class MyCardActivityBinding extends ViewDataBinding {

    @NonNull
    public final LoadMoreRecyclerView fansRecyclerView;
    @NonNull
    public final LinearLayout noData;
    @NonNull
    public final TextView noDataTip;
    @NonNull
    public final LoadMoreRecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The concrete binding passes views already located from the inflated layout, and
     * _localFieldCount tells the base how many observable fields it tracks.
     */
    protected MyCardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LoadMoreRecyclerView fansRecyclerView, LinearLayout noData,
                                    TextView noDataTip, LoadMoreRecyclerView rvList,
                                    SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansRecyclerView = fansRecyclerView;
        this.noData = noData;
        this.noDataTip = noDataTip;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static MyCardActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCardActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_card_activity, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root is left unattached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static MyCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCardActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_card_activity, null, false, component);
    }

    /**
     * The view should be the root of a my_card_activity layout, because the library's result is
     * cast to this type.
     */
    public static MyCardActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component explicitly; the plain overloads supply the default.
     */
    @Deprecated
    public static MyCardActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyCardActivityBinding) bind(component, view, R.layout.my_card_activity);
    }
}
