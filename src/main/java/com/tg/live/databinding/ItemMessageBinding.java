/*
 * Gives typed access to five views of the item_message layout: a plain ImageView head and text
 * views for message, message count, time and title. It has no bindable variables; callers fill the
 * views through the public fields after getting the binding from inflate or bind. Those overloads
 * pass the item_message layout id to the library.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class ItemMessageBinding extends ViewDataBinding {
    public final ImageView head;
    public final TextView message;
    public final TextView messageCount;
    public final TextView time;
    public final TextView title;

    /**
     * Views come in already looked up and cast by the subclass; localFieldCount is forwarded to
     * ViewDataBinding as is.
     */
    protected ItemMessageBinding(Object component, View root, int localFieldCount, ImageView head, TextView message, TextView messageCount, TextView time, TextView title) {
        super(component, root, localFieldCount);
        this.head = head;
        this.message = message;
        this.messageCount = messageCount;
        this.time = time;
        this.title = title;
    }

    /**
     * Default component. attachToRoot true attaches the row to root; false uses root only for
     * layout parameters.
     */
    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching; the caller must add the root view to a container.
     */
    public static ItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_message, null, false, component);
    }

    /**
     * Requires the root view of an inflated item_message layout; the result is cast to this type.
     */
    public static ItemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageBinding bind(View view, Object component) {
        return (ItemMessageBinding) bind(component, view, R.layout.item_message);
    }
}
