/*
 * Binds the activity_actv layout and exposes its one RecyclerView as a final field. The static
 * inflate methods build the view tree from that layout resource, while bind wraps a view tree that
 * is already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated variants, which do the work through ViewDataBinding.inflateInternal
 * or the base bind.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class ActivityActvBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and recyclerView is stored as given, so a
     * subclass must pass the view it found in the layout.
     */
    protected ActivityActvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ActivityActvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root; when it is false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityActvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityActvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_actv, root, attachToRoot, bindingComponent);
    }

    public static ActivityActvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityActvBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false creates a detached tree that the caller must add to a container
        // itself.
        return (ActivityActvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_actv, null, false, bindingComponent);
    }

    public static ActivityActvBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityActvBinding bind(View view, Object bindingComponent) {
        // The layout id lets the base bind locate the binding for this layout before the result is
        // cast to this type.
        return (ActivityActvBinding)bind(bindingComponent, view, R.layout.activity_actv);
    }
}
