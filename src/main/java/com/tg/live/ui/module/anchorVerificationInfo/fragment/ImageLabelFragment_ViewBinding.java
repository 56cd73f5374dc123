/*
 * Binds the flex layout and OK button of ImageLabelFragment and sends OK taps to its submit
 * method. The button is looked up once as a plain View, cast to Button for the field, and given a
 * debouncing click listener. unbind nulls both fields, detaches that listener and throws if it is
 * called twice.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.google.android.flexbox.FlexboxLayout;

public class ImageLabelFragment_ViewBinding implements Unbinder {
    private ImageLabelFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View okButtonView;

    @UiThread
    public ImageLabelFragment_ViewBinding(ImageLabelFragment target, View source) {
        this.target = target;

        target.mFlex = Utils.findRequiredViewAsType(source, R.id.flex, "field 'mFlex'", FlexboxLayout.class);
        okButtonView = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'submit'");
        target.mBtnOk = Utils.castView(okButtonView, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        okButtonView.setOnClickListener(new ImageLabelOkClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageLabelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlex = null;
        target.mBtnOk = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

    /** Hands a (debounced) tap on OK to the fragment's submit. */
    private static final class ImageLabelOkClickListener extends DebouncingOnClickListener {
        private final ImageLabelFragment target;

        ImageLabelOkClickListener(ImageLabelFragment_ViewBinding binding, ImageLabelFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            // DebouncingOnClickListener calls doClick only for the clicks it lets through, so a
            // second click right after another does not call submit again.
            target.submit();
        }
    }
}
