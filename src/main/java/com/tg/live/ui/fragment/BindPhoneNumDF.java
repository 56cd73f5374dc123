/*
 * Shows a centered dialog, 264 by 291 dp, that offers one-step phone binding and notifies an
 * optional listener when it closes. Tapping outside the dialog cancels it. The bind button hands
 * the work to BindPhoneHelper, passing the activity, the value 1 and dismissDialog as the callback
 * to run afterwards.
 */
package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.BindPhoneHelper;
import com.tg.live.util.DensityUtil;

import java.util.Objects;

public class BindPhoneNumDF extends BaseDialogFragment implements View.OnClickListener {

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull fails immediately if the fragment is not being shown as a dialog, before
        // any window settings are applied.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.bind_phone_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes are converted from dp to pixels each time the dialog starts, so it keeps the same
        // physical size on any screen density.
        int width = DensityUtil.dp2px(264.0f);
        int hight = DensityUtil.dp2px(291.0f);
        showWithAnimation(Gravity.CENTER, width, hight);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView bindBtn = view.findViewById(R.id.bind_one_step);
        bindBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id ==R.id.bind_one_step){
            // dismissDialog is passed as a callback, so the dialog stays open until the helper
            // invokes it.
            BindPhoneHelper.Companion.bindPhone(requireActivity(), 1, this::dismissDialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
