/*
 * Abstract binding for R.layout.rv_guest_layout that exposes its single VoiceTalkView as
 * guestView. The inflate and bind helpers without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VoiceTalkView;

public abstract class RvGuestBinding extends ViewDataBinding {

    public final VoiceTalkView guestView;

    /**
     * Stores the view the subclass located; _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected RvGuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             VoiceTalkView guestView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guestView = guestView;
    }

    /**
     * root gives layout parameters and, if attachToRoot is true, also receives the inflated tree.
     */
    @androidx.annotation.NonNull
    public static RvGuestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RvGuestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if the binding created for rv_guest_layout is not an
        // RvGuestBinding.
        return (RvGuestBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.rv_guest_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static RvGuestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RvGuestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent, the returned view is detached and has no container layout parameters.
        return (RvGuestBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.rv_guest_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from rv_guest_layout, using the default component.
     */
    public static RvGuestBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RvGuestBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (RvGuestBinding)bind(component, view, R.layout.rv_guest_layout);
    }
}
