/*
 * Holds the views of the my_company_item layout: a head image, nick and medal texts, a grade view,
 * a progress view and two level texts inside a ConstraintLayout. Static inflate and bind overloads
 * each resolve to a data binding library call on that layout. Overloads that omit the component
 * use the library's default one. All view fields are final and assigned once, in the constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.LevelProgressView;

public abstract class MyCompanyItemBinding extends ViewDataBinding {

    /**
     * A view field named root. It is distinct from the _root constructor parameter, and the
     * concrete binding fills it from slot 0 of its bindings array.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView companyLevel;
    @NonNull
    public final TextView companyNextLevel;
    @NonNull
    public final LevelProgressView companyProgress;
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final GradeLevelView levelView;
    @NonNull
    public final TextView medalName;
    @NonNull
    public final TextView nick;

    /**
     * Called by the concrete binding with views already located; _localFieldCount is the number of
     * observable fields it tracks.
     */
    protected MyCompanyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout root, TextView companyLevel,
                                   TextView companyNextLevel, LevelProgressView companyProgress,
                                   CircleImageView headImage, GradeLevelView levelView,
                                   TextView medalName, TextView nick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.companyLevel = companyLevel;
        this.companyNextLevel = companyNextLevel;
        this.companyProgress = companyProgress;
        this.headImage = headImage;
        this.levelView = levelView;
        this.medalName = medalName;
        this.nick = nick;
    }

    /**
     * With attachToRoot false, root only lends layout parameters and the item view is not added to
     * it.
     */
    @NonNull
    public static MyCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_company_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and stays unattached.
     */
    @NonNull
    public static MyCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_company_item, null, false, component);
    }

    /**
     * The view must be the root of a my_company_item layout, since the library's result is cast to
     * this type.
     */
    public static MyCompanyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component explicitly; the plain ones supply the default.
     */
    @Deprecated
    public static MyCompanyItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyCompanyItemBinding) bind(component, view, R.layout.my_company_item);
    }
}
