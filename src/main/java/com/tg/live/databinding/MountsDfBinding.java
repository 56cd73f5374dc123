/*
 * Holds references to the views of the mounts_df layout and offers static ways to inflate that
 * layout or attach to a view already inflated from it. Every overload ends in a data binding
 * library call that builds the concrete binding. Overloads without a component argument pass the
 * library's default component. The view fields are public and final, set once in the constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public abstract class MountsDfBinding extends ViewDataBinding {

    @NonNull
    public final Group groupVid;
    @NonNull
    public final PhotoView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final CircleImageView ivHeadImg;
    @NonNull
    public final SVGAImageView ivMounts;
    @NonNull
    public final PhotoView ivWebp;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVipInfo;

    /**
     * Called by the concrete binding with views it has already located. _localFieldCount is the
     * number of observable fields that subclass tracks.
     */
    protected MountsDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Group groupVid, PhotoView ivBg, ImageView ivClose,
                              CircleImageView ivHeadImg, SVGAImageView ivMounts, PhotoView ivWebp, TextView tvName,
                              TextView tvVipInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupVid = groupVid;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivHeadImg = ivHeadImg;
        this.ivMounts = ivMounts;
        this.ivWebp = ivWebp;
        this.tvName = tvName;
        this.tvVipInfo = tvVipInfo;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mounts_df, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's root gets no parent layout parameters and stays
     * unattached.
     */
    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mounts_df, null, false, component);
    }

    /**
     * The view is expected to be the root of a mounts_df layout, and the library's result is cast
     * to this type.
     */
    public static MountsDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component explicitly; the plain overloads fill in the default
     * and are the ones to call.
     */
    @Deprecated
    public static MountsDfBinding bind(@NonNull View view, @Nullable Object component) {
        return (MountsDfBinding) bind(component, view, R.layout.mounts_df);
    }
}
