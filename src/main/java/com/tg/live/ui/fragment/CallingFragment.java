/*
 * Shows one video call request, either placed or received, passed in as a CallRequest argument. It
 * plays a ringtone from creation and vibrates on the receiving side. newInstance stores the
 * request in the arguments and onCreate reads it back. When the current user is the star being
 * called, onCreate also reports trade status 1 over the socket. onViewCreated fills the views,
 * choosing the caller or callee layout by isFromMe. Answer asks for camera and microphone
 * permissions before answering over the socket, refuse reports the refusal and finishes the host
 * activity, and onDestroyView stops both ringtone and vibration.
 */
package com.tg.live.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.zalveren.album.ImageLoader;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.view.CallingTimeTextView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.RingtonePlayer;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;

/**
 * 主播视频通话呼叫状态界面
 */

public class CallingFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so these are null before the view exists.
     */
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.call_hide_group)
    Group mCallHideGroup;
    @BindView(R.id.call_anchor)
    Group mCallAnchorGroup;
    @BindView(R.id.iv_answer)
    PhotoView mIvAnswer;
    @BindView(R.id.iv_refuse)
    PhotoView ivRefuse;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.constraint)
    ConstraintLayout constraint;

    @BindView(R.id.call_time_hint)
    CallingTimeTextView callTimeHint;

    /**
     * Created on demand in startVibrate, which only the callee path calls, so on the caller side
     * it stays null and stopVibrate does nothing.
     */
    private Vibrator vibrator;
    private RingtonePlayer ringtonePlayer;

    /**
     * Stays null if no arguments were set; several methods use it without a check, so the fragment
     * must be built through newInstance.
     */
    private CallRequest request;

    public static CallingFragment newInstance(CallRequest request) {
        CallingFragment callingFragment = new CallingFragment();
        Bundle arguments = new Bundle();
        // The key is the class's simple name and must match the lookup in onCreate.
        arguments.putParcelable(CallRequest.class.getSimpleName(), request);
        callingFragment.setArguments(arguments);
        return callingFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            request = arguments.getParcelable(CallRequest.class.getSimpleName());

        ringtonePlayer = new RingtonePlayer();
        // The ringtone starts here, before any view exists, and is stopped only in onDestroyView.
        ringtonePlayer.play(getActivity(), R.raw.voip_call);

        // Only the star on the receiving end (see isCurrentUserReceiver) sends status 1; the
        // caller sends nothing here.
        if (isCurrentUserReceiver())
            BaseSocket.getInstance().tg1V1TradeStatus(request.getFromIdx(), request.getToIdx(), 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calling_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ringtonePlayer != null)
            ringtonePlayer.stop();
        // A vibration started with a repeat index keeps looping until cancelled, so it must be
        // stopped when the screen goes away.
        stopVibrate();
    }

    private void showCallInfo(CallRequest request) {
        // Type 1 shows a fixed card label; any other type formats getMinutes into an HTML string.
        if (request.getNtype() == 1) {
            mTvUnitPrice.setText(getResources().getString(R.string.video_chat_card));
        } else {
            String message = getString(R.string.video_chat_time, request.getMinutes());
            mTvUnitPrice.setText(Html.fromHtml(message));
        }
        // Caller side hides call_hide_group, animates the hangup icon on the refuse button and
        // shows the time hint. Callee side vibrates, hides the anchor group, animates the answer
        // icon and wraps the name in call_state.
        if (request.isFromMe()) {
            loadHeadImage(request.getToHead());
            mCallHideGroup.setVisibility(View.GONE);
            setWebpAnimation(ivRefuse, R.drawable.icon_hangup);
            callTimeHint.setVisibility(View.VISIBLE);
            mTvName.setText(request.getOppName());
        } else {
            loadHeadImage(request.getFromHead());
            startVibrate();
            mCallAnchorGroup.setVisibility(View.GONE);
            setWebpAnimation(mIvAnswer, R.drawable.icon_answer);
            mTvName.setText(getString(R.string.call_state, request.getOppName()));
        }

        // The small head always shows getOppHead, while loadHeadImage above picks the to or from
        // head depending on the side.
        mIvHead.setImage(request.getOppHead());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCallInfo(request);
    }

    /**
     * 按屏幕尺寸加载头像
     */
    private void loadHeadImage(String headUrl) {
        // Returns when detached. Otherwise it requests the image at full screen width and height
        // and passes a 30dp corner radius, converted to px, to HeadImageListener.
        if (getContext() == null) return;
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext());
        int radius = ScreenUtil.dp2px(30);
        ImageLoader.load(getContext(), headUrl, new HeadImageListener(this, radius), width, height);
    }

    @OnClick({R.id.iv_answer, R.id.iv_refuse})
    public void onClick(View v) {
        // With no network it only shows a toast: vibration keeps running and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.no_network_connect);
            return;
        }
        stopVibrate();
        switch (v.getId()) {
            case R.id.iv_answer: {
                requestAnswerPermissions();
                break;
            }
            case R.id.iv_refuse: {
                // The refusal is sent even when the activity is already gone; only the finish is
                // skipped.
                BaseSocket.getInstance().refusedPhone(request.getOppIdx());
                Activity activity = getActivity();
                if (activity == null) return;
                activity.finish();
                break;
            }
        }
    }

    /**
     * True only when the user is a star and their idx equals the request's toIdx; a star who
     * placed the call gets false.
     */
    protected boolean isCurrentUserReceiver() {
        return AppHolder.getInstance().userInfo.isStar() && AppHolder.getInstance().getUserIdx() == request.getToIdx();
    }

    /**
     * Start Vibrator
     */
    private void startVibrate() {
        if (vibrator == null && getActivity() != null)
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // No initial delay, 1500 ms on and 1500 ms off, and repeat index 0 loops the pattern
            // until cancel.
            long[] patter = {0, 1500, 1500};
            vibrator.vibrate(patter, 0);
        }
    }

    /**
     * Stop Vibrator
     */
    private void stopVibrate() {
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.cancel();
    }

    /**
     * Request permissions when answer phone
     */
    private void requestAnswerPermissions() {
        // This local named request hides the field, which is why the grant callback uses
        // this.request.
        PermissionRequest request = PermissionRequest.with(getContext());
        request.requestCode(106);
        request.permission(Manifest.permission.CAMERA);
        request.permission(Manifest.permission.RECORD_AUDIO);

        // The answer goes out only when both permissions are granted; a denial opens the settings
        // dialog instead.
        request.onGranted(permissions -> {
            BaseSocket.getInstance().answerPhone(this.request.getOppIdx());
        });

        request.onDenied(permissions -> {
            showPermissionSettingDialog();
        });

        request.request();
    }

    private void showPermissionSettingDialog() {
        // The click listener given here shows the no_permission toast.
        PermissionRequest.showSettingDialog(CallingFragment.this, R.string.camera_audio_permission,
                R.string.setting, R.string.cancel, (dialog, which) -> ToastUtil.show(R.string.no_permission));
    }

    public void setWebpAnimation(PhotoView photoView, int id) {
        // Returns quietly for a null view, since this method is public and may run before the
        // views are bound.
        if (photoView == null) return;
        photoView.setwebpAnim(id);
    }

}
