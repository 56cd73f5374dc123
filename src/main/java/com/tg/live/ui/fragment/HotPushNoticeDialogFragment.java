/*
 * Shows a static notice on a rounded box background and sizes the dialog window to 275 dp wide
 * with content height. Tapping the agree text dismisses it without reporting any result.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.WindowUtils;

/**
 * 前台推送提醒对话框
 */

public class HotPushNoticeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //inflate layout
        View dialogView = inflater.inflate(R.layout.dialog_hot_push_notice, container, false);
        //set ui background
        setWindowBackground(R.drawable.shape_box_dialog);
        //return view
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or application, the agree text is never bound, so tapping it does
        // nothing.
        if (getActivity() == null || getActivity().getApplication() == null) return;
        //bind views
        bindViews(view);
    }

    private void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_agree)).setOnClickListener(this);
    }

    /**
     * The size is set on each start, once the dialog window exists; 275 is converted from dp to
     * pixels for the screen density.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 控制弹窗大小
        WindowUtils.setWindowSize(getDialog().getWindow(), ScreenUtils.dp2px(275f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Any view using this listener closes the dialog; only the agree text is registered.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
