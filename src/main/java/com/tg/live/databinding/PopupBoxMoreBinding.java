/*
 * Binds the popup_box_more layout, exposing three TextViews and a bindable click handler. The
 * handler is written through the abstract setClickHandler, which the implementation uses to record
 * the change and notify observers, and it is read back through getClickHandler. inflate builds the
 * tree from the layout resource and bind wraps an existing one; the overloads without a component
 * pass DataBindingUtil's default component to the deprecated variants.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class PopupBoxMoreBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener clickHandler;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Parameters go in alphabetical order of field name, and the subclass picks each one from its
     * own array slot.
     */
    protected PopupBoxMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    // variable name setters
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    // variable name getters
    public android.view.View.OnClickListener getClickHandler() {
        // Returns null until a handler has been set.
        return clickHandler;
    }

    public static PopupBoxMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupBoxMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the resource and returns its binding, which is cast here to
        // this type.
        return (PopupBoxMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_box_more, root, attachToRoot, bindingComponent);
    }

    public static PopupBoxMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupBoxMoreBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false creates a detached tree.
        return (PopupBoxMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_box_more, null, false, bindingComponent);
    }

    public static PopupBoxMoreBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupBoxMoreBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view came from popup_box_more.
        return (PopupBoxMoreBinding)bind(bindingComponent, view, R.layout.popup_box_more);
    }
}
