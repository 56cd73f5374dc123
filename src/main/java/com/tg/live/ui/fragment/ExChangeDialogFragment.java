/*
 * Lets the user choose how many units of the current gift to spend coins on and send them as a
 * chat gift, from a dialog pinned to the bottom of the screen. onViewCreated loads the gift and
 * its price, registers for EventBus and observes the cash LiveData. Each cash update recomputes
 * maxCount and resets the count to it through setCount, which also writes the balance and the
 * leftover coins into the bound ExChangeBaby. The add and remove buttons step the count within
 * 0..maxCount, the send button emits the gift over BaseSocket, and a matching ChatDetailInfo event
 * confirms it with a toast.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.ExchangeDialogLayoutBinding;
import com.tg.live.entity.ExChangeBaby;
import com.tg.live.entity.Gift;
import com.tg.live.entity.UserInfo;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.manager.GiftManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExChangeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Attached to etCount in onViewCreated, so it also sees the text that setCount writes.
     */
    public TextWatcher textWatcher = new ExChangeTextWatcher(this);
    /**
     * Largest affordable count: cash divided by price and rounded down, never below 0. setCount
     * rejects anything above it.
     */
    int maxCount;
    ExchangeDialogLayoutBinding binding;
    ExChangeBaby exChangeBaby;
    long myCoins;
    int price;
    int count;
    private Gift gift;

    /**
     * The zero branch is checked first, so when maxCount is also 0 the add icon keeps its enabled
     * image.
     */
    final void updateIcons(int count) {
        ImageView add = binding.ivAdd;
        ImageView remove = binding.ivRemove;

        if (count == 0) {
            add.setImageResource(R.drawable.icon_exchange_yadd);
            remove.setImageResource(R.drawable.icon_exchange_nremove);
        } else if (count == maxCount) {
            add.setImageResource(R.drawable.icon_exchange_nadd);
            remove.setImageResource(R.drawable.icon_exchange_yremove);
        } else {
            add.setImageResource(R.drawable.icon_exchange_yadd);
            remove.setImageResource(R.drawable.icon_exchange_yremove);
        }

    }

    /**
     * Out-of-range values return before any state changes, which is what stops add and remove at
     * the bounds. Example: myCoins 250, price 30 and count 8 give a surplus of 250 - 240 = 10.
     */
    private void setCount(int count) {
        if (count > maxCount || count < 0) {
            return;
        }
        long surplus = myCoins - price * count;
        // count is stored only after the bound object is updated, so without exChangeBaby the
        // field keeps its old value.
        if (exChangeBaby == null) {
            return;
        }
        exChangeBaby.setMyCoins(myCoins);
        exChangeBaby.setSurplusCoins(surplus);
        // Setting the text fires every TextWatcher on etCount, including textWatcher.
        binding.etCount.setText(String.valueOf(count));
        this.count = count;
    }

    public static ExChangeDialogFragment newInstance() {
        return new ExChangeDialogFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                setCount(count + 1);
                break;
            case R.id.iv_remove:
                setCount(count - 1);
                break;
            // Sends the gift with the current count on behalf of the logged-in user. A count of 0
            // sends nothing.
            case R.id.view_video_call:
                if (count <= 0) {
                    return;
                }

                UserInfo senderInfo = AppHolder.getInstance().userInfo;
                BaseSocket.getInstance().sendChatGift(senderInfo.getIdx(), senderInfo.getUserName(), senderInfo.getHeadUrl(), 0, 0, 0, 0, gift.getGiftId(), count, 0);

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.exchange_dialog_layout, container, false);
        binding.setClickListener(this);
        // Created once and handed to the binding, so the layout shows the values that setCount
        // writes.
        if (exChangeBaby == null) {
            exChangeBaby = new ExChangeBaby();
            binding.setExChangeBaby(exChangeBaby);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatDetailInfo chatDetailInfo) {
        // Only events for this dialog's gift show the success toast, which uses the gift count
        // from the event.
        if (gift.getGiftId() == chatDetailInfo.getGiftIdx()) {
            ToastUtil.show(getString(R.string.baby_exchange_success, chatDetailInfo.getGiftNum()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog)
            return;
        if (null == getActivity()) {
            return;
        }
        // Stretches the dialog to the screen width, pins it to the bottom and applies the popup
        // animation. This is skipped while the dialog or the activity is absent.
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.popwin_anim_style;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // gift and price must be set before the cash observer runs, because onCashUpdated divides
        // by price.
        gift = GiftManager.getInstance().getGift();
        price = gift.getPrice();
        // With this fragment as owner, delivery follows its lifecycle, and each value goes to
        // onCashUpdated.
        AppHolder.getInstance().getCashData().observe(this, cash -> onCashUpdated(cash));
        binding.etCount.addTextChangedListener(textWatcher);
    }

    private void onCashUpdated(long cash) {
        this.myCoins = cash;
        // Example: cash 250 and price 30 give 8, and cash below the price gives 0. The count then
        // jumps to this maximum.
        int tmp = (int) (myCoins / price);
        if (tmp <= 0) {
            maxCount = 0;
        } else {
            maxCount = tmp;
        }
        setCount(maxCount);
    }
}
