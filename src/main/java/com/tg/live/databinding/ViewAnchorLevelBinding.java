/*
 * Holds the single TextView of the view_anchor_level layout. Static inflate and bind methods
 * create the binding through the data binding library, using the default component unless one is
 * given.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class ViewAnchorLevelBinding extends ViewDataBinding {
    public final TextView tvAnchorLevel;

    /**
     * Stores the TextView; the third argument goes to ViewDataBinding as the observed local field
     * count.
     */
    protected ViewAnchorLevelBinding(Object obj, View view, int i2, TextView tvAnchorLevel) {
        super(obj, view, i2);
        this.tvAnchorLevel = tvAnchorLevel;
    }

    public static ViewAnchorLevelBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z) {
        // With z true the layout is attached to root; otherwise root only supplies layout params.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAnchorLevelBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z, Object obj) {
        return (ViewAnchorLevelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_anchor_level, root, z, obj);
    }

    public static ViewAnchorLevelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAnchorLevelBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (ViewAnchorLevelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_anchor_level, null, false, obj);
    }

    public static ViewAnchorLevelBinding bind(View view) {
        // Wraps an already inflated view_anchor_level root, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAnchorLevelBinding bind(View view, Object obj) {
        return (ViewAnchorLevelBinding) bind(obj, view, R.layout.view_anchor_level);
    }
}
