/*
 * Gives typed access to the home_voice_fragment layout: a ConvenientBanner, a TabLayout and a
 * ViewPager under a CoordinatorLayout root, plus a bindable click listener. Instances come only
 * from the static inflate or bind methods, which pass the layout resource to the data binding
 * library to build the concrete subclass. The listener sits in the protected field, and the
 * subclass decides what setClickListener does with it.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.ui.view.ConvenientBanner;

public abstract class HomeVoiceFragmentBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;
    public final ConvenientBanner banner;

    /**
     * The layout's root view, exposed as a field because the subclass fills it from slot 0.
     */
    public final CoordinatorLayout coordinator;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * The subclass passes views in this order: banner, root, tab layout, pager.
     */
    protected HomeVoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConvenientBanner banner, CoordinatorLayout coordinator, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }


    /**
     * Returns null until setClickListener has stored a listener.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Implemented by the subclass, which stores the value in clickListener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * root supplies layout params; attachToRoot decides whether the inflated view is added to
     * root.
     */
    public static HomeVoiceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeVoiceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_voice_fragment, root, attachToRoot, component);
    }

    public static HomeVoiceFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeVoiceFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_voice_fragment, null, false, component);
    }

    /**
     * The view must be the root of an inflated home_voice_fragment layout.
     */
    public static HomeVoiceFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeVoiceFragmentBinding bind(View view, Object component) {
        return (HomeVoiceFragmentBinding) bind(component, view, R.layout.home_voice_fragment);
    }
}
