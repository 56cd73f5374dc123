/*
 * Gives typed access to the three views of the layout_account_logout layout: an OK button, a title
 * and a message text. The inflate methods build a new view tree from that layout, and bind wraps a
 * tree that already exists. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the overload that takes one. The subclass sets the final view
 * fields once, through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class AccountLogoutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvMsg;

    /**
     * Stores views the subclass has already found in the inflated tree. The int goes to the base
     * class as its count of observed local fields; the subclass shown passes 0.
     */
    protected AccountLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnOk, TextView title, TextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.title = title;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountLogoutBinding>inflateInternal(inflater, R.layout.layout_account_logout, root, attachToRoot, component);
    }

    @NonNull
    public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and false, so the returned tree is detached and the caller must add its
        // root view to a hierarchy.
        return ViewDataBinding.<AccountLogoutBinding>inflateInternal(inflater, R.layout.layout_account_logout, null, false, component);
    }

    public static AccountLogoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static AccountLogoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from layout_account_logout, because the
        // layout id decides which binding bind builds.
        return (AccountLogoutBinding)bind(component, view, R.layout.layout_account_logout);
    }
}
