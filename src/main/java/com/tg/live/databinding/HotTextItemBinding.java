/*
 * Abstract holder for the hot_text_item layout that exposes one text view and offers inflate and
 * bind entry points, each resolving through R.layout.hot_text_item.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class HotTextItemBinding extends ViewDataBinding {
    public final TextView tvTxt;

    /**
     * tvTxt is located by the subclass; only the local field count goes on to ViewDataBinding.
     */
    protected HotTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTxt = tvTxt;
    }

    public static HotTextItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotTextItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the library mapping R.layout.hot_text_item to a subclass of this
        // type.
        return (HotTextItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hot_text_item, root, attachToRoot, component);
    }

    public static HotTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotTextItemBinding inflate(LayoutInflater inflater,
        Object component) {
        // Null parent and false: the view is created detached, for the caller to add later.
        return (HotTextItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hot_text_item, null, false, component);
    }

    public static HotTextItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotTextItemBinding bind(View view, Object component) {
        // Binds a view already inflated from this layout.
        return (HotTextItemBinding)bind(component, view, R.layout.hot_text_item);
    }
}
