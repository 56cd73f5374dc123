/*
 * Shows a 200 dp bottom sheet for starting a voice or a video live stream. The video path goes
 * through these steps in order: guest login, click throttle, tracking, network check, device
 * support check, camera and microphone permissions, and a real-name certification gate before
 * opening RoomActivity. The voice path fetches the user's voice-live info, and the first entry's
 * state decides what to open. Most paths end by dismissing the sheet.
 */
package com.tg.live.ui.df;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.databinding.OptionPlayBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.VoiceLive;
import com.tg.live.entity.event.EventLivePreview;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.EventTracker;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.RoomManageActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.fragment.AuthCheckDialogFragment;
import com.tg.live.ui.fragment.AuthOpenDialogFragment;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.PermissionChecker;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class OptionPlayDF extends BaseDialogFragment implements View.OnClickListener {
    public static OptionPlayDF newInstance() {
        return new OptionPlayDF();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fixed 200 dp height is converted to pixels for the window.
        showWithAnimation(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200.0f));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OptionPlayBinding binding = DataBindingUtil.inflate(inflater, R.layout.option_play_df, container, false);
        binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // Only close dismisses right away; the voice and video paths dismiss later inside their
        // own flows.
        switch (v.getId()) {
            //语音开播
            case R.id.tv_voice:
                loadVoiceLive();
                break;

            //视频开播
            case R.id.tv_video:
                startLive();
                break;

            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    //================================视频直播start=========================================

    /**
     * 开启视频直播
     */
    private void startLive() {
        // Guests get the login dialog before the throttle check, so their taps never reach
        // tracking.
        if (AppHolder.getInstance().isGuestUser()) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
            return;
        }
        // Rapid repeat taps are dropped before tracking, so duplicates are not counted.
        if (ClickThrottle.isRapidClick()) return;
        EventTracker.getInstance().track(new ClickParam("main_startLive_click"));

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showResToast(R.string.no_network_connect);
        } else {
            // Per the inline notes, index 0 is decoding support and index 1 is memory space; a
            // decoding failure is reported first.
            boolean[] supports = ScreenUtils.checkLiveSupport(getActivity());
            if (!supports[0]) {//验证解码
                ToastUtils.showResToast(R.string.live_not_support);
            } else if (!supports[1]) {//内存空间
                ToastUtils.showResToast(R.string.live_memory_not_enough);
            } else {
                // If either permission is missing, both are requested together with request code
                // 103 and a rationale.
                if (!PermissionChecker.canRecordAudio() || !PermissionChecker.canUseCamera()) {
                    PermissionRequest.with(getActivity())
                            .showRationale(true)
                            .requestCode(103)
                            .permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .rationale(getString(R.string.pexpliant_open, getString(R.string.app_name)))
                            .onGranted(permissions -> onPermissionGranted(permissions))
                            .onDenied(permissions -> onPermissionDenied(permissions))
                            .request();
                } else {
                    enterLiveRoom();
                }
            }
        }
    }

    private void onPermissionGranted(List<String> permissions) {
        enterLiveRoom();
    }

    private void onPermissionDenied(List<String> permissions) {
        showPermissionSettings();
    }

    private void showPermissionSettings() {
        // The settings prompt is shown, then this sheet closes.
        PermissionRequest.showSettingDialog(getActivity(), R.string.live_permission_explanation, R.string.setting, R.string.cancel, null);
        dismiss();
    }

    /**
     * 实名认证
     */
    private void enterLiveRoom() {
        // 1 means certified and 0 means under review; any other value is treated as not yet
        // certified.
        int authenticationStatus = AppHolder.getInstance().userInfo.getCertifiedStatus();
        //是否开启实名认证0：不开启，1：开启
        int certification = ConfigManager.getInstance().getLimitCount();
        // Only a value of 1 enforces certification; any other value skips the check.
        if (certification == 1) {//真
            if (authenticationStatus == 1) {//用户已实名认证
                // EventLivePreview is posted before RoomActivity starts.
                EventBus.getDefault().post(new EventLivePreview());
                startActivity(new Intent(getActivity(), RoomActivity.class));
            } else if (authenticationStatus == 0) {//实名认证审核中
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                AuthCheckDialogFragment mDialogFragment = new AuthCheckDialogFragment();
                // Added to the activity's fragment manager, so the auth dialog stays up after this
                // sheet dismisses below.
                ft.add(mDialogFragment, "AuthCheckDialogFragment");
                ft.commitAllowingStateLoss();
            } else {//实名认证
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                AuthOpenDialogFragment mDialogFragment = new AuthOpenDialogFragment();
                ft.add(mDialogFragment, "AuthOpenDialogFragment");
                ft.commitAllowingStateLoss();
            }
        } else {//若该开关关闭，则用户可直接进入报名直播
            EventBus.getDefault().post(new EventLivePreview());
            startActivity(new Intent(getActivity(), RoomActivity.class));
        }
        // Reached on every branch, so the sheet closes whatever the certification result.
        dismiss();
    }

    //============================视频直播end===================================


    //============================语音直播start===================================

    /**
     * 加载语音直播信息
     */
    private void loadVoiceLive() {
        // The subscription observes on the main thread, is bound to this fragment's lifecycle by
        // RxLife, and is also tracked through addDisposable.
        addDisposable(RxHttp.get("v3_7_3/GetVoiceLiveInfo.aspx").setDomainToMobileIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponseList(VoiceLive.class)
                .as(RxLife.asOnMain(this))
                .subscribe(voiceLives -> onVoiceLiveLoaded(voiceLives), (ErrorConsumer) e -> onVoiceLoadError(e)));
    }

    private void onVoiceLiveLoaded(List voiceLives) throws Exception {
        // A null or empty list does nothing, and the sheet stays open.
        if (voiceLives != null && voiceLives.size() > 0) {
            VoiceLive voiceLive = (VoiceLive) voiceLives.get(0);
            handleVoiceLiveState(voiceLive);
        }
    }

    private static boolean onVoiceLoadError(Throwable e) throws Exception {
        // The error is only shown as a toast; the sheet stays open.
        ToastUtils.showToast(e.getMessage());
        return false;
    }

    private void handleVoiceLiveState(VoiceLive voiceLive) {
        // States 1 to 4 each choose an action; any other state just dismisses the sheet.
        if (voiceLive.getState() == 1) {//开启直播间
            RoomNavigator.enterVoiceLive(getContext(), voiceLive);
        } else if (voiceLive.getState() == 2) {//管理直播间
            startActivity(new Intent(getActivity(), RoomManageActivity.class));
        } else if (voiceLive.getState() == 3) {
            openWebUrl(voiceLive.getUrl());
        } else if (voiceLive.getState() == 4) {//申请房间状态
            ToastUtils.showToast("房间申请还没通过，再等一等吧~");
        }
        dismiss();
    }

    private void openWebUrl(String url) {
        String key = "";
        // Builds the same encrypted token as the gift-package dialog; the token is appended
        // directly to url, beginning with "?".
        String params = "" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword()
                + "|from=androidhotad"
                + "|index=1";
        String param = "?token=" + Base64.encodeToString(CryptoUtil.encrypt(key.getBytes(), params.getBytes()), Base64.NO_WRAP);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", url + param);
        intent.putExtra("web_type", "web_banner");
        startActivity(intent);
    }
    //============================语音直播end=====================================
}
