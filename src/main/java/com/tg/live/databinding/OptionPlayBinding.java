/*
 * Binds the option_play_df layout, exposing an ImageView, two TextViews and a bindable click
 * handler. The handler is written through the abstract setClickHandler, which the implementation
 * uses to record the change and notify observers, and it is read back through getClickHandler.
 * inflate builds the tree from the layout resource and bind wraps an existing one; the overloads
 * without a component pass DataBindingUtil's default component to the deprecated variants.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class OptionPlayBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener clickHandler;
    public final ImageView imageView;
    public final TextView leftText;
    public final TextView rightText;

    /**
     * Parameters go in alphabetical order of field name, and the subclass picks each one from its
     * own array slot.
     */
    protected OptionPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView leftText
        , android.widget.TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.leftText = leftText;
        this.rightText = rightText;
    }
    // variable name setters
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    // variable name getters
    public android.view.View.OnClickListener getClickHandler() {
        // Returns null until a handler has been set.
        return clickHandler;
    }

    public static OptionPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the resource and returns its binding, which is cast here to
        // this type.
        return (OptionPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.option_play_df, root, attachToRoot, bindingComponent);
    }

    public static OptionPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionPlayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false creates a detached tree.
        return (OptionPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.option_play_df, null, false, bindingComponent);
    }

    public static OptionPlayBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionPlayBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view came from option_play_df.
        return (OptionPlayBinding)bind(bindingComponent, view, R.layout.option_play_df);
    }
}
