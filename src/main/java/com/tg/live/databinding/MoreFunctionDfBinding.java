/*
 * Gives typed access to the views of the more_function_df layout and holds one bindable click
 * listener. The views are a ConstraintLayout, two AutoWrapGridView grids, seven labels, a
 * MiaoGameIcon, an ImageView and a plain divider View. The inflate methods build a new tree from
 * that layout and the bind methods wrap an existing one; overloads without a component argument
 * supply DataBindingUtil's default component. The thirteen view fields are final and set once in
 * the protected constructor. The listener is read through getClickListener and written only
 * through the abstract setter, so a subclass decides how it reaches the views.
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
import com.tg.live.ui.view.AutoWrapGridView;
import com.tg.live.ui.view.MiaoGameIcon;

public abstract class MoreFunctionDfBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AutoWrapGridView gridLeft;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final MiaoGameIcon gameIcon;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelFifth;
    @NonNull
    public final TextView labelSixth;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelSeventh;
    @NonNull
    public final AutoWrapGridView gridRight;
    /**
     * Defaults to null; getClickListener returns whatever this field holds.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Takes the thirteen views in this fixed order, and a subclass must pass them already cast to
     * these types.
     */
    protected MoreFunctionDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AutoWrapGridView gridLeft, TextView labelFirst,
            TextView labelSecond, MiaoGameIcon gameIcon, TextView labelThird, TextView labelFourth,
            ImageView iconImage, TextView labelFifth, TextView labelSixth, View divider,
            TextView labelSeventh, AutoWrapGridView gridRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.gridLeft = gridLeft;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.gameIcon = gameIcon;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.iconImage = iconImage;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.divider = divider;
        this.labelSeventh = labelSeventh;
        this.gridRight = gridRight;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static MoreFunctionDfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the tree joins root; when it is false, root may be null and
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MoreFunctionDfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MoreFunctionDfBinding>inflateInternal(inflater, R.layout.more_function_df, root, attachToRoot, component);
    }

    @NonNull
    public static MoreFunctionDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MoreFunctionDfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<MoreFunctionDfBinding>inflateInternal(inflater, R.layout.more_function_df, null, false, component);
    }

    public static MoreFunctionDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MoreFunctionDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a more_function_df tree, because that layout id selects the
        // binding that bind returns.
        return (MoreFunctionDfBinding)bind(component, view, R.layout.more_function_df);
    }
}
