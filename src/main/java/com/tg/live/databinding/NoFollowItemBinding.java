/*
 * Binds the no_follow_item layout and exposes its photo ImageView and its tvLeft TextView as final
 * fields. inflate builds the view tree from that layout resource, and bind wraps a tree that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated variants, which do the work.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class NoFollowItemBinding extends ViewDataBinding {
    public final ImageView photo;
    public final TextView tvLeft;

    /**
     * The views arrive already found by the subclass and are only stored here; _localFieldCount is
     * handed on unchanged to ViewDataBinding.
     */
    protected NoFollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView photo
        , TextView tvLeft
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.tvLeft = tvLeft;
    }

    public static NoFollowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoFollowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root still supplies layout params, but the new tree is not
        // added to it.
        return (NoFollowItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_follow_item, root, attachToRoot, bindingComponent);
    }

    public static NoFollowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoFollowItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent yields a detached tree with no parent layout params.
        return (NoFollowItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_follow_item, null, false, bindingComponent);
    }

    public static NoFollowItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoFollowItemBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from no_follow_item.
        return (NoFollowItemBinding)bind(bindingComponent, view, R.layout.no_follow_item);
    }
}
