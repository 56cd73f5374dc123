/*
 * Declares the views of the simple_input_view layout and the bindable click listener that a
 * concrete binding such as SimpleInputViewAltBindingImpl fills in. Static inflate and bind methods
 * create or attach a binding through the data binding library. They use the default binding
 * component unless one is supplied.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class SimpleInputViewBinding extends ViewDataBinding {
    /**
     * Written by a subclass's setListener and read by getListener; it is marked bindable so that
     * property-change callbacks can observe it.
     */
    @Bindable
    protected View.OnClickListener mListener;
    public final EditText edInput;
    public final PhotoView ivLeftImg;
    public final PhotoView ivRight;
    public final TextView tvTitle;
    public final TextView tvConfirm;
    public final View viewLine;

    /**
     * Only stores the views it is handed; the subclass decides which mapped view goes to which
     * parameter.
     */
    protected SimpleInputViewBinding(Object obj, View view, int i2, EditText edInput, PhotoView ivLeftImg, PhotoView ivRight, TextView tvTitle, TextView tvConfirm, View viewLine) {
        super(obj, view, i2);
        this.edInput = edInput;
        this.ivLeftImg = ivLeftImg;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
        this.viewLine = viewLine;
    }

    /**
     * The implementation shown stores the listener, sets a dirty bit, notifies observers and
     * requests a rebind.
     */
    public abstract void setListener(View.OnClickListener onClickListener);

    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public static SimpleInputViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z) {
        // With z true the inflated layout is attached to root; when z is false, root only supplies
        // layout params.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleInputViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z, Object obj) {
        return (SimpleInputViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.simple_input_view, root, z, obj);
    }

    public static SimpleInputViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleInputViewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (SimpleInputViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.simple_input_view, null, false, obj);
    }

    public static SimpleInputViewBinding bind(View view) {
        // Wraps an already inflated simple_input_view root, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleInputViewBinding bind(View view, Object obj) {
        return (SimpleInputViewBinding) bind(obj, view, R.layout.simple_input_view);
    }
}
