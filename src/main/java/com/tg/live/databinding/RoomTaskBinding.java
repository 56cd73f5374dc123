/*
 * Declares the typed view references and the click-listener variable for
 * R.layout.room_task_layout, plus static helpers that inflate or bind that layout. Each helper
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). That twin calls ViewDataBinding.inflateInternal or bind
 * with the layout id and casts the result. The constructor only stores the views; subclasses
 * locate them and implement setClickListener.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class RoomTaskBinding extends ViewDataBinding {
    /**
     * Written only through a subclass's setClickListener; getClickListener returns it exactly as
     * stored, or null before any set.
     */
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mClickListener;

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.ImageView titleIcon;

    public final com.tg.live.ui.view.SBRedPacketRelativeLayout animLayout;

    public final android.view.View noTaskLayout;

    public final com.tg.live.ui.view.SlidingTabLayout titleText;

    public final android.view.View placeholderView;

    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The views arrive already located and cast; _localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected RoomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView titleIcon, com.tg.live.ui.view.SBRedPacketRelativeLayout animLayout, android.view.View noTaskLayout, com.tg.live.ui.view.SlidingTabLayout titleText, android.view.View placeholderView, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleIcon = titleIcon;
        this.animLayout = animLayout;
        this.noTaskLayout = noTaskLayout;
        this.titleText = titleText;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
    }

    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @androidx.annotation.NonNull
    public static RoomTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RoomTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast succeeds only if the binding created for room_task_layout is a RoomTaskBinding;
        // otherwise it throws ClassCastException.
        return (RoomTaskBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.room_task_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static RoomTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RoomTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root is detached and gets no
        // container layout parameters.
        return (RoomTaskBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.room_task_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from room_task_layout, using the default component.
     */
    public static RoomTaskBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomTaskBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Calls ViewDataBinding's static bind with the layout id, then casts the result to this
        // type.
        return (RoomTaskBinding)bind(component, view, R.layout.room_task_layout);
    }
}
