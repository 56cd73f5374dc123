/*
 * Exposes the one banner view of the hot_banner_item layout. The static inflate overloads inflate
 * that layout through ViewDataBinding, and the bind overloads wrap an existing tree. A subclass
 * passes the located banner into the protected constructor. No bindable variables are declared, so
 * the binding holds only the view reference.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HotBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.live.ui.view.ConvenientBanner banner;

    /**
     * Stores the banner passed in by the subclass; the root view itself goes to the base class.
     */
    protected HotBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.ui.view.ConvenientBanner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }
    /**
     * Supplies the default binding component, as do the other overloads that take none.
     */
    public static HotBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HotBannerItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_banner_item, root, attachToRoot, bindingComponent);
    }
    public static HotBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HotBannerItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_banner_item, null, false, bindingComponent);
    }
    public static HotBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotBannerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotBannerItemBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.hot_banner_item);
    }
}
