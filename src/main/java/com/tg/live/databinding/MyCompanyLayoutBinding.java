/*
 * Holds the views of the my_company_layout layout and one bindable click callback. The concrete
 * binding must implement setCallback; getCallback returns whatever was last stored. Static inflate
 * and bind overloads each resolve to a data binding library call on the layout, with the default
 * component used when none is passed.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SlidingTabLayout;

public abstract class MyCompanyLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Only subclasses can write it, so changes go through setCallback, which also schedules a
     * rebind. It is null until a callback is set.
     */
    @Bindable
    protected View.OnClickListener callback;
    @NonNull
    public final ImageView imageView;
    /**
     * Typed as a plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View noCompanyLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    protected MyCompanyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout root, ImageView imageView, View noCompanyLayout,
                                     SlidingTabLayout tabLayout, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.imageView = imageView;
        this.noCompanyLayout = noCompanyLayout;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    /**
     * The implementation must store the value in callback and schedule a rebind so clicks reach
     * the new listener.
     */
    public abstract void setCallback(@Nullable View.OnClickListener callback);
    @Nullable
    public View.OnClickListener getCallback() {
        return callback;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static MyCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_company_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is left unattached.
     */
    @NonNull
    public static MyCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_company_layout, null, false, component);
    }

    /**
     * The view must be the root of a my_company_layout layout, because the library's result is
     * cast to this type.
     */
    public static MyCompanyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component explicitly; the plain ones supply the default.
     */
    @Deprecated
    public static MyCompanyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyCompanyLayoutBinding) bind(component, view, R.layout.my_company_layout);
    }
}
