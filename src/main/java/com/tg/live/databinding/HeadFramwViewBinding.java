/*
 * Gives typed access to the head_framw_view layout: a CircleImageView, and a PhotoView held as
 * headFrame. Instances come only from the static inflate or bind methods, which pass the layout
 * resource to the data binding library to build the concrete subclass. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public abstract class HeadFramwViewBinding extends ViewDataBinding {
    public final PhotoView headFrame;

    public final CircleImageView headImage;

    /**
     * Called by the subclass with views it found in the inflated tree, in the order headFrame then
     * headImage.
     */
    protected HeadFramwViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView headFrame, CircleImageView headImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headFrame = headFrame;
        this.headImage = headImage;
    }


    /**
     * root supplies layout params; attachToRoot decides whether the inflated view is added to
     * root.
     */
    public static HeadFramwViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadFramwViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_framw_view, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view has no layout params until it is added to a
     * container.
     */
    public static HeadFramwViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadFramwViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_framw_view, null, false, component);
    }

    /**
     * The view must be the root of an inflated head_framw_view layout.
     */
    public static HeadFramwViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadFramwViewBinding bind(View view, Object component) {
        return (HeadFramwViewBinding) bind(component, view, R.layout.head_framw_view);
    }
}
