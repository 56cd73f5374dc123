/*
 * Abstract holder for the intercept_gift_tip_fragment layout that exposes the two buttons, two
 * images, gift icon and content text as final fields. It also keeps a bindable click handler whose
 * setter each subclass supplies. Static inflate and bind overloads resolve
 * R.layout.intercept_gift_tip_fragment and cast the result; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;

public abstract class InterceptGiftTipFragmentBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener clickHandler;
    public final Button leftBtn;
    public final Button rightBtn;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final CircleImageView sdGiftIcon;
    public final TextView tvContent;

    protected InterceptGiftTipFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button leftBtn, Button rightBtn, ImageView ivLeft, ImageView ivRight,
        CircleImageView sdGiftIcon, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.sdGiftIcon = sdGiftIcon;
        this.tvContent = tvContent;
    }

    /**
     * Returns the stored listener, which is null until a handler is set.
     */
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Abstract so each concrete binding decides how a new handler is recorded and rebound.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public static InterceptGiftTipFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InterceptGiftTipFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the library mapping this layout to a subclass of this type.
        return (InterceptGiftTipFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.intercept_gift_tip_fragment, root, attachToRoot, component);
    }

    public static InterceptGiftTipFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InterceptGiftTipFragmentBinding inflate(LayoutInflater inflater,
        Object component) {
        // Detached inflation: no parent, and the view is not attached.
        return (InterceptGiftTipFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.intercept_gift_tip_fragment, null, false, component);
    }

    public static InterceptGiftTipFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InterceptGiftTipFragmentBinding bind(View view,
        Object component) {
        // Binds a view of this layout that has already been inflated.
        return (InterceptGiftTipFragmentBinding)bind(component, view, R.layout.intercept_gift_tip_fragment);
    }
}
