/*
 * Exposes the views of the hot_fragment screen: a floating ad include, an ad image, a close image,
 * a tab strip, a view pager, a top view, the ConstraintLayout root and an included guest-tip
 * binding. It also holds one bindable variable, a click listener. The listener's setter is left to
 * the subclass so it can mark its dirty flag and rebind, while getClickHandler returns the stored
 * field. The static inflate and bind methods route through ViewDataBinding with the hot_fragment
 * layout.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class HotFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View floatingAdInclude;
    /**
     * Holds the listener stored by the subclass's setter. While it is null, the subclass drops
     * clicks that would be forwarded to it.
     */
    @Bindable
    protected View.OnClickListener mClickHandler;
    /**
     * Nested binding for the included guest tip layout; the constructor registers it as contained.
     */
    @NonNull
    public final com.tg.live.databinding.GuestTipViewBinding guestTip;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final android.widget.ImageView ivFloatingAd;
    @NonNull
    public final com.tg.live.ui.view.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView ivFloatingClose;
    @NonNull
    public final android.view.View viewTop;
    @NonNull
    public final ViewPager vpContent;

    protected HotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View floatingAdInclude
        , com.tg.live.databinding.GuestTipViewBinding guestTip
        , ConstraintLayout root
        , android.widget.ImageView ivFloatingAd
        , com.tg.live.ui.view.SlidingTabLayout tabLayout
        , android.widget.ImageView ivFloatingClose
        , android.view.View viewTop
        , ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingAdInclude = floatingAdInclude;
        this.guestTip = guestTip;
        // Links the included binding to this one so its rebinds run as part of this binding's
        // pass.
        setContainedBinding(this.guestTip);
        this.root = root;
        this.ivFloatingAd = ivFloatingAd;
        this.tabLayout = tabLayout;
        this.ivFloatingClose = ivFloatingClose;
        this.viewTop = viewTop;
        this.vpContent = vpContent;
    }
    /**
     * getClickHandler reads mClickHandler, so an implementation has to store the value there for
     * the getter to reflect it.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
    @Nullable
    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    public static HotFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HotFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_fragment, root, attachToRoot, bindingComponent);
    }
    public static HotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HotFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_fragment, null, false, bindingComponent);
    }
    /**
     * Wraps an existing hot_fragment view tree using the default component.
     */
    public static HotFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotFragmentBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.hot_fragment);
    }
}
