/*
 * Gives typed access to the nine views of the item_me_follow row layout and holds two bindable
 * values: a MeFollow and a position. Callers get an instance from an inflate or bind overload.
 * Each overload hands the item_me_follow layout id to the library, and the concrete subclass fills
 * the public view fields through the protected constructor. The subclass implements the two
 * setters, and the getters return whatever was last stored there, which may be null.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeFollow;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public abstract class ItemMeFollowBinding extends ViewDataBinding {
    @androidx.databinding.Bindable
    protected MeFollow follow;
    @androidx.databinding.Bindable
    protected Integer position;
    public final ImageView actionFollow;
    /**
     * In this row the anchor state view is a PhotoView, not a plain ImageView.
     */
    public final PhotoView anchorState;
    public final GradeLevelView levelView;
    public final SwitchCompat switchButton;
    public final TextView introduction;
    public final HeadFrameView userHead;
    public final TextView userNick;
    public final ImageView userSex;
    public final AnchorLevelView starLevel;

    /**
     * Receives views the subclass has already looked up by id; localFieldCount is the number of
     * observable fields the library should track, passed straight to ViewDataBinding.
     */
    protected ItemMeFollowBinding(Object component, View root, int localFieldCount, ImageView actionFollow, PhotoView anchorState, GradeLevelView levelView, SwitchCompat switchButton, TextView introduction, HeadFrameView userHead, TextView userNick, ImageView userSex, AnchorLevelView starLevel) {
        super(component, root, localFieldCount);
        this.actionFollow = actionFollow;
        this.anchorState = anchorState;
        this.levelView = levelView;
        this.switchButton = switchButton;
        this.introduction = introduction;
        this.userHead = userHead;
        this.userNick = userNick;
        this.userSex = userSex;
        this.starLevel = starLevel;
    }

    public abstract void setFollow(@androidx.annotation.Nullable MeFollow follow);

    @androidx.annotation.Nullable
    public MeFollow getFollow() {
        return follow;
    }

    public abstract void setPosition(@androidx.annotation.Nullable Integer position);

    @androidx.annotation.Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Uses the default binding component. With attachToRoot true the row is added to root; with
     * false, root only serves as the parent for the layout parameters.
     */
    public static ItemMeFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_follow, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container.
     */
    public static ItemMeFollowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeFollowBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_follow, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_me_follow layout; the library's result is cast
     * to this type.
     */
    public static ItemMeFollowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeFollowBinding bind(View view, Object component) {
        return (ItemMeFollowBinding) bind(component, view, R.layout.item_me_follow);
    }
}
