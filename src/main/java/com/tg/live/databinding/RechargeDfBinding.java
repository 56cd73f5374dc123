/*
 * Binds the recharge_df layout, exposing three PhotoViews and a bindable click handler. The
 * handler is written through the abstract setClickHandler and read back through getClickHandler,
 * both backed by the mClickHandler field. inflate builds the tree from the layout resource and
 * bind wraps an existing one; the overloads without a component pass DataBindingUtil's default
 * component to the deprecated variants.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class RechargeDfBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mClickHandler;
    public final PhotoView firstPhoto;
    public final PhotoView secondPhoto;
    public final PhotoView thirdPhoto;

    /**
     * The three PhotoViews are stored as given, in alphabetical order of field name.
     */
    protected RechargeDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.live.ui.view.PhotoView firstPhoto
        , com.tg.live.ui.view.PhotoView secondPhoto
        , com.tg.live.ui.view.PhotoView thirdPhoto
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPhoto = firstPhoto;
        this.secondPhoto = secondPhoto;
        this.thirdPhoto = thirdPhoto;
    }
    // variable name setters
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    // variable name getters
    public android.view.View.OnClickListener getClickHandler() {
        // Returns null until a handler has been set.
        return mClickHandler;
    }

    public static RechargeDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params for the new tree.
        return (RechargeDfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recharge_df, root, attachToRoot, bindingComponent);
    }

    public static RechargeDfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeDfBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent creates a detached tree.
        return (RechargeDfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recharge_df, null, false, bindingComponent);
    }

    public static RechargeDfBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeDfBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from recharge_df.
        return (RechargeDfBinding)bind(bindingComponent, view, R.layout.recharge_df);
    }
}
