/*
 * Exposes the menu_sort_activity layout through one field, rootLayout, which is the FrameLayout at
 * the root of the tree. The inflate methods build a new tree from that layout and the bind methods
 * wrap an existing one. Overloads without a component argument hand DataBindingUtil's default
 * component to the overload that takes one. The field is final and set once by the subclass
 * constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class MenuSortActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    protected MenuSortActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static MenuSortActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root; when it is false, root may be null
        // and only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MenuSortActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MenuSortActivityBinding>inflateInternal(inflater, R.layout.menu_sort_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MenuSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MenuSortActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add rootLayout to a hierarchy.
        return ViewDataBinding.<MenuSortActivityBinding>inflateInternal(inflater, R.layout.menu_sort_activity, null, false, component);
    }

    public static MenuSortActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MenuSortActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a menu_sort_activity tree, because that layout id decides
        // which binding is built.
        return (MenuSortActivityBinding)bind(component, view, R.layout.menu_sort_activity);
    }
}
