/*
 * Holds the views of the network_tip_dialog layout: an image, a text and their ConstraintLayout
 * root, plus one bindable click callback. The concrete binding must implement setCallback, while
 * getCallback returns the value last stored. Static inflate and bind overloads resolve to a data
 * binding library call on the layout, using the default component when none is passed.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class NetworkTipDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Only subclasses write it, so updates go through setCallback. It is null until a callback is
     * set.
     */
    @Bindable
    protected View.OnClickListener callback;
    @NonNull
    public final TextView textView;

    /**
     * Called by the concrete binding with views it has already located; _localFieldCount is the
     * number of observable fields it tracks.
     */
    protected NetworkTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView imageView, ConstraintLayout rootLayout,
                                      TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * The implementation must store the value in callback and schedule a rebind.
     */
    public abstract void setCallback(@Nullable View.OnClickListener callback);
    @Nullable
    public View.OnClickListener getCallback() {
        return callback;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the dialog view is not
     * added to it.
     */
    @NonNull
    public static NetworkTipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkTipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.network_tip_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static NetworkTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkTipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.network_tip_dialog, null, false, component);
    }

    /**
     * The view must be the root of a network_tip_dialog layout, because the library's result is
     * cast to this type.
     */
    public static NetworkTipDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component explicitly; the plain ones supply the default.
     */
    @Deprecated
    public static NetworkTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetworkTipDialogBinding) bind(component, view, R.layout.network_tip_dialog);
    }
}
