/*
 * Holds the two views of the user_agreement_df layout, a TextView and a web view. Static inflate
 * and bind methods create the binding through the data binding library, using the default
 * component unless one is passed.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VivoWebView;

public abstract class UserAgreementDfBinding extends ViewDataBinding {
    public final TextView btAgree;
    public final VivoWebView webView;

    /**
     * The parameter order, TextView first and web view second, fixes the order in which a subclass
     * must pass the views.
     */
    protected UserAgreementDfBinding(Object obj, View view, int i2, TextView btAgree, VivoWebView webView) {
        super(obj, view, i2);
        this.btAgree = btAgree;
        this.webView = webView;
    }

    public static UserAgreementDfBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z) {
        // With z true the layout is attached to root; otherwise root only supplies layout params.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAgreementDfBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z, Object obj) {
        return (UserAgreementDfBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_agreement_df, root, z, obj);
    }

    public static UserAgreementDfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAgreementDfBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (UserAgreementDfBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_agreement_df, null, false, obj);
    }

    public static UserAgreementDfBinding bind(View view) {
        // Wraps an already inflated user_agreement_df root, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAgreementDfBinding bind(View view, Object obj) {
        return (UserAgreementDfBinding) bind(obj, view, R.layout.user_agreement_df);
    }
}
