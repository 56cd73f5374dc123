/*
 * Abstract holder for the hot_rec_anchor_view layout that exposes its danmu view, head image, root
 * anchor view and video view as final fields. Every static inflate and bind overload ends in a
 * library call for R.layout.hot_rec_anchor_view and casts the result; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.HomeAnchorView;
import com.tg.live.ui.view.HomeVideoCircularView;
import com.tg.live.ui.view.danmu.SimpleDanMuView;

public abstract class HotRecAnchorViewBinding extends ViewDataBinding {
    public final SimpleDanMuView danMuView;
    public final CircleImageView sdHead;
    public final HomeAnchorView hotAnchor;
    public final HomeVideoCircularView videoView;

    /**
     * The views arrive already located by the subclass, and the local field count is passed to
     * ViewDataBinding unchanged.
     */
    protected HotRecAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDanMuView danMuView, CircleImageView sdHead, HomeAnchorView hotAnchor,
        HomeVideoCircularView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.danMuView = danMuView;
        this.sdHead = sdHead;
        this.hotAnchor = hotAnchor;
        this.videoView = videoView;
    }

    public static HotRecAnchorViewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecAnchorViewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the library maps this layout to a subclass of this type; any other
        // mapping fails with ClassCastException.
        return (HotRecAnchorViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hot_rec_anchor_view, root, attachToRoot, component);
    }

    public static HotRecAnchorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecAnchorViewBinding inflate(LayoutInflater inflater,
        Object component) {
        // With a null parent and false, the view comes back detached and the root's layout params
        // from XML are not applied.
        return (HotRecAnchorViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hot_rec_anchor_view, null, false, component);
    }

    public static HotRecAnchorViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecAnchorViewBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (HotRecAnchorViewBinding)bind(component, view, R.layout.hot_rec_anchor_view);
    }
}
