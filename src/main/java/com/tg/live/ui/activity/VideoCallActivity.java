/*
 * Runs the screen of a one-to-one video call on top of BaseCallActivity, which gets the views it
 * drives through the getter overrides. onCreate reads the CallRequest from the intent, picks the
 * peer's head, name and id, and watches the follow list. When the call is answered, callResponse
 * attaches a VideoCallFragment that then carries the camera, microphone and shield actions. A
 * sticky User1v1VideoShow event sets videoShow, which gates the camera and shield buttons and is
 * passed to the fragment when the other side joins. The beauty dialog hides the call timer and
 * buttons, and onDismiss brings them back.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.zalveren.album.ImageLoader;
import com.tg.agora.faceunity.VideoCallFragment;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.entity.event.User1v1VideoShow;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.manager.FollowManager;
import com.tg.live.net.LiveApi;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.base.BaseCallActivity;
import com.tg.live.ui.df.SkinBeautyDFNew;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.MenuRelativeLayout;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.VideoCallLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends BaseCallActivity implements DismissListener {
    @BindView(R.id.gift_container)
    GiftControlLayout giftContainer;
    @BindView(R.id.iv_add_time)
    PhotoView ivAddTime;
    @BindView(R.id.iv_follow)
    PhotoView ivFollow;
    @BindView(R.id.iv_menu_beauty)
    ImageView ivMenuBeauty;
    @BindView(R.id.iv_menu_camera)
    ImageView ivMenuCamera;
    @BindView(R.id.iv_menu_voice)
    ImageView ivMenuVoice;
    @BindView(R.id.iv_open_microphone)
    PhotoView ivOpenMicrophone;
    @BindView(R.id.iv_player_head)
    CircleImageView ivPlayerHead;
    @BindView(R.id.iv_video_shield)
    PhotoView ivVideoShield;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.group_bottom)
    Group mGroupBottom;
    @BindView(R.id.iv_camera_toggle)
    ImageView mIvCameraToggle;
    @BindView(R.id.iv_packet)
    PhotoView mIvPacket;
    @BindView(R.id.iv_refuse)
    ImageView mIvRefuse;
    @BindView(R.id.iv_skin_beauty)
    ImageView mIvSkinBeauty;
    @BindView(R.id.iv_switch_camera)
    ImageView mIvSwitchCamera;
    @BindView(R.id.tv_call_time)
    TextView mTvCallTime;
    @BindView(R.id.tv_call_tip)
    TextView mTvCallTip;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.video_call_layout)
    VideoCallLayout mVideoCallLayout;
    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.menu_layout)
    MenuRelativeLayout menuLayout;
    @BindView(R.id.sb_layout)
    SbLayout sbLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Null until callResponse adds it; the click handlers call it directly, while
     * setNewActivityIsCocos checks for null.
     */
    VideoCallFragment callFragment;
    /**
     * Id of the other party, chosen in onCreate; a value of zero or below turns follow and detail
     * actions into no-ops.
     */
    private int peerIdx;

    /**
     * Local mute state; starts false and flips on each microphone tap.
     */
    private boolean microphoneMuted;
    @BindView(R.id.vs_barrage_control_layout)
    ViewStub vsBarrageControlLayout;
    /**
     * False until the sticky event sets it.
     */
    private boolean videoShow;
    @BindView(R.id.vs_quick_send_gift)
    ViewStub vsQuickSendGift;

    private SkinBeautyDFNew skinBeautyDialog;

    private void loadHeadImage(String head) {
        // Requests the peer's head at full screen width and height, and passes a 30 dp radius
        // converted to pixels to the callback.
        int width = ScreenUtil.getScreenWidth(this);
        int height = ScreenUtil.getScreenHeight(this);
        int radius = ScreenUtil.dpToPx(30.0f);
        ImageLoader.load(this, head, new HeadImageCallback(this, radius), width, height);
    }

    private void toggleMicrophone(boolean fromMenu) {
        // The new state goes to the fragment first; only the icon of the tapped control changes,
        // and the other microphone icon keeps its image.
        microphoneMuted = !microphoneMuted;
        callFragment.setMicrophoneMuted(microphoneMuted);
        if (microphoneMuted) {
            ToastUtil.show(getString(R.string.video_microphone_close));
            if (fromMenu) {
                ivMenuVoice.setImageResource(R.drawable.icon_open_microphone);
            } else {
                ivOpenMicrophone.setImageResource(R.drawable.icon_open_microphone);
            }
        } else {
            ToastUtil.show(getString(R.string.video_microphone_open));
            if (fromMenu) {
                ivMenuVoice.setImageResource(R.drawable.icon_close_microphone);
            } else {
                ivOpenMicrophone.setImageResource(R.drawable.icon_close_microphone);
            }
        }
    }

    private void followAnchor() {
        // No request is sent without a valid peer id. The result and errors are ignored, so the
        // follow button changes only when FollowManager's follow ids change.
        if (peerIdx <= 0) {
            return;
        }
        LiveApi.followUser2(peerIdx, 1).subscribe(s -> { }, e -> { });
    }

    private void openAnchorDetail() {
        // Star accounts never open the detail screen; the fromVideo extra tells that screen the
        // call screen launched it.
        if (isStar()) {
            return;
        }
        if (peerIdx <= 0) {
            return;
        }
        Intent intent = new Intent(this, AnchorDetailActivity.class);
        intent.putExtra("anchorIdx", peerIdx);
        intent.putExtra("fromVideo", true);
        startActivity(intent);
    }

    private void refreshFollowState() {
        // Hidden while the peer is followed and shown otherwise; the follow-list observer also
        // reruns this.
        if (FollowManager.getInstance().isFollowing(peerIdx)) {
            ivFollow.setVisibility(View.GONE);
        } else {
            ivFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void callResponse(CallRequest r, String channel, int oppIdx) {
        //接听
        callFragment = VideoCallFragment.newInstance(channel, oppIdx);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_video, callFragment, VideoCallFragment.class.getSimpleName()).commit();
        mVideoCallLayout.setButtonState(true);
    }

    /**
     * Each getter hands BaseCallActivity one of the views bound here.
     */
    @Override
    protected View getAddTimeView() {
        return ivAddTime;
    }

    @Override
    protected ViewStub getBarrageView() {
        return vsBarrageControlLayout;
    }

    @NonNull
    @Override
    protected TextView getCallTimeView() {
        return mTvCallTime;
    }

    @Override
    protected SbLayout getCoinView() {
        return sbLayout;
    }

    @Override
    protected GiftControlLayout getCommonGiftView() {
        return giftContainer;
    }

    @Override
    protected View getContentView() {
        return mVideoCallLayout;
    }

    @NonNull
    @Override
    protected TextView getCountDownView() {
        return mTvCountDown;
    }

    @Override
    protected ViewStub getQuickView() {
        return vsQuickSendGift;
    }

    @NonNull
    @Override
    protected View getRefuseView() {
        return mIvRefuse;
    }

    @NonNull
    @Override
    protected PhotoView getSendGiftView() {
        return mIvPacket;
    }
    @NonNull
    @Override
    protected TextView getUserOfflineTipView() {
        return mTvCallTip;
    }

    protected boolean isUser() {
        // True only for a non-star account that placed the call. With local id 100, fromIdx 100
        // gives true, while fromIdx 200 or a star account gives false.
        return !AppHolder.getInstance().userInfo.isStar() &&
                AppHolder.getInstance().getUserIdx() == mCallRequest.getFromIdx();
    }

    @OnClick({R.id.iv_camera_toggle, R.id.iv_menu_voice, R.id.iv_switch_camera,
            R.id.iv_video_shield, R.id.iv_menu_camera, R.id.tv_name, R.id.iv_player_head,
            R.id.iv_skin_beauty,R.id.iv_menu_beauty, R.id.iv_open_microphone, R.id.iv_follow})
    public void onClick(View v) {
        // Any listed tap closes the menu before its own action.
        menuLayout.closeMenu();
        switch (v.getId()) {
            case R.id.iv_camera_toggle:
                // Ignored until video is shown; the icon then follows the boolean that
                // toggleCamera returns.
                if (!videoShow) {
                    return;
                }
                if (callFragment.toggleCamera()) {
                    mIvCameraToggle.setImageResource(R.drawable.icon_close_video);
                } else {
                    mIvCameraToggle.setImageResource(R.drawable.icon_open_video);
                }
                break;
            case R.id.iv_menu_voice:
                toggleMicrophone(true);
                break;
            case R.id.iv_switch_camera:
                callFragment.switchCamera();
                break;
            case R.id.iv_menu_camera:
                callFragment.switchCamera();
                break;
            case R.id.iv_video_shield:
                // The toast appears only when toggleVideoShield returns false.
                if (!videoShow) {
                    return;
                }
                if (callFragment.toggleVideoShield()) {
                    ivVideoShield.setImageResource(R.drawable.icon_unshield_video);
                } else {
                    ToastUtil.show(R.string.video_show_frames);
                    ivVideoShield.setImageResource(R.drawable.icon_shield_video);
                }
                break;
            case R.id.iv_skin_beauty:
            case R.id.iv_menu_beauty:
                // The timer and buttons stay hidden while the beauty dialog is open; onDismiss
                // restores them.
                mTvCallTime.setVisibility(View.GONE);
                mVideoCallLayout.setButtonState(false);
                showSkinBeautyDF();
                break;
            case R.id.tv_name:
            case R.id.iv_player_head:
                openAnchorDetail();
                break;
            case R.id.iv_open_microphone:
                toggleMicrophone(false);
                break;
            case R.id.iv_follow:
                followAnchor();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any of them is used below.
        ButterKnife.bind(this);
        // Registering delivers any pending sticky User1v1VideoShow at once, which sets videoShow.
        EventBus.getDefault().register(this);
        mCallRequest = getIntent().getParcelableExtra("callRequest");
        tvName.setSelected(true);
        String head;
        // A non-star caller sees the callee. In every other case, including a star account that
        // placed the call, the caller's head, name and id are used.
        if (mCallRequest.isFromMe() && !isStar()) {
            head = mCallRequest.getToHead();
            ivPlayerHead.setImage(head);
            tvName.setText(mCallRequest.getToName());
            peerIdx = mCallRequest.getToIdx();
        } else {
            head = mCallRequest.getFromHead();
            ivPlayerHead.setImage(head);
            tvName.setText(mCallRequest.getFromName());
            peerIdx = mCallRequest.getFromIdx();
        }
        loadHeadImage(head);
        refreshFollowState();

        // Uses the status bar height as top margin so the top bar sits below it.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) linearTop.getLayoutParams();
        topParams.topMargin = statusBarHeight;
        linearTop.setLayoutParams(topParams);

        // Reruns refreshFollowState whenever the follow ids change while this activity is started.
        FollowManager.getInstance().getFollowIdsLiveData().observe(this, attends -> refreshFollowState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getCocosGiftViewId() {
        // Gift animations are placed in the main container.
        return R.id.main_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_call_activity;
    }

    @Override
    public void onDismiss(String path) {
        mTvCallTime.setVisibility(View.VISIBLE);
        mVideoCallLayout.setButtonState(true);
        mVideoCallLayout.postDelayed();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(User1v1VideoShow event) {
        // Only the value 1 means video is shown. Removing the sticky event keeps it from reaching
        // a later subscriber.
        videoShow = event.getIsShow() == 1;
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onOppJoinSuccess(int uid) {
        // After the base class handles the join, the fragment learns whether the local side is the
        // calling user and whether video is shown.
        super.onOppJoinSuccess(uid);
        callFragment.onOppJoined(isUser(), videoShow);
    }

    @Override
    public void setNewActivityIsCocos(boolean newActivityIsCocos) {
        if (callFragment != null)
            callFragment.setNewActivityIsCocos(newActivityIsCocos);
    }

    protected void showSkinBeautyDF() {
        // The dialog is created once and reused, and this activity is added as dismiss listener
        // before each show.
        if (skinBeautyDialog == null) {
            skinBeautyDialog = new SkinBeautyDFNew();
        }
        skinBeautyDialog.addDismissListener(this);
        skinBeautyDialog.show(getSupportFragmentManager());
    }
}
