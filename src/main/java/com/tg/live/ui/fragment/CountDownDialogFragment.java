/*
 * Dialog shown when call time or funds are running out. It plays a WebP animation, counts down
 * once per second and closes itself when the count passes zero. onCreateView reads from
 * ConfigManager whether charging is enabled, and that choice sets the texts and what the action
 * button reports. The count comes from newInstance's arguments. The ticker and the texts are set
 * up in onViewCreated.
 */
package com.tg.live.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.CountDownLayoutBinding;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.ScreenUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CountDownDialogFragment extends BaseDialogFragment {

    private CountDownLayoutBinding binding;

    private OnActionSelectedListener listener;

    /**
     * Default used when no arguments exist, but in that case onViewCreated returns before starting
     * the animation and the ticker.
     */
    private long minutes = 30;

    private boolean canCharge;

    public static CountDownDialogFragment newInstance(long minutes) {
        CountDownDialogFragment fragment = new CountDownDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("minutes", minutes);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.count_down_fragment, container, false);

        if (getDialog() != null && isAdded()) {
            final Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        canCharge = ConfigManager.getInstance().isChargeEnabled();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.container.getLayoutParams();

        // The container is given a 315dp width and a height that follows its content.
        layoutParams.width = ScreenUtil.dp2px(315);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (getArguments() == null) return;
        minutes = getArguments().getLong("minutes");

        binding.animView.setwebpAnim(R.drawable.count_down_time);

        // interval emits 0, 1, 2 and so on every second, starting immediately, and the shown value
        // is minutes minus tick. With minutes 30 the text goes from 30 down to 0, and tick 31
        // makes it negative, which closes the dialog.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).as(RxLife.asOnMain(this))
                .subscribe(tick -> {
                    if (minutes - tick < 0) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    binding.timeText.setText(getString(R.string.count_down_time, String.valueOf(minutes - tick)));
                });

        // With charging enabled the texts point to recharging; otherwise they offer added time and
        // gift sending.
        if (canCharge) {
            binding.actionButton.setText(R.string.live_go_charge);
            binding.messageText.setText(R.string.call_not_sufficient_funds);
            binding.hintText.setText(R.string.recharge_to_chat);
        } else {
            binding.actionButton.setText(R.string.add_time);
            binding.messageText.setText(R.string.call_right_over);
            binding.hintText.setText(R.string.send_gift_to_chat);
        }

        // Closes first, then tells the listener whether the charge page or the add-time path was
        // chosen.
        binding.actionButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null)
                listener.onActionSelected(canCharge);
        });
    }


    /**
     * Must be set before the button is tapped; with no listener a tap only closes the dialog.
     */
    public void setListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnActionSelectedListener {
        void onActionSelected(boolean chargePage);
    }

}
