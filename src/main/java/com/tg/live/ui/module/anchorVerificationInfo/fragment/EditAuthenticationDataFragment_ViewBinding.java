/*
 * Binds the four views of EditAuthenticationDataFragment from the inflated layout and clears them
 * again on unbind. The constructor looks up each id as a required view of the expected type, and
 * unbind nulls the fields, throwing if it runs a second time.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class EditAuthenticationDataFragment_ViewBinding implements Unbinder {
    private EditAuthenticationDataFragment target;

    @UiThread
    public EditAuthenticationDataFragment_ViewBinding(EditAuthenticationDataFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAuthenticationDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPhoto = null;
        target.mTvPhotoTip = null;
        target.mRvData = null;
        target.mBtnSubmit = null;
    }
}
