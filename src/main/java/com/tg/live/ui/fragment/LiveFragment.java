/*
 * Runs the broadcaster side of a live room: a camera and beauty pipeline (MagicModule) feeds two
 * AV modules, a main stream and a smaller second one. onCreate registers for EventBus and builds
 * both AV modules, the stream monitor and a two-minute timer. onCreateView builds the MagicModule
 * with a callback that closes the room on unsupported devices. startStreaming connects both
 * modules and sets roomJoined, which gates the lifecycle hooks: onStop mutes audio, posts a
 * background state and starts the timer, and onResume reverses this. releaseModules and onDestroy
 * close every module.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.NordaTra.AVModule;
import com.NordaTra.MagicModule;
import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.Room;
import com.tg.live.entity.event.EventChangeState;
import com.tg.live.entity.event.EventMonitor;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.media.monitor.VideoStreamController;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.util.DeviceInfoUtil;
import com.tg.live.util.LogUtil;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFragment extends Fragment {

    /**
     * Created in onCreate with a 120000 ms span and 1000 ms ticks, that is two minutes at one tick
     * per second. It is started in onStop and cancelled in onResume.
     */
    private CountDownTimer backgroundTimer;

    private AVModule avModule;
    /**
     * Second stream, which takes its size and quality from AppHolder's video info. It is nulled on
     * its own if its Init fails.
     */
    private AVModule smallAvModule;
    private MagicModule magicModule = null;

    private VideoStreamController liveMonitor;

    /**
     * True once the main module's Init succeeds in startStreaming, and false again after
     * releaseModules. It gates the background handling in onStop and onResume.
     */
    private boolean roomJoined;

    /**
     * JNIfilterType 0 turns beauty off. 1 turns it on without the high level and ignores every
     * float. Any other value enables the high level and applies the floats, sending eye_size to
     * setTemperature and headLift to setSaturation. Before onCreateView builds magicModule this
     * does nothing.
     */
    public void setBeautyParams(float blurFactor, float brightLevel, float colorLevel, float redLevel,
                                float eye_size, float headLift, int JNIfilterType) {
        if (magicModule != null) {
            if (JNIfilterType == 0) {
                magicModule.setIsBeauty(0);
            } else if (JNIfilterType == 1) {
                magicModule.setIsBeauty(1);
                magicModule.setIsUseHigtLevel(0);
            } else {
                magicModule.setIsBeauty(1);
                magicModule.setIsUseHigtLevel(1);
                magicModule.setSmoothDegree(blurFactor);
                magicModule.setBrightness(brightLevel);
                magicModule.setNoise(colorLevel);
                magicModule.setRosy(redLevel);
                magicModule.setTemperature(eye_size);
                magicModule.setSaturation(headLift);
            }
        }
    }

    /**
     * Needs avModule and smallAvModule from onCreate and magicModule from onCreateView, so it must
     * not run after releaseModules. A null room skips everything.
     */
    public void startStreaming(MobileRoom enterRoom) {
        Room room = enterRoom.getRoom();
        if (room == null) {
            return;
        }
        // getTransIP() must be host:port. For example, host:9000 puts host in ipPort[0] and gives
        // port 9000 to both modules.
        String[] ipPort = enterRoom.getTransIP().split(":");
        avModule.setRoomInfo(ipPort[0], null, 2, DeviceInfoUtil.getDeviceInfo(), true);
        if (avModule.Init(ipPort[0], Integer.valueOf(ipPort[1]), room.getAnchorIdx(), room.getAnchorIdx(), 1000, 0, 360, 640,
                10, 80, 1, 7, 32000, 1, 48000, 16, 1, 4)) { // 打开sdk配置
            // A missing input permission surfaces as an IllegalStateException. It is reported by
            // event, while setup continues and roomJoined is still set.
            try {
                avModule.InsertInput(false);
            } catch (IllegalStateException e) {
                EventBus.getDefault().post(new EventNoPermission());
            }
            magicModule.SetAVModule(avModule); // 打开美颜配置
            magicModule.SetFilter(6);
            roomJoined = true;
        } else {
            avModule.Close();
            avModule = null;
            return;
        }

        // 小图sdk
        int width = AppHolder.getInstance().videoInfo.getMiniVideoWidth();
        int height = AppHolder.getInstance().videoInfo.getMiniVideoHeight();
        int rate = AppHolder.getInstance().videoInfo.getMiniVideoQuality();
        // The small stream's id is the anchor id plus the room id: anchor 1000 and room 5 give
        // 1005. The main stream uses the anchor id for both arguments.
        int roomId = room.getAnchorIdx() + room.getRoomId();
        smallAvModule.setRoomInfo(ipPort[0], null, 2, DeviceInfoUtil.getDeviceInfo(), true);
        if (smallAvModule.Init(ipPort[0], Integer.valueOf(ipPort[1]), room.getAnchorIdx(), roomId,
                1000, 0, width, height,
                10, rate, 1, 7, 32000, 1, 48000, 16, 1, 4)) {
            try {
                smallAvModule.InsertInput(true);
            } catch (IllegalStateException e) {
                EventBus.getDefault().post(new EventNoPermission());
            }
            magicModule.SetAVModuleSmall(smallAvModule);
            magicModule.SetFilter(6);
        } else {
            smallAvModule.Close();
            smallAvModule = null;
        }
    }

    public void setFlash(boolean flash) {
        if (magicModule != null)
            magicModule.setFlashOn(flash);
    }

    /**
     * Unlike muteAudioInput and unmuteAudioInput, this method does not catch an
     * IllegalStateException.
     */
    public void setAudioInputEnabled(boolean enabled) {
        if (avModule != null) {
            if (enabled) {
                avModule.SetInputAudioStatus(1);
            } else {
                avModule.SetInputAudioStatus(0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        avModule = new AVModule(getActivity());
        smallAvModule = new AVModule(getActivity());
        // The monitor wraps the main module created just above.
        liveMonitor = new VideoStreamController(avModule);
        backgroundTimer = new LiveBackgroundTimer(this, 120000L, 1000L);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.live_fragment, container, false);
        // Built on the parent container rather than on the inflated view.
        magicModule = new MagicModule(
                getActivity(),
                container,
                -1,
                -1,
                360, 640, 800, 15,  // 配置视频尺寸
                sdkState -> { // 硬件美颜sdk 是否支持的监听器初始化
                    ToastUtil.show(R.string.live_not_support); // 硬件美颜不支持，停止直播
                    if (getActivity() instanceof RoomActivity) {
                        releaseModules();
                        if (((RoomActivity) getActivity()).pushStarted)
                            BaseSocket.getInstance().videoLiveClose();
                        ((RoomActivity) getActivity()).closeRoom();
                    }
                });
        // Filter type 1 enables basic beauty, so the float values here are not applied.
        setBeautyParams(0.8f, 1.0f, 0.5f, 0.2f, 5000, 1.1f, 1);// 设置美颜参数
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Same teardown as releaseModules, with each Close in its own try so that one failure
        // leaves the others to run. The null checks let this follow releaseModules without effect.
        if (avModule != null) {
            try {
                avModule.Close();
            } catch (IllegalStateException e) {
                LogUtil.logException(e);
            }
            avModule = null;
        }

        if (smallAvModule != null) {
            try {
                smallAvModule.Close();
            } catch (IllegalStateException e) {
                LogUtil.logException(e);
            }
            smallAvModule = null;
        }

        if (magicModule != null) {
            try {
                magicModule.CloseCamera();
                magicModule.DeleteInput();
                magicModule.DetachView();
            } catch (RuntimeException e) {
                LogUtil.logException(e);
            }
            magicModule = null;
        }

        if (backgroundTimer != null) {
            backgroundTimer.cancel();
            backgroundTimer = null;
        }
    }

    @Subscribe
    public void onEvent(EventMonitor eventMonitor) {
        // Action 5 stops the monitor and 6 closes it. Action 3 starts it at the event's ip and
        // port, passing the current user's idx for both id arguments. Other actions are ignored.
        if (eventMonitor.getAction() == 5) {
            liveMonitor.stopMonitor();
        } else if (eventMonitor.getAction() == 6) {
            liveMonitor.closeMonitor();
        } else if (eventMonitor.getAction() == 3) {
            int userIdx = AppHolder.getInstance().getUserIdx();
            liveMonitor.startMonitor(eventMonitor.getIp(), eventMonitor.getPort(), userIdx, userIdx, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            magicModule.onPause();
        } catch (RuntimeException e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera resumes only while the main module exists, and a failure is reported as a
        // missing permission.
        if (avModule != null) {
            try {
                magicModule.onResume();
            } catch (RuntimeException e) {
                EventBus.getDefault().post(new EventNoPermission());
            }
        }

        // On returning to the foreground after joining, the fragment announces the change and
        // reopens the microphone.
        if (roomJoined) {
            EventChangeState changeState = new EventChangeState();
            changeState.setBackground(false);
            EventBus.getDefault().post(changeState);
            unmuteAudioInput(); // back-->front
        }

        // Cancels any countdown that onStop started.
        backgroundTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            magicModule.onPause();
        } catch (RuntimeException e) {
            LogUtil.logException(e);
        }

        // On going to the background with a joined room, the fragment announces the change, closes
        // the microphone and starts the two-minute countdown.
        if (roomJoined) {
            EventChangeState state = new EventChangeState();
            state.setBackground(true);
            EventBus.getDefault().post(state);
            muteAudioInput(); // front-->back
            backgroundTimer.start();
        }
    }

    /**
     * Failures are only logged here, whereas unmuteAudioInput reports them as a missing
     * permission.
     */
    public void muteAudioInput() {
        if (avModule != null) {
            try {
                avModule.SetInputAudioStatus(0);
            } catch (IllegalStateException e) {
                LogUtil.logException(e);
            }
        }
    }

    /**
     * 直播间关闭
     */
    public void releaseModules() {
        // Cleared first, so later onStop and onResume calls skip the background handling and the
        // timer.
        roomJoined = false;
        if (magicModule != null) {
            // The camera pipeline is paused before the AV modules it feeds are closed.
            magicModule.onPause();
        }

        if (avModule != null) {
            try {
                avModule.Close();
            } catch (IllegalStateException e) {
                LogUtil.logException(e);
            }
            avModule = null;
        }

        if (smallAvModule != null) {
            try {
                smallAvModule.Close();
            } catch (IllegalStateException e) {
                LogUtil.logException(e);
            }
            smallAvModule = null;
        }

        // The field is nulled even when closing throws, so this method and onDestroy can each run
        // after the other.
        if (magicModule != null) {
            try {
                magicModule.CloseCamera();
                magicModule.DeleteInput();
                magicModule.DetachView();
            } catch (RuntimeException e) {
                LogUtil.logException(e);
            }
            magicModule = null;
        }
    }

    public void unmuteAudioInput() {
        if (avModule != null) {
            try {
                avModule.SetInputAudioStatus(1);
            } catch (IllegalStateException e) {
                EventBus.getDefault().post(new EventNoPermission());

            }
        }
    }

    /**
     * Does nothing once magicModule is gone.
     */
    public void switchCamera(boolean isOpen) {
        if (magicModule != null) {
            magicModule.swapCamera(isOpen);
        }
    }

}
