/*
 * Gives typed access to seven views of the item_message2 layout: a CircleImageView head, a sex
 * icon, a GradeLevelView and four text views for message, message count, time and title. It
 * declares no bindable variables, so callers set view contents through the public fields. They
 * obtain the binding from inflate or bind, which pass the item_message2 layout id to the library.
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
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public abstract class ItemMessage2Binding extends ViewDataBinding {
    public final CircleImageView head;
    public final ImageView sex;
    public final GradeLevelView level;
    public final TextView message;
    public final TextView messageCount;
    public final TextView time;
    public final TextView title;

    /**
     * Takes views already looked up and cast by the subclass; localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected ItemMessage2Binding(Object component, View root, int localFieldCount, CircleImageView head, ImageView sex, GradeLevelView level, TextView message, TextView messageCount, TextView time, TextView title) {
        super(component, root, localFieldCount);
        this.head = head;
        this.sex = sex;
        this.level = level;
        this.message = message;
        this.messageCount = messageCount;
        this.time = time;
        this.title = title;
    }

    /**
     * Default component. attachToRoot true adds the inflated view to root; false only uses root
     * for layout parameters.
     */
    public static ItemMessage2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessage2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_message2, root, attachToRoot, component);
    }

    /**
     * Inflated without a parent or attaching; the caller adds the root view to a container.
     */
    public static ItemMessage2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessage2Binding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_message2, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_message2 layout.
     */
    public static ItemMessage2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessage2Binding bind(View view, Object component) {
        return (ItemMessage2Binding) bind(component, view, R.layout.item_message2);
    }
}
