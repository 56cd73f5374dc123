/*
 * Shows a pending-call screen by hosting CallingFragment over the content view, unless the static
 * CALL_OFF flag is set, in which case the activity finishes at once. PhoneResponse events drive
 * it: action 1 connects and moves to the call screen, while actions 2 and 3 close it. Back presses
 * are ignored.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.tg.live.AppHolder;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.util.ToastUtil;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.base.BaseCallActivity;
import com.tg.live.ui.fragment.CallingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallingActivity extends MobileActivity {

    /**
     * Defaults to true. While it is true, onCreate finishes before registering for events or
     * adding the fragment.
     */
    public static boolean CALL_OFF = true;

    private CallRequest callRequest;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setTranslucentStatus(window);
        // These flags keep the screen on, wake it, and let the activity show over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (CALL_OFF) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        callRequest = getIntent().getParcelableExtra("callRequest");
        CallingFragment fragment = CallingFragment.newInstance(callRequest);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneResponse response) {
        switch (response.getAction()) {
            // 接通
            case 1:
                if (isUser()) {
                    // Only the non-star caller reports trade status 3 for the request's from and
                    // to idx.
                    BaseSocket.getInstance().tg1V1TradeStatus(callRequest.getFromIdx(), callRequest.getToIdx(), 3);
                }
                // Leaves any current room first, then marks the chat as entered before switching
                // to the call screen.
                if (AppHolder.getInstance().isInRoom())
                    EventBus.getDefault().post(new EventExitRoom());
                AppHolder.getInstance().setEnterChat(true);
                startActivity(BaseCallActivity.getIntent(this, callRequest, true));
                finish();
                break;
            // 挂断
            case 2:
            case 3:
                // The toast appears only when the other side hung up, not when isFromMe is true.
                if (!response.isFromMe())
                    ToastUtil.show("对方已挂断");
                finish();
                break;
        }
    }

    protected boolean isUser() {
        // True only for a non-star account whose idx equals the request's fromIdx.
        return !AppHolder.getInstance().userInfo.isStar() && AppHolder.getInstance().getUserIdx() == callRequest.getFromIdx();
    }

}
