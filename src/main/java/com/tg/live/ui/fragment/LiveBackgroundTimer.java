package com.tg.live.ui.fragment;

import android.os.CountDownTimer;

import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.RoomActivity;

/**
 * Runs while the live room is in the background; if it runs out, the live ends as when the
 * camera can't be used: the modules are released, the live is closed and the room ends.
 */
class LiveBackgroundTimer extends CountDownTimer {

    private final LiveFragment fragment;

    LiveBackgroundTimer(LiveFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.releaseModules();
        if (fragment.getActivity() instanceof RoomActivity) {
            RoomActivity activity = (RoomActivity) fragment.getActivity();
            if (activity.pushStarted)
                BaseSocket.getInstance().videoLiveClose();
            activity.closeRoom();
        }
    }
}
