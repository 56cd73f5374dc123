/*
 * Shows a centred, fixed-size dialog that prompts the user to bind a phone number. Two tap targets
 * open PhoneActivity with the "bind" action, and every tap dismisses the dialog. Each dismissal,
 * however it happens, notifies the BindListener in onDismiss.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.RechargeDfBinding;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.util.ScreenUtils;

public class RechargeBindDF extends BaseDialogFragment implements View.OnClickListener {
    private RechargeDfBinding binding;

    /**
     * 事件接口
     */
    public interface BindListener {
        void bindStatus();
    }

    private BindListener listener;

    public static RechargeBindDF newInstance() {
        return new RechargeBindDF();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // If the dialog, activity or window is missing, the method returns before resizing, and
        // the window keeps its default size.
        if (dialog == null) return;
        if (getActivity() == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is sized to 332×462 dp converted to pixels, centred, and given the popwin
        // enter and exit animation.
        params.width = ScreenUtils.dp2px(332.0f);
        params.height = ScreenUtils.dp2px(462.0f);
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.popwin_anim_style;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge_df, container, false);
        binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Plays an animated WebP on the second photo view.
        binding.secondPhoto.setwebpAnim(R.drawable.icon_voice_click);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The hand image and the bind button start the same PhoneActivity intent.
            case R.id.iv_hand://点击“手”
                Intent intent1 = new Intent(getActivity(), PhoneActivity.class);
                intent1.putExtra("phone_action", "bind");
                startActivity(intent1);
                break;
            case R.id.iv_phone_bind://手机绑定
                Intent intent2 = new Intent(getActivity(), PhoneActivity.class);
                intent2.putExtra("phone_action", "bind");
                startActivity(intent2);
                break;
            case R.id.iv_close:
                // The listener runs once, in onDismiss.
                break;
            default:
                break;
        }
        // Every tap dismisses the dialog, which leads to onDismiss and the listener call.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a button, close, or any other way the dialog is
        // closed.
        if (listener != null) {
            listener.bindStatus();
        }
    }

    public void setListener(BindListener listener) {
        this.listener = listener;
    }

}
