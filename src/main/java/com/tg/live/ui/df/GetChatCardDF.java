/*
 * Centered dialog, 290dp wide, that shows a free chat card's duration and validity range from its
 * arguments and opens MyCardActivity when tv_hint is tapped. onCreate copies the arguments into
 * fields, onViewCreated formats them into the two text views, and onStart sizes the window.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.GetChatCardBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.activity.MyCardActivity;

public class GetChatCardDF extends BaseDialogFragment implements View.OnClickListener {
    private GetChatCardBinding binding;
    private int chatCardTime;
    private String startTime;
    private String endTime;

    /**
     * Creates the dialog without arguments. With this alone, onCreate returns early and the fields
     * keep 0 and null.
     */
    public static GetChatCardDF newInstance() {
        return new GetChatCardDF();
    }

    private boolean isReadyToShow() {
        if (!isAdded() || getActivity() == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only tv_hint is handled and any other id is ignored. Clicks arrive through
        // binding.setClickListener in onCreateView.
        switch (view.getId()) {
            case R.id.tv_hint:
                startActivity(new Intent(getContext(), MyCardActivity.class));
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        chatCardTime = bundle.getInt("time");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.get_chatcard_layout, container, false);
        binding.setClickListener(this);
        if (getDialog() != null && isAdded()) {
            // The no-title feature is requested here, before the dialog's content is set, as
            // Android requires for window features.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Requires the fragment to be added and attached to an activity before getResources is
        // used below.
        if (!isReadyToShow()) return;
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 290dp width with wrap-content height, centered, on the bg_call_comments
        // background.
        params.width = ScreenUtil.dp2px(290);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_call_comments));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTime.setText(getString(R.string.chatcard_free_time, chatCardTime));
        //限制时间
        StringBuffer sb = new StringBuffer();
        // Joins the two strings with a hyphen; "08:00" and "20:00" give "08:00-20:00", which fills
        // the valid-time format string.
        sb.append(startTime).append("-").append(endTime);
        binding.tvValidTime.setText(getString(R.string.chatcard_free_valid_time, sb.toString()));
    }

}
