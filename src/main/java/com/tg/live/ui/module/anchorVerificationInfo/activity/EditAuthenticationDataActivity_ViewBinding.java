/*
 * Binds flView of EditAuthenticationDataActivity from the given root view and clears it on unbind.
 * The constructor fails if the root holds no R.id.flView of type FrameLayout, and unbind throws on
 * a second call because target is nulled on the first.
 */
package com.tg.live.ui.module.anchorVerificationInfo.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class EditAuthenticationDataActivity_ViewBinding implements Unbinder {
    private EditAuthenticationDataActivity target;

    @UiThread
    public EditAuthenticationDataActivity_ViewBinding(EditAuthenticationDataActivity target, View source) {
        this.target = target;

        target.flView = Utils.findRequiredViewAsType(source, R.id.flView, "field 'flView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAuthenticationDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flView = null;
    }
}
