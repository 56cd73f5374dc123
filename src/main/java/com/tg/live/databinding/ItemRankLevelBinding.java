/*
 * Gives typed access to four views of the item_rank_level layout: a GradeLevelView, a nickname
 * text, a sex icon and an AnchorLevelView star level. It declares no bindable variables, so
 * callers write to the views through the public fields. The inflate and bind overloads all pass
 * the item_rank_level layout id to the library and return this type.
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
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;

public abstract class ItemRankLevelBinding extends ViewDataBinding {
    public final GradeLevelView level;
    public final TextView nick;
    public final ImageView sex;
    public final AnchorLevelView starLevel;

    /**
     * Takes views the subclass has already looked up; localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    protected ItemRankLevelBinding(Object component, View root, int localFieldCount, GradeLevelView level, TextView nick, ImageView sex, AnchorLevelView starLevel) {
        super(component, root, localFieldCount);
        this.level = level;
        this.nick = nick;
        this.sex = sex;
        this.starLevel = starLevel;
    }

    /**
     * Default component. attachToRoot true adds the view to root; false only lets root supply
     * layout parameters.
     */
    public static ItemRankLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRankLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_rank_level, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static ItemRankLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRankLevelBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_rank_level, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_rank_level layout, or the cast and lookup
     * cannot succeed.
     */
    public static ItemRankLevelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRankLevelBinding bind(View view, Object component) {
        return (ItemRankLevelBinding) bind(component, view, R.layout.item_rank_level);
    }
}
