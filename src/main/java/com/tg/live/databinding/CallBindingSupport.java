package com.tg.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** What the 1v1 screens' hand-written binding classes share: an included layout's binding, found by its root's tag. */
final class CallBindingSupport {
    private CallBindingSupport() {
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T include(Object root) {
        return (T) DataBindingUtil.bind((View) root);
    }

    static void setClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }
}
