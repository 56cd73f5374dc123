/*
 * Abstract binding for R.layout.safe_pass_layout. It keeps a ConstraintLayout, an EditText, a
 * PhotoView and three TextViews, plus a bindable click listener read through getClickListener.
 * Subclasses locate and cast the views before the constructor stores them, and they implement
 * setClickListener. The inflate and bind helpers without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class SafePassBinding extends ViewDataBinding {
    /**
     * Written only by a subclass's setClickListener; it is null until then.
     */
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.EditText input;

    public final com.tg.live.ui.view.PhotoView photo;

    public final android.widget.TextView label1;

    public final android.widget.TextView label2;

    public final android.widget.TextView label3;

    /**
     * Stores the views in the order given; label1, label2 and label3 share a type, so passing them
     * in the wrong order would swap them without any error.
     */
    protected SafePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout root, android.widget.EditText input, com.tg.live.ui.view.PhotoView photo, android.widget.TextView label1, android.widget.TextView label2, android.widget.TextView label3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.input = input;
        this.photo = photo;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * tree.
     */
    @androidx.annotation.NonNull
    public static SafePassBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static SafePassBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if the binding created for safe_pass_layout is not a
        // SafePassBinding.
        return (SafePassBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.safe_pass_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static SafePassBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static SafePassBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent and no attach, the returned view is detached.
        return (SafePassBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.safe_pass_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from safe_pass_layout, using the default component.
     */
    public static SafePassBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SafePassBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (SafePassBinding)bind(component, view, R.layout.safe_pass_layout);
    }
}
