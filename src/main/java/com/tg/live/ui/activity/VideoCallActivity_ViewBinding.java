/*
 * Connects a VideoCallActivity's view fields to the views of an inflated layout and sends clicks
 * on eleven of those views to the activity's single onClick handler. The constructor looks up each
 * view by resource id and casts it to the field's type. For each clickable view it also keeps a
 * private reference and installs a debouncing listener. unbind reverses all of this: it clears the
 * activity's fields, detaches every listener and drops the private references, and it can succeed
 * only once per binding.
 */
package com.tg.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.MenuRelativeLayout;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.VideoCallLayout;

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound fields; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private VideoCallActivity target;

    /**
     * These eleven fields hold the clickable views so that unbind can still reach them to remove
     * listeners after the activity's own fields have been nulled.
     */
    private View skinBeautyView;
    private View switchCameraView;
    private View cameraToggleView;
    private View playerHeadView;
    private View nameView;
    private View menuBeautyView;
    private View menuCameraView;
    private View menuVoiceView;
    private View videoShieldView;
    private View openMicrophoneView;
    private View followView;

    /**
     * Must run on the UI thread, with source as the root that contains every id below. Each
     * required lookup throws if an id is missing or the view has the wrong type, so the layout
     * must provide all of them.
     */
    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step; the quoted description only
        // appears in the error message that names the failing field.
        target.mVideoCallLayout = Utils.findRequiredViewAsType(source, R.id.video_call_layout, "field 'mVideoCallLayout'", VideoCallLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mTvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
        target.mIvPacket = Utils.findRequiredViewAsType(source, R.id.iv_packet, "field 'mIvPacket'", PhotoView.class);
        target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
        // Reused temporary for every view that needs both a field assignment and a click listener.
        View view;
        // Lookup and cast are split here so that the same View can be stored in the field, kept
        // privately and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_skin_beauty, "field 'mIvSkinBeauty' and method 'onClick'");
        target.mIvSkinBeauty = Utils.castView(view, R.id.iv_skin_beauty, "field 'mIvSkinBeauty'", ImageView.class);
        // Keeping this reference lets unbind detach the listener without depending on the
        // activity's field.
        skinBeautyView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
        // Every clickable view forwards to the same target.onClick, so that method must tell the
        // views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, not the stored field.
                target.onClick(p0);
            }
        });
        // Views bound without a method get only a field assignment and are absent from the
        // listener cleanup in unbind.
        target.mIvRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'mIvRefuse'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'mIvSwitchCamera' and method 'onClick'");
        target.mIvSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'mIvSwitchCamera'", ImageView.class);
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera_toggle, "field 'mIvCameraToggle' and method 'onClick'");
        target.mIvCameraToggle = Utils.castView(view, R.id.iv_camera_toggle, "field 'mIvCameraToggle'", ImageView.class);
        cameraToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCallTip = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'mTvCallTip'", TextView.class);
        target.giftContainer = Utils.findRequiredViewAsType(source, R.id.gift_container, "field 'giftContainer'", GiftControlLayout.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
        // Bound as ViewStub objects; inflating a stub later removes it from its parent, so this
        // field keeps pointing at the stub, not at the inflated content.
        target.vsQuickSendGift = Utils.findRequiredViewAsType(source, R.id.vs_quick_send_gift, "field 'vsQuickSendGift'", ViewStub.class);
        target.sbLayout = Utils.findRequiredViewAsType(source, R.id.sb_layout, "field 'sbLayout'", SbLayout.class);
        target.vsBarrageControlLayout = Utils.findRequiredViewAsType(source, R.id.vs_barrage_control_layout, "field 'vsBarrageControlLayout'", ViewStub.class);
        // The avatar and the name below both route to onClick, just like the camera and menu
        // buttons.
        view = Utils.findRequiredView(source, R.id.iv_player_head, "field 'ivPlayerHead' and method 'onClick'");
        target.ivPlayerHead = Utils.castView(view, R.id.iv_player_head, "field 'ivPlayerHead'", CircleImageView.class);
        playerHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivAddTime = Utils.findRequiredViewAsType(source, R.id.iv_add_time, "field 'ivAddTime'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.iv_menu_beauty, "field 'ivMenuBeauty' and method 'onClick'");
        target.ivMenuBeauty = Utils.castView(view, R.id.iv_menu_beauty, "field 'ivMenuBeauty'", ImageView.class);
        menuBeautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_camera, "field 'ivMenuCamera' and method 'onClick'");
        target.ivMenuCamera = Utils.castView(view, R.id.iv_menu_camera, "field 'ivMenuCamera'", ImageView.class);
        menuCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_voice, "field 'ivMenuVoice' and method 'onClick'");
        target.ivMenuVoice = Utils.castView(view, R.id.iv_menu_voice, "field 'ivMenuVoice'", ImageView.class);
        menuVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_shield, "field 'ivVideoShield' and method 'onClick'");
        target.ivVideoShield = Utils.castView(view, R.id.iv_video_shield, "field 'ivVideoShield'", PhotoView.class);
        videoShieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_microphone, "field 'ivOpenMicrophone' and method 'onClick'");
        target.ivOpenMicrophone = Utils.castView(view, R.id.iv_open_microphone, "field 'ivOpenMicrophone'", PhotoView.class);
        openMicrophoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClick'");
        target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", PhotoView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last two views are plain fields with no click handling.
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", MenuRelativeLayout.class);
        target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    }

    /**
     * Second and later calls throw IllegalStateException because target has already been nulled by
     * the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields still be cleared after this.target is set to
        // null.
        VideoCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before any cleanup makes a repeated call fail at the check above instead of
        // clearing twice.
        this.target = null;

        // Clearing these stops the activity from holding views after unbind.
        target.mVideoCallLayout = null;
        target.mTvCountDown = null;
        target.mTvCallTime = null;
        target.mIvPacket = null;
        target.mGroupBottom = null;
        target.mIvSkinBeauty = null;
        target.mIvRefuse = null;
        target.mIvSwitchCamera = null;
        target.mIvCameraToggle = null;
        target.mTvCallTip = null;
        target.giftContainer = null;
        target.mainContainer = null;
        target.vsQuickSendGift = null;
        target.sbLayout = null;
        target.vsBarrageControlLayout = null;
        target.ivPlayerHead = null;
        target.tvName = null;
        target.ivAddTime = null;
        target.ivMenuBeauty = null;
        target.ivMenuCamera = null;
        target.ivMenuVoice = null;
        target.ivVideoShield = null;
        target.ivOpenMicrophone = null;
        target.ivFollow = null;
        target.menuLayout = null;
        target.linearTop = null;

        // Each anonymous listener captured the constructor's target parameter, so a view that kept
        // its listener would keep the activity reachable; removing it breaks that reference.
        skinBeautyView.setOnClickListener(null);
        skinBeautyView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        cameraToggleView.setOnClickListener(null);
        cameraToggleView = null;
        playerHeadView.setOnClickListener(null);
        playerHeadView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        menuBeautyView.setOnClickListener(null);
        menuBeautyView = null;
        menuCameraView.setOnClickListener(null);
        menuCameraView = null;
        menuVoiceView.setOnClickListener(null);
        menuVoiceView = null;
        videoShieldView.setOnClickListener(null);
        videoShieldView = null;
        openMicrophoneView.setOnClickListener(null);
        openMicrophoneView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
