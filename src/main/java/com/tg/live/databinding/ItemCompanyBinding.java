/*
 * Abstract holder for the item_company layout that exposes a value text, a circular head image, a
 * grade level view, a serial number text and a name text. The static inflate and bind overloads
 * resolve R.layout.item_company and cast the result to this type; the short ones pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public abstract class ItemCompanyBinding extends ViewDataBinding {
    public final TextView companyValue;
    public final CircleImageView headImage;
    public final GradeLevelView levelView;
    public final TextView serialNumber;
    public final TextView topGuardName;

    /**
     * Views are stored as passed; the subclass decides which located view fills each field.
     */
    protected ItemCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView companyValue, CircleImageView headImage, GradeLevelView levelView,
        TextView serialNumber, TextView topGuardName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyValue = companyValue;
        this.headImage = headImage;
        this.levelView = levelView;
        this.serialNumber = serialNumber;
        this.topGuardName = topGuardName;
    }

    public static ItemCompanyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCompanyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the library mapping this layout to a subclass of this type.
        return (ItemCompanyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_company, root, attachToRoot, component);
    }

    public static ItemCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCompanyBinding inflate(LayoutInflater inflater,
        Object component) {
        // Detached inflation with no parent.
        return (ItemCompanyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_company, null, false, component);
    }

    public static ItemCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCompanyBinding bind(View view, Object component) {
        // Wraps a view already inflated from item_company.
        return (ItemCompanyBinding)bind(component, view, R.layout.item_company);
    }
}
