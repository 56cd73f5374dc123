/*
 * Gives typed access to the nine views of the look_record_item layout and holds two bindable
 * variables: a LookRecord and an Integer position. The inflate methods build a new tree from the
 * layout and the bind methods wrap an existing one; each overload without a component argument
 * supplies DataBindingUtil's default component. The view fields are final and set once by the
 * subclass constructor. The variables are read through plain getters, but their setters are
 * abstract, so the subclass decides which of them marks the binding dirty and triggers a rebind.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.LookRecord;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.PhotoView;

public abstract class LookRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionFollow;
    @NonNull
    public final GradeLevelView levelView;
    @NonNull
    public final PhotoView pvLive;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvIntroduction;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView userNick;
    @NonNull
    public final ImageView userSex;
    @NonNull
    public final AnchorLevelView userStarLevel;
    /**
     * Written through setLookRecord in the subclass. Null is allowed, and getLookRecord returns it
     * as null.
     */
    @Bindable
    protected LookRecord mLookRecord;
    /**
     * Boxed so it can be null. getPosition returns whatever setPosition last stored, which is null
     * before any call.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * The nine views arrive already cast by the subclass, in this parameter order, which differs
     * from their slot order in the mapped array.
     */
    protected LookRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionFollow, GradeLevelView levelView, PhotoView pvLive, TextView tvDate,
            TextView tvIntroduction, CircleImageView avatar, TextView userNick, ImageView userSex,
            AnchorLevelView userStarLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFollow = actionFollow;
        this.levelView = levelView;
        this.pvLive = pvLive;
        this.tvDate = tvDate;
        this.tvIntroduction = tvIntroduction;
        this.avatar = avatar;
        this.userNick = userNick;
        this.userSex = userSex;
        this.userStarLevel = userStarLevel;
    }

    /**
     * Contract for storing the record. The shown subclass copies it into mLookRecord and schedules
     * a rebind.
     */
    public abstract void setLookRecord(@Nullable LookRecord lookRecord);

    @Nullable
    public LookRecord getLookRecord() {
        return mLookRecord;
    }

    /**
     * Contract for storing the position. The shown subclass only assigns mPosition.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static LookRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LookRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This layout id is what ties these fields to look_record_item; DataBindingUtil inflates
        // that layout and returns its binding.
        return ViewDataBinding.<LookRecordItemBinding>inflateInternal(inflater, R.layout.look_record_item, root, attachToRoot, component);
    }

    @NonNull
    public static LookRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LookRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LookRecordItemBinding>inflateInternal(inflater, R.layout.look_record_item, null, false, component);
    }

    public static LookRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LookRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a look_record_item tree for the layout id to match.
        return (LookRecordItemBinding)bind(component, view, R.layout.look_record_item);
    }
}
