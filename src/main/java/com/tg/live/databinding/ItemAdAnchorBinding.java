/*
 * Abstract holder for the item_ad_anchor layout. It exposes a banner pager, a card, an
 * online-anchor group, an image, two texts and a plain view, plus a bindable badge count whose
 * setter each subclass supplies. Static inflate and bind overloads resolve R.layout.item_ad_anchor
 * and cast the result to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CustomBannerViewPager;
import com.tg.live.ui.view.OnlineAnchorLayout;

public abstract class ItemAdAnchorBinding extends ViewDataBinding {
    public final CustomBannerViewPager adBannerViewPage;
    public final CardView cardView;
    public final OnlineAnchorLayout flGroup;
    public final ImageView iv;
    public final TextView tv;
    public final TextView tvNum;
    /**
     * Fully qualified, but it is the same android.view.View type imported above.
     */
    public final android.view.View view;
    /**
     * A boxed Integer, so it may be null, and it stays null until setBadgeCount runs.
     */
    @Bindable
    protected Integer badgeCount;

    /**
     * All views arrive already located by the subclass.
     */
    protected ItemAdAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomBannerViewPager adBannerViewPage, CardView cardView, OnlineAnchorLayout flGroup,
        ImageView iv, TextView tv, TextView tvNum, android.view.View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBannerViewPage = adBannerViewPage;
        this.cardView = cardView;
        this.flGroup = flGroup;
        this.iv = iv;
        this.tv = tv;
        this.tvNum = tvNum;
        this.view = view;
    }

    public abstract void setBadgeCount(Integer badgeCount);

    /**
     * Returns the last value given to setBadgeCount, or null.
     */
    public Integer getBadgeCount() {
        return badgeCount;
    }

    public static ItemAdAnchorBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdAnchorBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The overloads taking a component are deprecated; the shorter ones pass
        // DataBindingUtil.getDefaultComponent().
        return (ItemAdAnchorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_anchor, root, attachToRoot, component);
    }

    public static ItemAdAnchorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdAnchorBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates detached: null parent, attachToRoot false.
        return (ItemAdAnchorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_anchor, null, false, component);
    }

    public static ItemAdAnchorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdAnchorBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout.
        return (ItemAdAnchorBinding)bind(component, view, R.layout.item_ad_anchor);
    }
}
