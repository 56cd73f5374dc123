package com.tg.live.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.a.e.r;
import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.MessageActionListener;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.ConfigManager;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomEvent;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.screenshot.DeviceUtil;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.third.banner.ShareTool;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.SelectChatActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.AdapterListener;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.module.voice.df.EmojiDialogFragment;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.FasterLayout;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.MarqueeView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.SlideSwitch;
import com.tg.live.ui.view.StickerEditConstrainLayout;
import com.tg.live.ui.view.TransDoorView;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.ui.view.WishBanner;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.RoomCommonUi;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.ToastUtils;
import com.tg.live.net.socket.BaseSocket;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener,
        GiftDrawListener, MessageActionListener, UserActionListener, ScreenshotListener,
        SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener,
        DrawerAdapter.OnUserClickListener, AdapterListener.Callback, FasterMsgDF.OnMessageSelectListener,
        GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener,
        ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {

    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_REQUEST_PHONE = 2;
    public static final int ACTION_ADD_ADMIN = 3;
    public static final int ACTION_FORBID_TALK = 4;
    public static final int ACTION_SET_MAIN_MIC = 5;
    public static final int DIALOG_TYPE_REPORT = 8;
    public static final int MODE_FREE = 9;
    public static final int CHAT_LIMIT_24 = 24;
    public static final int TYPE_TWENTY_SIX = 26;
    public static final int DIALOG_TYPE_ADMIN = 13;
    public static final int PERMISSION_REQUEST_CODE = 30;
    public static final int SETTINGS_REQUEST_CODE = 31;
    public static final int REQUEST_CODE_40 = 40;
    public static final int MAX_BARRAGE_ROWS = 38;

    public interface TopLayerListener {
        void onRefresh();

        void onFasterVisibilityChanged(boolean visible);

        void onBarrageToggled(boolean enabled);

        void onUserSelected(RoomUser roomUser);

        void onBottomBarToggled(boolean expand);

        void onPanelClosed();
    }

    public RelativeLayout mainPanel;
    public TopLayerListener topLayerListener;
    public boolean expressionShowing;
    View bottomView;
    public ImageView actionButton;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected View contentView;
    private RoomUser selectedUser;
    private View emojiView;
    private SlideSwitch slideSwitch;
    private int keyboardHeight;
    private ImageView anchorGuardIcon;
    private PhotoView accompanySeatPhoto;
    private RelativeLayout accompanyLayout;
    public int accompanyIndex;
    private ConstraintLayout bottomPanel;
    private HeadFrameView headFrame;
    private PhotoView photoView;
    private ImageView privateTalkButton;
    private ImageView bottomIcon;
    private ImageView extraButton;
    private ImageView giftRemindIcon;
    private ImageView shareButton;
    private Button sendButton;
    private AtEditText inputEdit2;
    private View view;
    private TextView nameText;
    private TextView followCountText;
    private TextView giftLayoutAnchor;
    private View bottomPanel2;
    private MobileRoom mobileRoom;
    private ImageView openListIcon;
    private TextView anchorCountText;
    private TextView hornContentText;
    private ImageView moreFunctionButton;
    private ImageView moreDot;
    private TextView bottomBar;
    private TransDoorView transDoorView;
    private TextView messageCountText;
    private PhotoView bannerPhoto;
    private LinearLayout linearContainer;
    private ImageView keyboardButton;
    private AudioRecordButton recordButton;
    private FrameLayout bottomContainer;
    private ConvenientBanner banner;
    private SbLayout sbLayout;
    private TextView barrageCountText;
    private RelativeLayout bannerLayout;
    private RoomStickerInfo sticker;
    private TextView bannerText;
    private TextView hornButton;
    private ShowFullEnterView enterView;
    private FasterLayout fasterLayout;
    private View anchorListLayout;
    private ConstraintLayout anchorLayout;
    private ImageView redEnvelopeButton;
    private MarqueeView marqueeView;
    private PhotoView boxActivityIcon;
    private CustomView customView;
    private WishBanner wishBanner;
    private ViewGroup containerView;
    private TextView vipTopLayerText;
    private LinearLayout chatInputPanel;
    private ViewStub gameStub;
    private RoomCommonUi lifecycleHelper;

    public void enterRoom() {
        Room room = mobileRoom.getRoom();
        AppHolder.currentRoom = room;
        if (mobileRoom.isLive()) {
            BaseSocket.getInstance()
                    .enterRoom(room.getRoomId(), room.getPassword(), room.isMobileRoom(), room.isHide(),
                    mobileRoom.getWatchAnchorId());
        }
        if (mobileRoom.getRoom() != null && mobileRoom.getRoom().isMobileRoom()) {
            RoomUser anchor = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
            if (anchor != null && getActivity() != null) {
                showCashCount(anchor.getCashCount());
                nameText.setText(anchor.getNickname());
                updateHeadFrame(anchor);
            }
        }
    }

    private void initViews() {
        lifecycleHelper = new RoomCommonUi(requireActivity(), view, getViewLifecycleOwner());
        containerView =  view.findViewById(R.id.rl_play);
        customView =  view.findViewById(R.id.custom_view);
        nameText =  view.findViewById(R.id.tv_name);
        nameText.setSelected(true);
        followCountText =  view.findViewById(R.id.tv_followCount);
        followCountText.setSelected(true);
        bottomView = (View)  view.findViewById(R.id.linearLayout_top);
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.MarginLayoutParams t = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            t.topMargin = (DensityUtil.getStatusBarHeight(getActivity()));
            bottomView.setLayoutParams(t);
        }
        extraButton =  view.findViewById(R.id.live_more);
        actionButton =  view.findViewById(R.id.iv_public_talk);
        inputEdit2 = (AtEditText)  view.findViewById(R.id.edit_input);
        bottomPanel = view.findViewById(R.id.relativeLayout_input);
        enterView = (ShowFullEnterView)  view.findViewById(R.id.rl_ShowFull);
        enterView.setShowFullListener(this);
        accompanySeatPhoto =  view.findViewById(R.id.guard_head);
        emojiView =  view.findViewById(R.id.view_emj);
        slideSwitch = (SlideSwitch)  view.findViewById(R.id.ss_switch);
        mainPanel =  view.findViewById(R.id.rl_bottom_button);
        headFrame =  view.findViewById(R.id.iv_player_head);
        bannerPhoto =  view.findViewById(R.id.icon_task);
        privateTalkButton =  view.findViewById(R.id.iv_private_talk);
        bottomIcon =  view.findViewById(R.id.screenshot);
        bottomContainer =  view.findViewById(R.id.layout_bottom);
        messageCountText =  view.findViewById(R.id.tv_message_count);
        linearContainer =  view.findViewById(R.id.quick_ranking);
        linearContainer.setVisibility(View.GONE);
        marqueeView =  view.findViewById(R.id.marqueeView);
        bottomPanel2 =  view.findViewById(R.id.view_cancel);
        sendButton =  view.findViewById(R.id.bt_send);
        keyboardButton = view.findViewById(R.id.iv_keyboard);
        ClickHandler v = new ClickHandler();
        photoView = view.findViewById(R.id.iv_gift);
        giftLayoutAnchor = view.findViewById(R.id.tv_share_tip);
        anchorGuardIcon = view.findViewById(R.id.iv_follow);
        accompanyLayout = view.findViewById(R.id.guard_seat);
        sbLayout = view.findViewById(R.id.sb_layout);
        barrageCountText = view.findViewById(R.id.unread_message);
        bannerLayout = view.findViewById(R.id.rl_reward);
        bannerText = view.findViewById(R.id.tv_reward);
        anchorCountText = view.findViewById(R.id.tv_anchorCount);
        hornButton = view.findViewById(R.id.bt_room_horn);
        anchorLayout = view.findViewById(R.id.ll_anchor);
        anchorListLayout = view.findViewById(R.id.rl_anchorList);
        openListIcon = view.findViewById(R.id.iv_isOpenList);
        hornContentText = view.findViewById(R.id.tv_hornContent);
        moreFunctionButton =  view.findViewById(R.id.iv_more_function);
        moreDot =  view.findViewById(R.id.iv_more_dot);
        redEnvelopeButton =  view.findViewById(R.id.iv_red_envelopes);
        banner =  view.findViewById(R.id.convenientBanner);
        giftRemindIcon =  view.findViewById(R.id.iv_gift_remind);
        fasterLayout =  view.findViewById(R.id.faster_input);
        shareButton =  view.findViewById(R.id.iv_share);
        boxActivityIcon =  view.findViewById(R.id.iv_box_activity);
        transDoorView =  view.findViewById(R.id.trans_door_view);
        transDoorView.barrageViewFactory = new BarrageLayoutFactory(this);
        contentView = view.findViewById(R.id.fans_overdue);
        boxActivityIcon.setOnClickListener(v);//盒子
        hornContentText.setSelected(true);
        bottomBar =  view.findViewById(R.id.tv_catFood);
        vipTopLayerText =  view.findViewById(R.id.tv_vip_top_layer);
        chatInputPanel =  view.findViewById(R.id.ll_vip_top_layer);
        bottomBar.setOnClickListener(v);
        chatInputPanel.setOnClickListener(v);
        keyboardHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        bannerPhoto.setOnClickListener(v);
        linearContainer.setOnClickListener(v);
        headFrame.setOnClickListener(v);
        sendButton.setOnClickListener(v);  //发送
        keyboardButton.setOnClickListener(v);
        privateTalkButton.setOnClickListener(v);
        moreFunctionButton.setOnClickListener(v);
        photoView.setOnClickListener(v);
        extraButton.setOnClickListener(v);
        actionButton.setOnClickListener(v);
        bottomIcon.setOnClickListener(v);
        anchorGuardIcon.setOnClickListener(v);
        accompanyLayout.setOnClickListener(v);
        barrageCountText.setOnClickListener(v);
        bottomPanel2.setOnClickListener(v);
        hornButton.setOnClickListener(v);
        nameText.setOnClickListener(v);
        redEnvelopeButton.setOnClickListener(v);
        shareButton.setOnClickListener(v);//分享
        photoView.setImage(R.drawable.icon_send_gift);
        view.findViewById(R.id.miao_game).setOnClickListener(v);
        boolean isRedEnvelope = ConfigManager.getInstance().getConfigString(11).equals("1");
        if (isRedEnvelope && !AppHolder.getInstance().isFloatingVisible()) {
            redEnvelopeButton.setVisibility(View.VISIBLE);
        } else {
            redEnvelopeButton.setVisibility(View.GONE);
        }
        String s = ConfigManager.getInstance().getConfigString(13);
        boxActivityIcon.setVisibility(TextUtils.equals(s, "1000")?View.VISIBLE:View.GONE);
        boxActivityIcon.setwebpAnim(R.drawable.active_newyear);
        // the screenshot button stays hidden either way
        if (DeviceUtil.isSupported()) {
            bottomIcon.setVisibility(View.GONE);
        } else {
            bottomIcon.setVisibility(View.GONE);
        }
        emojiView.setOnClickListener(view -> onExpressionClick(view));
        slideSwitch.setOnChangeListener((slideSwitch, isDown) -> onChatSwitchChanged(slideSwitch, isDown));
        recordButton =  view.findViewById(R.id.record_button);
        recordButton.setOnRecognitionListener(new AudioRecordButton.RecognitionListener() {
            @Override
            public void onRecordStart() {
                ((RoomActivity) getActivity()).onAudioSwitchOn(mobileRoom.getWatchAnchorId());
            }

            @Override
            public void onRecognized(String filePath) {
                 ((RoomActivity) getActivity()).onAudioSwitchOff(mobileRoom.getWatchAnchorId());
                Editable editable = inputEdit2.getText();
                if (!TextUtils.isEmpty(filePath) && editable!= null) {
                    editable.append(filePath);
                    inputEdit2.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        recordButton.setOnLongClickListener(view -> onRecordLongClick(view));
        inputEdit2.addTextChangedListener(new SimpleTextWatcher() {
            int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentLength = s.length();
                if (currentLength > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.INVISIBLE);
                    if (currentLength < previousLength) {   //回退操作，检查@的用户。
                        if (selectedUser != null) {
                            String target = "@" + selectedUser.getNickname() + ",";
                            if (!s.toString().contains(target)) {
                                selectedUser = null;
                            }
                        }
                        return;
                    }

                    char key = s.charAt(start);  //输入@时选择用户
                    if (key == '@' && count == 1) {
                        Intent intent = new Intent(getActivity(), SelectChatActivity.class);
                        intent.putExtra("room", (Serializable) mobileRoom.getRoomUserList());
                        intent.putExtra("watch_anchor_id", mobileRoom.getWatchAnchorId());
                        startActivityForResult(intent, 1);
                        KeyboardUtils.hideKeyboard(inputEdit2);
                    }

                } else {
                    sendButton.setVisibility(View.INVISIBLE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    keyboardButton.setImageResource(R.drawable.icon_voice);
                }
            }
        });
        inputEdit2.setOnEditorActionListener((v1, actionId, keyEvent) -> onEditorAction(v1, actionId, keyEvent));
        wishBanner = view.findViewById(R.id.vs_wish);
        wishBanner.setOnClickListener(v);
        gameStub = view.findViewById(R.id.game_vs);
        refreshUnreadBadge();
        loadRoomActivities();
        observeMuteState();
    }

    private void onExpressionClick(View view) {
        expressionShowing = true;
        hideInputPanels();
        MobclickAgent.onEvent(getContext(),"expression_button_click");
        EmojiDialogFragment.newInstance(EmojiDialogFragment.EmojiType.LIVE).show(getChildFragmentManager());
    }

    private void onChatSwitchChanged(SlideSwitch slideSwitch, boolean isDown) {
        if (isDown) {
            accompanyIndex= 1;
        } else {
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);
            accompanyIndex = 0;
        }
        refreshBarrageMode();
    }

    private boolean onRecordLongClick(View v) {
        if(PermissionRequest.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            recordButton.startRecord();
        } else {
            PermissionRequest.with(getContext())
                    .requestCode(105)
                    .permissions(Manifest.permission.RECORD_AUDIO)
                    .rationale(getString(R.string.pexpliant_audio, getString(com.Zalveren.ChatRoom.R.string.app_name)))
                    .onDenied(list -> onPermissionDenied(list))
                    .onNeverAskAgain(list -> onPermissionDeniedForever(list))
                    .request();
        }
        return false;
    }

    private void onPermissionDenied(List list) {
        showPermissionSettingsDialog();
    }

    private void onPermissionDeniedForever(List list) {
        showPermissionSettingsDialog();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendButton.performClick();
            return true;
        }
        return true;
    }

    private void showPermissionSettingsDialog() {
        PermissionRequest.showSettingsDialog(this,
                R.string.permission_audio_record,
                R.string.setting,
                R.string.cancel,
                (dialogInterface, i) -> showNoPermissionMessage(dialogInterface, i));
    }

    private static void showNoPermissionMessage(DialogInterface dialogInterface, int i) { ToastUtils.showResToast(R.string.no_permission); }

    private void setupBanner(List<RoomEvent> eventList) {
        banner.setPages(ShareTool::new, eventList)
                .setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_select});
        if (eventList.size() > 1) {
            banner.startAutoTurning(3000L);
            banner.setCanLoop(true);
            banner.setIndicatorVisible(true);
        } else {
            banner.setCanLoop(false);
            banner.setIndicatorVisible(false);
        }

        banner.setOnItemClickListener(position -> onBannerClick(eventList,position));
    }

    private void onBannerClick(List eventList,int position) {
        openEventPage((RoomEvent) eventList.get(position));
    }
    private void openEventPage(RoomEvent roomEvent) {
        // game links are not opened from the banner
        if (roomEvent.getAddress().toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx")))
            return;
        StringBuilder sb = new StringBuilder();
        sb.append("").append(AppHolder.getInstance().getUserIdx());
        sb.append("|token=").append(AppHolder.getInstance().getUserPassword());
        sb.append("|from=android");
        String data = "";
        try {
            byte[] d = CryptoUtil.encrypt("".getBytes(), sb.toString().getBytes());
            data = "?token=" + Base64.encodeToString(d, Base64.NO_WRAP);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", roomEvent.getAddress() + data);
        intent.putExtra("web_title", roomEvent.getName());
        intent.putExtra("web_type", "web_default");
        getActivity().startActivity(intent);
    }
    private void loadRoomActivities() {
        addDisposables(new io.a.c.c_2[]{r.a("/live/get_roomac_v3.aspx").k()
                .a("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .a("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .a("roomtype", 1)
                .b(RoomEvent.class)
                .a(com.rxjava.rxlife.a_2.c(this))
                .b(eventList -> setupBanner(eventList), e -> onLoadError(e))});
    }

    private void onLoadError(Throwable throwable) throws Exception {
        banner.setVisibility(View.GONE);
    }
}
