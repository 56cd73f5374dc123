/*
 * Gives typed access to eight views of the item_me_guard row layout, among them a title
 * LinearLayout, a date text and a guard icon. It also holds a bindable AdInfo2 named guard plus a
 * position. Each inflate and bind overload passes the item_me_guard layout id to the library and
 * returns this type. The concrete subclass supplies the views through the protected constructor
 * and implements both setters, and the getters return the last stored value, possibly null.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

public abstract class ItemMeGuardBinding extends ViewDataBinding {
    @androidx.databinding.Bindable
    protected AdInfo2 guard;
    @androidx.databinding.Bindable
    protected Integer position;
    /**
     * Unlike the follow row, the anchor state view here is a plain ImageView.
     */
    public final ImageView anchorState;
    public final ImageView guardIcon;
    public final GradeLevelView levelView;
    public final LinearLayout titleLayout;
    public final TextView date;
    public final TextView introduction;
    public final HeadFrameView userHead;
    public final TextView userNick;

    /**
     * Views arrive already looked up and cast by the subclass; localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    protected ItemMeGuardBinding(Object component, View root, int localFieldCount, ImageView anchorState, ImageView guardIcon, GradeLevelView levelView, LinearLayout titleLayout, TextView date, TextView introduction, HeadFrameView userHead, TextView userNick) {
        super(component, root, localFieldCount);
        this.anchorState = anchorState;
        this.guardIcon = guardIcon;
        this.levelView = levelView;
        this.titleLayout = titleLayout;
        this.date = date;
        this.introduction = introduction;
        this.userHead = userHead;
        this.userNick = userNick;
    }

    public abstract void setGuard(@androidx.annotation.Nullable AdInfo2 guard);

    @androidx.annotation.Nullable
    public AdInfo2 getGuard() {
        return guard;
    }

    public abstract void setPosition(@androidx.annotation.Nullable Integer position);

    @androidx.annotation.Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Uses the default binding component. With attachToRoot true the row is added to root; with
     * false, root only supplies layout parameters.
     */
    public static ItemMeGuardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeGuardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_guard, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching; the caller must place the returned root view itself.
     */
    public static ItemMeGuardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeGuardBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_guard, null, false, component);
    }

    /**
     * Precondition: view is the root of an inflated item_me_guard layout; the result is cast to
     * this type.
     */
    public static ItemMeGuardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeGuardBinding bind(View view, Object component) {
        return (ItemMeGuardBinding) bind(component, view, R.layout.item_me_guard);
    }
}
