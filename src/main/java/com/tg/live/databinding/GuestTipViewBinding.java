/*
 * Gives typed access to the guest_tip_view layout: a ConstraintLayout, two TextViews and a
 * bindable click listener. The static inflate and bind methods return the library-built subclass
 * for this layout. The listener lives in the protected field clickListener, and the concrete
 * subclass decides how setClickListener makes it reach the views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class GuestTipViewBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;
    public final ConstraintLayout tipLayout;

    public final TextView tvMore;

    public final TextView tvCount;

    protected GuestTipViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tipLayout, TextView tvMore, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipLayout = tipLayout;
        this.tvMore = tvMore;
        this.tvCount = tvCount;
    }


    /**
     * Returns null until a listener has been set.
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
    public static GuestTipViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuestTipViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.guest_tip_view, root, attachToRoot, component);
    }

    public static GuestTipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuestTipViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.guest_tip_view, null, false, component);
    }

    /**
     * The view must be the root of an inflated guest_tip_view layout.
     */
    public static GuestTipViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuestTipViewBinding bind(View view, Object component) {
        return (GuestTipViewBinding) bind(component, view, R.layout.guest_tip_view);
    }
}
