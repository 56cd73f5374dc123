package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.GiftPanelListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.SessionManager;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventAction;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.util.SpUtil;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.AnchorListAdapter;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.view.AnchorInfoDialog;
import com.tg.live.ui.view.AnchorListPopup;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.InterceptGiftBanner;
import com.tg.live.ui.view.MarqueeView;
import com.tg.live.ui.view.MiaoGameWebView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.SlideSwitch;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.screenshot.ScreenshotListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener,
        GiftPanelListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener,
        BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, AnchorListAdapter.OnAnchorClickListener,
        FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.OnUserActionListener, PrivateChatDialog.PrivateChatListener {

    //踢房
    public static final int ACTION_KICK_OUT = 1;
    //请求连麦
    public static final int ACTION_REQUEST_PHONE = 2;
    //添加管理
    public static final int ACTION_ADD_ADMIN = 3;
    //禁止发言
    public static final int ACTION_FORBID_TALK = 4;
    //设为主麦
    public static final int ACTION_SET_MAIN_MIC = 5;
    //下麦
    public static final int ACTION_OFF_LIVE = 6;

    public static final int DIALOG_TYPE_REPORT = 8;
    public static final int DIALOG_TYPE_MUTE = 12;
    public static final int DIALOG_TYPE_ADMIN = 13;
    public static final int DIALOG_TYPE_SHARE = 14;

    public static final int REQUEST_CODE_44 = 44;
    public static final int REQUEST_ANCHOR_DIALOG = 45;


    public RelativeLayout mainPanel;
    private RelativeLayout bannerLayout;
    private TextView bannerText;
    private LinearLayout chatInputPanel;
    public ImageView actionButton;
    private AudioRecordButton recordButton;//录音按钮
    private ImageView extraButton;
    protected EditText inputEdit;

    private ImageView bottomIcon; //截屏按钮
    protected View contentView;

    private FrameLayout bottomContainer;
    private SbLayout sbLayout;
    private TextView bottomBar;

    private ConvenientBanner banner;
    public TopLayerListener listener;
    private UserDialogFragment userDialog;
    private GuideDialogFragment guideDialog;
    private PrivateChatDialog dropdownMenu;
    private UserInfoDialog chatDialog;

    private PhotoView photoView;

    private MobileRoom mobileRoom;
    private InterceptGiftBanner interceptBanner;
    private GiftChannelLayout giftChannel;
    private AnchorListAdapter adapter;

    private AnchorListPopup anchorPopup;
    private ConstraintLayout anchorLayout;

    private ConstraintLayout bottomPanel;//底部面板
    private HeadFrameView headFrame;
    private View bottomPanel2;
    private ImageView imageA;
    private ImageView imageF;
    private View anchorListLayout; //主播列表
    private GiftPanelDF giftPanel;

    private FasterMsgGuideDF fasterMsgGuide;

    private AnchorInfoDialog anchorDialog;

    private QuickGiftLayout quickGiftLayout;
    private AtEditText inputEdit2;
    private TextView giftLayoutAnchor;
    private RecyclerView messageList;
    private View rootView;
    private RoomUser selectedUser;

    /**
     * Interval equals duration, so this works as a 10 s one-shot that hides the banner; showBanner
     * starts it on every call.
     */
    CountDownTimer bannerTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            bannerLayout.setVisibility(View.GONE);
            bannerTimer.cancel();
        }
    };

    /**
     * 5 s one-shot: hides the first-use tip, clears firstTipPending and writes false under the
     * "first" key through SpUtil.
     */
    CountDownTimer tipTimer = new CountDownTimer(5 * 1000, 5 * 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            firstTipText.setVisibility(View.GONE);
            firstTipPending = false;
            SpUtil.put("first", false);
            tipTimer.cancel();
        }
    };

    private MarqueeView marqueeView;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * postDelayed callbacks run there.
     */
    private Handler mainHandler = new Handler();
    private SlideSwitch slideSwitch;
    private RoomStickerInfo stickerInfo;  //贴纸数据
    /**
     * Pull-down state for the anchor popup: 0 closed, 1 open.
     */
    private int adapterIndex;//下拉Item 是否显示
    private LinearLayout linearContainer;
    private GiftControlLayout giftControl;
    private MiaoGameWebView gameWebView;

    /**
     * Last gift target. It stays set between sends and is reused when a send gives no user list.
     */
    private RoomUser currentUser;
    private Gift currentGift;
    /**
     * Screen Y of the gift channel, written by saveGiftChannelY.
     */
    private int animIndex;

    private boolean guideShown = false;
    Runnable pendingRunnable;

    /**
     * The target falls back in order: first user in userList, then the currentUser kept from an
     * earlier call, then the watched anchor. If none is found, nothing is sent. Visitors only get
     * the red packet dialog. Any exception from the socket calls is swallowed, so a failed send is
     * silent.
     */
    @Override
    public void onGiftSend(Gift gift, List<RoomUser> userList) {
        if (AppHolder.getInstance().isVisitor()) {
            showRedPacketDialog();
            return;
        }
        if (!CheckUtils.isEmpty(userList)) {
            currentUser = userList.get(0);
        }
        if (currentUser == null) {
            currentUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        }
        if (currentUser == null) {
            return;
        }

        currentGift = gift;
        try {
            if (currentGift.isCocosGift()) {
                if (RoomManager.getInstance().isMultiLive()) {
                    BaseSocket.getInstance().sendCocosGiftMB(currentGift.getGiftId(), RoomManager.getCurrentUser().getNick(), currentUser.getIdx(), currentUser.getNickname(), RoomManager.getCurrentUser().getHeadUrl(), currentUser.getPhoto(), currentUser.getLevel(), currentUser.getGrandLevel(), currentUser.nPlatForm,3);
                } else {
                    BaseSocket.getInstance().sendCocosGift(currentGift.getGiftId(), RoomManager.getCurrentUser().getNick(), currentUser.getIdx(), currentUser.getNickname(), RoomManager.getCurrentUser().getHeadUrl(), currentUser.getPhoto(), currentUser.getLevel(), currentUser.getGrandLevel());
                }
            } else if (gift.getGiftId() == 2500) {//红包
                if (giftPanel!=null) {
                    giftPanel.F_();
                }
                if (isActive()) {
                    LaunchPacketDialogFragment f = new LaunchPacketDialogFragment();
                    f.setListener(this);
                    f.a(getParentFragmentManager(), "LaunchPacketDialogFragment");
                }
            } else if (gift.getFrom() == 0) {
                if (RoomManager.getInstance().isMultiLive()) {
                    BaseSocket.getInstance().sendGiftMB(currentGift.getGiftId(), currentUser.getIdx(), gift.getCount(), currentUser.nPlatForm,3);
                } else {
                    BaseSocket.getInstance().sendGift(currentGift.getGiftId(), currentUser.getIdx(), gift.getCount());
                }
            } else if (gift.getFrom() == 1) {
                BaseSocket.getInstance().sendProperty(currentUser.getIdx(), 1, gift.getFuntype(), gift.getGiftId(), gift.getCount());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onGiftsSelected(List<RoomUser> userList, List<Gift> gifts) {

        showBottomPanels();
        onDismiss(GiftPanelDF.class.getSimpleName());
        //优先选中的是第一个
        if (!CheckUtils.isEmpty(userList)) {
            currentUser = userList.get(0);
        }
        //刷新礼物通道位置
        mainHandler.postDelayed(this::refreshGiftChannelPosition, 100);

        // currentGift is set only by onGiftSend and cleared by countdownFinish. The quick-send
        // layout therefore appears only after a gift was actually sent and before its countdown
        // ends.
        if (currentGift == null || CheckUtils.isEmpty(gifts)) {
            return;
        }

        //涂鸦礼物和限用一次的礼物不显示快速送礼布局
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isDrawGift() || gifts.get(i).onlyUseOne()) {
                return;
            }
        }

        //初始化快速送礼布局
        if (quickGiftLayout == null) {
            ViewStub quickGiftLayoutStub = (ViewStub) rootView.findViewById(R.id.vs_quick_send_gift);
            if (quickGiftLayoutStub != null) {
                quickGiftLayout = (QuickGiftLayout) quickGiftLayoutStub.inflate();
                quickGiftLayout.setCountdownListener(this);
                quickGiftLayout.setOnGiftActionListener(this);
                quickGiftLayout.startCountdown();
            }
        } else {
            quickGiftLayout.startCountdown();
        }

        //显示快速送礼
        showQuickGifts(gifts);
    }

    private void refreshGiftChannelPosition() {
        saveGiftChannelY(giftChannel);
    }

    @Override
    public void countdownFinish() {
        if (giftLayoutAnchor.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, giftLayoutAnchor.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, 30, 20);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, 30, 20);
        }
        currentGift = null;
        //更新拦截礼物栏布局
        updateInterceptGiftLayout();
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        if (userDialog != null) {
            userDialog.F_();
            userDialog = null;
        }

        if (chatDialog != null) {
            KeyboardUtils.hideSoftInput(chatDialog.getInputView());
        }

        if (recordButton != null) {
            recordButton.release();
        }

        if (gameWebView != null) {
            gameWebView.hide();
        }
    }

    /**
     * 踢房、连麦、管理、禁言、主麦、下麦的确认对话框
     */
    private void showActionTipDialog(int action, int idx, String nickname) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().b();
        ActionTipDialogFragment actionDialog = new ActionTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("idx", idx);
        bundle.putString("user", nickname);
        actionDialog.setArguments(bundle);
        transaction.add(actionDialog, "ActionTipDialogFragment");
        transaction.h();
    }

    /**
     * An open gift panel is retargeted in place; otherwise the panel is opened.
     */
    @Override
    public void onUserSelected(RoomUser u) {
        currentUser = u;
        if (giftPanel!=null && giftPanel.isShowing()) {
            giftPanel.setUser(currentUser);
        } else {
            openGiftPanel(false);
        }
    }

    @Override
    public void onChatItemSelected(RoomUser roomUser, int position) {
        onChatItemClick(roomUser,position);
    }

    /**
     * Switches from the main panel to the input panels, adds the @ mention, then runs
     * actionButton's click handler programmatically.
     */
    @Override
    public void onAtUserSelected(RoomUser user) {
        mainPanel.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel2.setVisibility(View.VISIBLE);
        inputEdit2.addAtUser(user);
        selectedUser = user;
        actionButton.callOnClick();
    }

    /**
     * The user map is keyed by the idx as a String. A user who has left gets a toast and no
     * dialog.
     */
    @Override
    public void onUserActionRequested(int idx) {
        RoomUser mUser = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(idx));
        if (mUser == null) {
            ToastUtils.show(getString(R.string.user_leave));
            return;
        }
        showActionTipDialog(ACTION_KICK_OUT, idx, "");
    }

    /**
     * Runs on the main thread. The codes are the ACTION_* constants passed to showActionTipDialog;
     * codes with no branch here are ignored. Nothing is re-checked before the socket call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        if (event.getAction() == ACTION_KICK_OUT) {
            BaseSocket.getInstance().kickOut(event.getIdx(), 0x258);
        } else if (event.getAction() == ACTION_FORBID_TALK) {
            BaseSocket.getInstance().forbiddenTalk(true, event.getIdx());
        } else if (event.getAction() == ACTION_REQUEST_PHONE) {
            BaseSocket.getInstance().requestPhone(event.getIdx());
        } else if (event.getAction() == ACTION_ADD_ADMIN) {
            BaseSocket.getInstance().addAdmin(event.getIdx());
        } else if (event.getAction() == ACTION_OFF_LIVE) {
            BaseSocket.getInstance().offLive(event.getIdx());
        } else if (event.getAction() == ACTION_SET_MAIN_MIC) {
            BaseSocket.getInstance().setMainMic(event.getIdx());
        }
    }

    @Override
    public void onForbidTalkRequested(int idx) {
        showActionTipDialog(ACTION_FORBID_TALK, idx, "");
    }

    @Override
    public void onPhoneRequested(RoomUser u) {
        // A user who is already an anchor cannot be invited to link mic.
        if (mobileRoom.getAnchorWithId(u.getIdx()) != null) {
            ToastUtils.show(getString(R.string.live_invite_fail_already));
            return;
        }
        showActionTipDialog(ACTION_REQUEST_PHONE, u.getIdx(), u.getNickname());
    }

    @Override
    public void onAddAdminRequested(RoomUser u) {
        showActionTipDialog(ACTION_ADD_ADMIN, u.getIdx(), u.getNickname());
    }

    @Override
    public void onOffLiveRequested(int idx) {
        showActionTipDialog(ACTION_OFF_LIVE, idx, "");
    }

    @Override
    public void onSetMainMicRequested(RoomUser u) {
        showActionTipDialog(ACTION_SET_MAIN_MIC, u.getIdx(), u.getNickname());
    }

    @Override
    public void onTransIpRequested(int idx) {
        BaseSocket.getInstance().getUserTransIp(idx);
    }

    @Override
    public void onUserDialogDismissed() {
        // Clearing the reference stops releaseResources from closing an already dismissed dialog.
        if (userDialog != null) {
            userDialog = null;
        }
    }

    @Override
    public void onPanelClosed() {
        showRedPacketDialog();
    }


    /**
     * 启动GiftChannelLayout动画，自己送的礼物与他人送的礼物效果不同
     */
    private void startGiftChannelAnimation(GiftChannelLayout layout) {
        if (layout.getCurrentGift().getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {

            addDisposables(new Disposable[]{Observable.intervalRange(0L, 30L, 0L, 50L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> onSbLayoutTick(tick))});
        } else {
            sbLayout.dropMoney(animIndex);
        }
    }

    private void onSbLayoutTick(Long tick) throws Exception {
        for (int i = 0; i < 2; i++) {
            sbLayout.addMoney(animIndex);
        }
    }

    /**
     * 保存礼物通道Y坐标
     */
    private void saveGiftChannelY(GiftChannelLayout giftChannel) {
        if (giftChannel == null) return;
        int[] position = new int[2];
        giftChannel.getLocationOnScreen(position);
        animIndex = position[1];
    }

    /**
     * Size is in dp (dip = true). EXCLUSIVE_INCLUSIVE means text appended at the end takes the
     * style, but text inserted at the start does not. An empty string gives zero-length spans,
     * which this flag allows.
     */
    private Spanned buildColoredText(String text, int size, int color) {
        Spannable colored = new SpannableString(text);
        colored.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        colored.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return colored;
    }

    private void showBanner(String text) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerText.setText(text);
        bannerTimer.start();
    }

    /**
     * If the input bottom panel is open, it folds back to the main panel before the guide shows.
     * listener is called without a null check here, unlike in setupTalkButtons.
     */
    private void showGuideDialog(int type) {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
            bottomPanel2.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
        }

        listener.onPanelClosed();
        guideDialog = new GuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialog_type", type);
        guideDialog.setArguments(bundle);
        guideDialog.setDismissListener(str ->onDialogResult(type,str));

        FragmentTransaction transaction = getChildFragmentManager().b();
        transaction.add(guideDialog, "dialog_user_fragment");
        transaction.h();
    }

    /**
     * Only type 1 reacts: it clears guideShown and shows the new-hand gift bag. str is not used.
     */
    private void onDialogResult(int type,String str){
        if (type == 1) {
            guideShown = false;
            showNewHandGiftBag();
        }
    }

    /**
     * The icons are the same in both branches. Only non-mobile rooms build the anchor adapter and
     * popup and install the pull-down click listener, so togglePullDown is reachable only when
     * anchorPopup exists.
     */
    private void setupTalkButtons() {
        if (mobileRoom.getRoom().isMobileRoom()) {
            // INVISIBLE rather than GONE, so the anchor area still takes up its space in the
            // layout.
            anchorLayout.setVisibility(View.INVISIBLE);
            actionButton.setImageResource(R.drawable.icon_public_talk);
            imageF.setImageResource(R.drawable.icon_private_talk);
            photoView.setImage(R.drawable.icon_send_gift);
            bottomIcon.setImageResource(R.drawable.icon_screenshot);
            if (listener != null) {
                listener.onBottomBarToggled(true);
            }
        } else {
            actionButton.setImageResource(R.drawable.icon_public_talk);
            imageF.setImageResource(R.drawable.icon_private_talk);
            photoView.setImage(R.drawable.icon_send_gift);
            bottomIcon.setImageResource(R.drawable.icon_screenshot);
            adapter = new AnchorListAdapter(mobileRoom.getAnchorList(), mobileRoom.getWatchAnchorId(), mobileRoom);
            adapter.setOnAnchorClickListener(this);
            if (listener != null) {
                listener.onBottomBarToggled(false);
            }
            anchorPopup = new AnchorListPopup(adapter);
            // Any dismissal, including a touch outside, resets the arrow and adapterIndex, keeping
            // the toggle state in step with the popup.
            anchorPopup.setOnDismissListener(() -> resetPullDownIcon());
            anchorListLayout.setOnClickListener(v1 -> togglePullDown(v1));
        }
    }

    private void resetPullDownIcon() {
        imageA.setImageResource(R.drawable.home_btn_pull_down);
        adapterIndex = 0;
    }

    /**
     * adapterIndex is the popup state: 0 closed, 1 open. Opening first dismisses the private chat
     * menu, so the two are not shown together.
     */
    private void togglePullDown(View v) {
        if (adapterIndex == 0) {
            if (dropdownMenu != null)
                dropdownMenu.dismiss();
            anchorPopup.showAtLocation(anchorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            anchorPopup.showAsDropDown(anchorLayout);
            imageA.setImageResource(R.drawable.home_btn_pull_down1);
            adapterIndex = 1;
        } else if (adapterIndex == 1 && anchorPopup != null) {
            imageA.setImageResource(R.drawable.home_btn_pull_down);
            anchorPopup.dismiss();
            adapterIndex = 0;
        }
    }

    /**
     * Uses the parameter, which shadows the currentUser field.
     */
    private void updateHeadFrame(RoomUser currentUser) {
        headFrame.setAvatarFrameForVip(currentUser.getnShortLevel(), false, currentUser.getPhoto(), currentUser.headID);
    }

    /**
     * Only code 1 is handled. The share is always reported, but the socket message is sent only
     * when a watched anchor exists (id not 0). The JSON is built by string concatenation from the
     * two numeric ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSuccess event) {
        if (event.getCode() == 1) {
            SessionManager.getInstance().reportShare(getActivity(), AppHolder.getInstance().getUserIdx(), mobileRoom.getWatchAnchorId(), mobileRoom.getRoom().getRoomId());
            // 发送给服务器分享房间
            if (event.getCode() == 1 && mobileRoom.getWatchAnchorId() != 0) {
                String JsonString = " {\"useridx\":" + AppHolder.getInstance().getUserIdx() + ", \"anchoridx\":" + mobileRoom.getWatchAnchorId() + "}";
                BaseSocket.getInstance().sendMsg(268539479, 2, JsonString.getBytes());
            }
        }
    }

    /**
     * 显示 主播对话框
     */
    private void showAnchorDialog() {
        if (anchorDialog != null) {
            anchorDialog.dismiss();
            anchorDialog = null;
        }
        anchorDialog = new AnchorInfoDialog(getActivity());
        anchorDialog.show();
        hideBottomPanels();
        anchorDialog.setOnDismissListener(this::onAnchorDialogDismiss);
        RoomUser anchor = RoomManager.getCurrentRoom().mapUserList.get(String.valueOf(mobileRoom.getWatchAnchorId()));
        // isLevel is true when the level should be hidden: anchor not in the room map, or level 0
        // or below.
        boolean isLevel = anchor == null || anchor.getnAnchorLevel() <= 0;
        anchorDialog.showAnchorLevel(!isLevel);
    }

    private void onAnchorDialogDismiss(DialogInterface dialog) {
        showBottomPanels();
    }

    /**
     * Keep in step with enableActions: both touch the same five buttons, the bottom bar and the
     * input panel.
     */
    public void disableActions() {
        disableInputButtons();
        bottomBar.setEnabled(false);
        chatInputPanel.setEnabled(false);
    }

    public void enableActions() {
        enableInputButtons();
        bottomBar.setEnabled(true);
        chatInputPanel.setEnabled(true);
    }

    private void disableInputButtons() {
        extraButton.setEnabled(false);
        actionButton.setEnabled(false);
        imageF.setEnabled(false);
        photoView.setEnabled(false);
        bottomIcon.setEnabled(false);
    }

    private void enableInputButtons() {
        extraButton.setEnabled(true);
        actionButton.setEnabled(true);
        imageF.setEnabled(true);
        photoView.setEnabled(true);
        bottomIcon.setEnabled(true);
    }

    private void resetInputState() {
        if (giftControl != null) {
            giftControl.reset();
        }
        if (slideSwitch != null && slideSwitch.isOpen()) {
            slideSwitch.close();
        }
        inputEdit2.setText("");
        marqueeView.stop();
        linearContainer.setVisibility(View.GONE);
        if (interceptBanner != null) {
            interceptBanner.reset();
        }
        // Only hide the guide once it is added, since hideGuide acts on an attached dialog
        // fragment.
        if (fasterMsgGuide != null && fasterMsgGuide.isAdded()) {
            fasterMsgGuide.hideGuide();
        }
    }

    public void setBannerHidden(boolean hidden) {
        if (hidden) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        // The wish banner mirrors the main banner's visibility.
        setWishBannerVisible(!hidden);
    }

    public interface TopLayerListener {

        void onFasterVisibilityChanged(boolean visible);

        void onBarrageToggled(boolean state);

        void onBottomBarToggled(boolean visible);

        void onRefresh();

        void onPanelClosed();

        void onUserSelected(RoomUser user);
    }
}
