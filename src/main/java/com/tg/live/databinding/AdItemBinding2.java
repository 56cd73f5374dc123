/*
 * Wraps the layout_ad_item layout, whose only exposed view is a PhotoView. The inflate methods
 * create a new tree from that layout and the bind methods wrap an existing one. Overloads without
 * a component argument supply DataBindingUtil's default component and delegate to the full
 * overload. The subclass constructor sets photoView once, and the field is final.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class AdItemBinding2 extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;

    protected AdItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    @NonNull
    public static AdItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, root may
        // be null and only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AdItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdItemBinding2>inflateInternal(inflater, R.layout.layout_ad_item, root, attachToRoot, component);
    }

    @NonNull
    public static AdItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AdItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must place the returned root view in a
        // hierarchy itself.
        return ViewDataBinding.<AdItemBinding2>inflateInternal(inflater, R.layout.layout_ad_item, null, false, component);
    }

    public static AdItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static AdItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from layout_ad_item, because that layout id
        // selects the binding built for it.
        return (AdItemBinding2)bind(component, view, R.layout.layout_ad_item);
    }
}
