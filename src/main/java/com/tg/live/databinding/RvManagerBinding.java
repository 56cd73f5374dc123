/*
 * Abstract binding for R.layout.rv_manager_layout, exposing a single TextView as manager. The
 * component-free inflate and bind helpers pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with the
 * layout id and cast the result to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class RvManagerBinding extends ViewDataBinding {

    public final android.widget.TextView manager;

    /**
     * Stores the TextView the subclass located; _localFieldCount goes to ViewDataBinding as is.
     */
    protected RvManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView manager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.manager = manager;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @androidx.annotation.NonNull
    public static RvManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RvManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if the binding created for rv_manager_layout is of another
        // type.
        return (RvManagerBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.rv_manager_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static RvManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RvManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent and no attach, the result is detached.
        return (RvManagerBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.rv_manager_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from rv_manager_layout, using the default component.
     */
    public static RvManagerBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RvManagerBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (RvManagerBinding)bind(component, view, R.layout.rv_manager_layout);
    }
}
