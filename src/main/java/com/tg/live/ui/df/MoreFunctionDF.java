/*
 * Shows a bottom sheet of extra room functions. Two labels are shown or hidden from config values,
 * and an icon follows an observed empty state from LuckyWinHolder. Some taps open a screen or
 * dialog directly. Others are forwarded to the host as an integer code through FunctionListener.
 * Every tap closes the sheet.
 */
package com.tg.live.ui.df;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.MoreFunctionDfBinding;
import com.tg.live.manager.ConfigManager;
import com.tg.live.screenshot.ScreenshotHelper;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.LuckyWinHolder;

public class MoreFunctionDF extends BaseDialogFragment implements View.OnClickListener {
    private MoreFunctionDfBinding binding;
    /**
     * Set by the host through setListener; while it is null, coded actions do nothing apart from
     * closing the sheet.
     */
    private FunctionListener listener;

    /**
     * 事件接口
     */
    public interface FunctionListener {
        /**
         * The codes sent are 1 for screenshot, 3 for share, 4 for game, 5 for box and 6 for egg.
         */
        void todo(int num);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.more_function_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's click bindings route every tap to onClick.
        binding.setClickListener(this);
        // A config value of 1 shows the first label; any other value hides it.
        if (ConfigManager.getInstance().getConfigInt(24) == 1) {
            binding.labelFirst.setVisibility(View.VISIBLE);
        } else {
            binding.labelFirst.setVisibility(View.GONE);
        }
        // The second label follows the gashapon status in the same way: 1 shows it, anything else
        // hides it.
        if (ConfigManager.getInstance().getGashaponStatus() == 1) {
            binding.labelSecond.setVisibility(View.VISIBLE);
        } else {
            binding.labelSecond.setVisibility(View.GONE);
        }
        observeRedDot();
    }

    /**
     * 订阅状态变化
     */
    private void observeRedDot() {
        // The observer uses this fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed. LiveData also delivers the current value once the owner is active.
        LuckyWinHolder.getInstance().getEmptyState().observe(this, empty -> applyVisibility(empty));
    }

    /**
     * 按状态控制图标显示隐藏
     */
    private void applyVisibility(Boolean empty) {
        // An empty state hides the icon; a non-empty state shows it.
        binding.iconImage.setVisibility(empty ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window keeps its default background; only dimming is turned off.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(0f);
        }
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no case falls through to the dismiss below.
        switch (v.getId()) {
            case R.id.iv_egg://自来室蛋
                if (listener != null) {
                    listener.todo(6);
                }
                break;
            case R.id.iv_lucky_star://幸运星
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_luck_star");
                startActivity(intent);
                break;
            case R.id.iv_winning_assistant:
                // Shown on the activity's fragment manager, so the new dialog outlives this
                // sheet's dismissal.
                WinningAssistantDF.newInstance().showDialog(getActivity().getSupportFragmentManager());
                break;
            case R.id.iv_share://分享
                if (listener != null) {
                    listener.todo(3);
                }
                break;
            case R.id.iv_game://游戏
                if (listener != null) {
                    listener.todo(4);
                }
                break;
            case R.id.iv_winning_multiple:
                new WinMultipleDF().showDialog(getActivity().getSupportFragmentManager());
                break;
            case R.id.tvScreenshot:
                if (listener != null) {
                    // Device support is checked only when a listener exists; unsupported devices
                    // get a toast instead of code 1.
                    if (com.tg.live.screenshot.DeviceUtil.isScreenCaptureSupported()) {
                        listener.todo(1);
                    } else {
                        Toast.makeText(getActivity(), "该机型不支持截屏", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_box://百宝箱
                if (listener != null) {
                    listener.todo(5);
                }
                break;
        }
        // Runs after every branch, so the sheet always closes on a tap.
        dismiss();
    }

    public void setListener(FunctionListener listener) {
        this.listener = listener;
    }
}
