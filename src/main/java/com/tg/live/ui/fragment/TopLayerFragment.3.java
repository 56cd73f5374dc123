package com.tg.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BarrageControlLayout;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.cache.LocalCache;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.LiveActionListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Chat;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.UserEnterInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventToMobileRoom;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.LuckyWinHolder;
import com.tg.live.util.Logger;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.PopupAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.screenshot.ScreenshotHelper;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.ui.view.AnchorDialog;
import com.tg.live.ui.view.AnchorPopupWindow;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.FollowDF;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.MarqueeView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.UserInfoDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener, LiveActionListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, PopupAdapter.ClickListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {

    public static final int REQUEST_CODE_32 = 32;
    public static final int REQUEST_CODE_33 = 33;
    public static final int REQUEST_CODE_34 = 34;
    public static final int REQUEST_CODE_35 = 35;
    public static final int REQUEST_CODE_36 = 36;
    public static final int REQUEST_CODE_37 = 37;
    public static final int MAX_BARRAGE_ROWS = 38;
    public static final int REQUEST_CODE_39 = 39;
    public static final int REQUEST_CODE_40 = 40;
    public static final int REQUEST_CODE_44 = 44;
    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_REQUEST_PHONE = 2;
    public static final int ACTION_ADD_ADMIN = 3;
    public static final int ACTION_FORBID_TALK = 4;
    public static final int ACTION_SET_MAIN_MIC = 5;
    public static final int ACTION_OFF_LIVE = 6;
    public static final int DIALOG_TYPE_REPORT = 8;
    public static final int CHAT_LIMIT_24 = 24;
    public RelativeLayout mainPanel;
    public ImageView actionButton;
    public boolean expressionShowing;

    private MobileRoom mobileRoom;
    public TopLayerListener topLayerListener;

    /**
     * True while the side panels are slid in. slidePanelsIn sets it and slidePanelsOut clears it.
     */
    private boolean firstRun = true;

    private RecyclerView recyclerView;
    private ConstraintLayout bottomPanel;
    private QuickRankDialogFragment quickRankDialog;

    View bottomView;
    private ListView listView;
    private View rootView;
    private MessageListAdapter adapterRef;
    private View bottomPanel2;
    private TaskListDialogFragment taskDialog;
    private BarrageControlLayout barrageControl;
    private GiftControlLayout giftControl;
    private GiftChannelLayout giftChannel;
    private RoomUser currentUser, selectedUser;
    private PrivateChatDialog dropdownMenu;
    private UserInfoDialog chatDialog;
    private AtEditText inputEdit2;
    private GiftPanelDF giftPanel;
    private TextView nameText;
    private HeadFrameView headFrame;
    private AnchorPopupWindow anchorPopup;
    private PopupAdapter adapter;
    private ImageView muteIcon;
    private ScreenshotHelper redPacketHelper;
    private TextView bottomBar;
    private FollowDF followDialog;
    private SpannableStringBuilder cashSpannable;
    private TextView messageCountText;
    private LinearLayout linearContainer;
    private AudioRecordButton recordButton;
    private FrameLayout bottomContainer;
    private AnchorDialog anchorDialog;
    private ScreenDialogFragment screenDialog;
    private RoomStickerInfo roomStickerInfo;
    private ShowFullEnterView enterView;
    private ShareDialog liveDialog;
    private FasterMsgDF fasterMsgDialog;
    private ConstraintLayout anchorLayout;
    private SoftKeyboardListener barrageController;
    private MarqueeView marqueeView;
    /**
     * The interval equals the total, so the timer acts as a single five-second delay. onFinish
     * hides the tip, clears the pending flag and stores "first" as false.
     */
    CountDownTimer tipTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            firstTipText.setVisibility(View.GONE);
            firstTipPending = false;
            SpUtil.putBoolean("first", false);
            tipTimer.cancel();
        }
    };
    private UserDialogFragment userDialog;
    private GuideDialogFragment guideDialog;
    private int currentCount = 0;

    /**
     * Most branches test resultCode alone, whatever the requestCode. Result codes 1, 100, 101 and
     * 102 read extras from data without a null check, so they need a non-null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            RoomUser roomUser = (RoomUser) data.getSerializableExtra("user");
            selectedUser = roomUser;
            inputEdit2.insertUser(roomUser);
            // Inserts the returned user as a mention, then triggers the action button.
            actionButton.callOnClick();
        }
        if (resultCode == 2) {
            Editable editable = inputEdit2.getText();
            if (editable != null) {
                // Removes the one character before the cursor. A cursor at 0 leaves the text
                // unchanged.
                int index = inputEdit2.getSelectionStart();
                if (index > 0) {
                    editable.delete(index - 1, index);
                }
            }
        }
        // This is the only branch that also checks requestCode and a non-null data.
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK && data != null) {
            if (redPacketHelper != null) {
                redPacketHelper.onPermissionGranted(data);
            }
        }


        switch (resultCode) {

            case 100:
                RoomUser bean = (RoomUser) data.getSerializableExtra("user");
                onUserClick(bean);
                break;
            case 101:

                // Guests get the login dialog, and the early return skips super.onActivityResult.
                if (AppHolder.getInstance().isGuestUser()) {
                    showRedPacketDialog();
                    return;
                }

                RoomUser user = (RoomUser) data.getSerializableExtra("user");
                int item = data.getIntExtra("checkItem", 0);
                showUserActions(user, item);
                break;
            case 102:
                selectedUser = (RoomUser) data.getSerializableExtra("user");
                mentionUser(selectedUser);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void hideInputPanels() {
        bottomPanel.setVisibility(View.GONE);
        bottomPanel2.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (topLayerListener != null) {
            topLayerListener.onRefresh();
        }
        slidePanelsIn();
    }

    private void slidePanelsIn() {
        // If the panels are already in place, the animations and layout rules are skipped, but the
        // channel Y is still saved and the main panel restored.
        if (bottomBar.getTranslationX() == 0) {
            finishSlideIn();
            return;
        }

        firstRun = true;
        linearContainer.animate()
                .translationX(0)
                .setDuration(300L)
                .start();
        bottomBar.animate()
                .translationX(0)
                .setDuration(300L)
                .start();
        // Only this 140 ms animation carries the listener, so finishSlideIn runs before the 300 ms
        // horizontal slides end. bottomView's animator keeps a single listener, and each slide
        // direction replaces the other's.
        bottomView.animate().translationY(0)
                .setDuration(140L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishSlideIn();
                    }
                })
                .start();
        if (barrageControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrageControl.getLayoutParams();
            // While the panels are in, the barrage and gift layouts sit below tv_catFood.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_catFood);
            barrageControl.setLayoutParams(layoutParams);
        }
        if (giftControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_catFood);
            giftControl.setLayoutParams(layoutParams);
        }
    }

    private void slidePanelsOut() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        firstRun = false;
        // Slides left 150dp and up 70dp, converted to pixels for the current density.
        float offsetX = DensityUtil.dp2px(-150.0F);
        linearContainer.animate()
                .translationX(offsetX)
                .setDuration(300L)
                .start();
        bottomBar.animate()
                .translationX(offsetX)
                .setDuration(300L)
                .start();


        float offsetY = DensityUtil.dp2px(-70.0F);
        bottomView.animate().translationY(offsetY)
                .setDuration(140L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        saveGiftChannelY(giftChannel);
                    }
                })
                .start();
        if (barrageControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrageControl.getLayoutParams();
            // An anchor id of 0 clears the BELOW rule, so these layouts are no longer pinned under
            // tv_catFood while the panels are out.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            barrageControl.setLayoutParams(layoutParams);
        }
        if (giftControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            giftControl.setLayoutParams(layoutParams);
        }
        // INVISIBLE, not GONE, so the anchor layout keeps its space.
        if (!mobileRoom.getRoom().isMobileRoom()) {
            anchorLayout.setVisibility(View.INVISIBLE);
        }
        // One second after sliding out, slidePanelsIn runs unless bottomContainer still has a
        // bottom margin. No later check is scheduled, so some other call must slide the panels
        // back.
        bottomContainer.postDelayed(this::slideInIfAtBottom, 1000L);
    }

    // Slides the panels back once the bottom container no longer has a bottom margin.
    private void slideInIfAtBottom() {
        if (((ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams()).bottomMargin > 0) {
            return;
        }
        slidePanelsIn();
    }

    private void finishSlideIn() {
        saveGiftChannelY(giftChannel);
        // topLayerListener is dereferenced without a null check, so it must be set whenever
        // expressionShowing is true.
        if (expressionShowing) {
            mainPanel.setVisibility(View.VISIBLE);
            topLayerListener.onBarrageToggled(false);
            expressionShowing = false;
        }
    }

    private void removeKeyboardListener() {
        if (barrageController != null) {
            barrageController.removeListener();
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(barrageController);
        }
    }

    /**
     * Dialogs that are released are also nulled, so later use creates new ones. Dismissed ones
     * keep their references. The red packet helper is disabled after its dialog closes.
     */
    private void dismissAllDialogs() {
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (guideDialog != null) guideDialog.release();

        if (liveDialog != null) {
            liveDialog.dismiss();
        }

        if (giftPanel != null) {
            giftPanel.release();
        }
        if (chatDialog != null) {
            chatDialog.dismiss();
        }
        if (dropdownMenu != null) {
            dropdownMenu.dismiss();
        }
        if (anchorDialog != null) {
            anchorDialog.dismiss();
        }
        if (redPacketHelper != null) {
            redPacketHelper.dismissDialog();
            redPacketHelper.setDisabled(true);
        }
        if (screenDialog != null) {
            screenDialog.cleanup();
        }
        if (followDialog != null) {
            followDialog.release();
            followDialog = null;
        }
        if (userDialog != null) {
            userDialog.release();
            userDialog = null;
        }
        if (taskDialog != null) {
            taskDialog.release();
            taskDialog = null;
        }
        if (quickRankDialog != null) {
            quickRankDialog.release();
            quickRankDialog = null;
        }
        if (fasterMsgDialog != null) {
            fasterMsgDialog.release();
            fasterMsgDialog = null;
        }
    }

    /**
     * Runs on the main thread, where the dialogs are dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        dismissAllDialogs();
    }

    private void showCashCount(long cashCount) {
        // getActivity is used for formatting, so call this only while attached. changeMicUser
        // checks getView and getActivity first.
        cashSpannable = new SpannableStringBuilder(getString(R.string.room_cash, TextFormatUtils.formatCount(getActivity(), cashCount)));
        bottomBar.setText(cashSpannable);
    }

    public void changeMicUser(RoomUser user) {
        if (getActivity() instanceof RoomActivity) {
            currentUser = null;
            RoomActivity activity = (RoomActivity) getActivity();
            activity.showUserVideo(user);
            // Sends the new idx together with the anchor still being watched. setWatchAnchorId
            // below must run after this call, or both ids would be the same.
            BaseSocket.getInstance().enterLiveRoom(user.getIdx(), mobileRoom.getWatchAnchorId());
            Logger.debug("song", "changeMicPhone  11");
            mobileRoom.setWatchAnchorId(user.getIdx());
            if (!mobileRoom.getRoom().isMobileRoom()) {
                nameText.setText(RoomManager.getRoomInfo().roomName);
                headFrame.setHeadFrame(R.drawable.icon_9158);
            } else {
                updateHeadFrame(user);
                nameText.setText(user.getNickname());
            }
            if (getView() != null && getActivity() != null) {
                showCashCount(user.getCashCount());
            }
            if (anchorPopup != null) {
                anchorPopup.setAnchorId(user.getIdx());
            }
            updateWatchAnchorIcon(user.getIdx());
            scheduleMobileRoomFollow();
        }
        // Runs even when the host is not a RoomActivity.
        updateListHeight();
    }

    private void updateListHeight() {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Mobile rooms get a fixed 230dp list. Other rooms fill the screen minus 222dp of fixed
        // bars and three quarters of the status bar, using integer division. Example at 3 px per
        // dp with a 72 px status bar: 2340 - (666 + 72*3/4) = 2340 - 720 = 1620 px.
        layoutParams.height = mobileRoom.getRoom().isMobileRoom() ? DensityUtil.dp2px(230.0F) :
                DensityUtil.screenHeight(getActivity()) - (DensityUtil.dp2px(50.0F) + DensityUtil.dp2px(42.0F) +
                        DensityUtil.dp2px(120.0F) + DensityUtil.getStatusBarHeight(getContext()) * 3 / 4 + DensityUtil.dp2px(10.0F));
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(RoomUser user) {
        // Ignored while live. Otherwise rank info for the new user is requested before the mic
        // switch.
        if (mobileRoom.isLive()) return;
        marqueeView.stop();
        BaseSocket.getInstance().requestAnchorRankInfo(mobileRoom.getRoom().getRoomId(), user.getIdx());
        changeMicUser(user);
        if (topLayerListener != null) {
            topLayerListener.onUserSelected(user);
        }
        EventTracker.getInstance().track(new ClickParam("room_mic_click"));
    }


    @Override
    public void onChatItemClick(RoomUser user, int position) {
        // Closes any open private chat dialog and drops its reference before the user info dialog
        // opens.
        if (dropdownMenu != null) {
            dropdownMenu.dismiss();
            dropdownMenu = null;
        }
        chatDialog = new UserInfoDialog(getActivity(), this, user, this, position);
        chatDialog.show();
        updateGiftLayoutHeight(UserInfoDialog.class.getSimpleName());
        hideBottomPanels();
    }

    @Override
    public void onMessagesRead() {
        refreshUnreadBadge();
    }

    /**
     * Refresh the unread message badge on the message button.
     */
    private void refreshUnreadBadge() {
        List<RoomUser> chatUserList = LocalCache.getInstance(getActivity()).getChatList();
        mobileRoom.setChatUserList(chatUserList);
        // The badge shows as soon as one user has unread messages. The count comes from a second
        // pass over the cache.
        for (RoomUser user : chatUserList) {
            if (user.getUnreadCount() != 0) {
                messageCountText.setVisibility(View.VISIBLE);
                messageCountText.setText(getUnreadTotalText());
                return;
            }
        }
        messageCountText.setVisibility(View.GONE);
    }

    private String getUnreadTotalText() {
        int total = 0;
        for (RoomUser user : LocalCache.getInstance(getActivity()).getChatList()) {
            total += user.getUnreadCount();
        }
        // The badge shows at most 9. For example, unread counts 3, 4 and 5 sum to 12 and display
        // "9".
        return String.valueOf(Math.min(total, 9));
    }

    /**
     * getViewLifecycleOwner requires the view to exist, so call this only between onCreateView and
     * onDestroyView. The observer goes away with the view.
     */
    private void observeMuteState() {
        LuckyWinHolder.getInstance().getEmptyState()
                .observe(getViewLifecycleOwner(), this::setMuteIconVisible);
    }

    private void setMuteIconVisible(Boolean isMuted) {
        // Unboxing a null value throws. The icon shows when the state is false.
        muteIcon.setVisibility(isMuted ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        showUserListDialog();
        refreshUnreadBadge();
    }

    @Override
    public void onGiftReceived(Gift gift) {
        // The user map is keyed by the idx as a string.
        RoomUser user = (RoomUser) mobileRoom.getUserIndexMap().get("" + gift.getFromUserIdx());
        if (user == null) {
            ToastUtils.showToast(getString(R.string.user_leave));
            return;
        }
        // With the main panel hidden, the sender is added as a mention in the input. Otherwise
        // their user dialog opens.
        if (mainPanel.getVisibility() == View.GONE) {
            recordButton.setVisibility(View.GONE);
            inputEdit2.setVisibility(View.VISIBLE);
            inputEdit2.insertUser(user);
            selectedUser = user;
        } else {
            showUserDialog(user.getIdx(), user);
        }
    }

    @Override
    public void setGiftChannel(GiftChannelLayout giftChannel) {
        this.giftChannel = giftChannel;
        // The channel's Y is saved before its animation starts.
        saveGiftChannelY(giftChannel);
        startGiftChannelAnimation(giftChannel);
    }

    @Override
    public void onBarrageClick(Barrage item) {
        RoomUser user = (RoomUser) mobileRoom.getUserIndexMap().get("" + item.getFromIdx());
        if (user == null) {
            // Full-server barrages still open the user dialog, with a null user, when the sender
            // is not in the map.
            if (item.isFullServer()) {
                showUserDialog(item.getFromIdx(), (RoomUser) null);
            } else {
                ToastUtils.showToast(getString(R.string.user_leave));
            }
            return;
        }
        showUserDialog(user.getIdx(), user);
    }

    @Override
    public void onBarrageAvatarClick(Barrage item) {
        // While live, avatar clicks only show a toast.
        if (mobileRoom.isLive()) {
            ToastUtils.showToast(getString(R.string.live_transfer));
            return;
        }

        // The input panels close and the main panel returns before the barrage is handed to
        // RoomActivity.
        bottomPanel.setVisibility(View.GONE);
        bottomPanel2.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        topLayerListener.onBarrageToggled(false);
        KeyboardUtils.hideKeyboard(inputEdit2);
        FragmentActivity activity = getActivity();
        if (activity instanceof RoomActivity) {
            ((RoomActivity) activity).onBarrageTransport(item);
        }
    }

    @Override
    public void onBarrageExpired(Barrage item) {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", item.getUrl());
        intent.putExtra("web_title", item.getTitle());
        intent.putExtra("web_type", "web_default");
        startActivity(intent);
    }

    @Override
    public void onUserDismissed(RoomUser user) {
        // The callback can arrive after detach, and nothing is shown then.
        if (getActivity() == null) return;
        enterView.showEnterUser(mobileRoom.getVipUsers(), mobileRoom.getWatchAnchorId());
    }

    @Override
    public void onUserShown(RoomUser user) {

        if (getActivity() == null) return;

        UserInfo userInfo = AppHolder.getInstance().userInfo;
        UserEnterInfo userEnterInfo = user.getEnterInfo();
        Chat chat = new Chat();
        String content;
        if (userEnterInfo.getToAnchorId() == userInfo.getIdx()) {
            content = getString(R.string.live_enter_for_you);
            chat.setUserEnterMsg(true);
            chat.setEnterForYou(true);
        } else if (userEnterInfo.getPreviousAnchorId() == userInfo.getIdx() &&
                userEnterInfo.getUserIdx() != userInfo.getIdx()) {
            content = getString(R.string.live_leave_you, user.getNickname());
        } else {
            content = getString(R.string.user_enter);
            chat.setUserEnterMsg(true);
            chat.setEnterForYou(false);
        }
        chat.setContent(content);
        chat.setFromUserIdx(user.getIdx());
        chat.setFromUserName(user.getNickname());

        chat.setFromLevel(user.getLevel());
        chat.setFromGrandLevel(user.getGrandLevel());
        chat.setnShortIdx(user.getGoodId());
        chat.setGuardType(user.getGuardType());
        chat.setGuardmedalname(user.getFansName());
        chat.setFansLevel(user.getFansLevel());
        chat.setAnchorIdx(user.getAnchorIdx());
        chat.setPaymedel(user.getfRecharge());
        chat.setnShortLevel(user.getnShortLevel());

        // Only entry messages are posted to the chat list.
        if (!chat.isUserEnterMsg()) {
            return;
        }

        // An entry message that is still the last chat is replaced, so consecutive entries show as
        // one line.
        Chat lastChat = mobileRoom.findLastChat();
        if (lastChat != null && lastChat.isUserEnterMsg()) {
            mobileRoom.removeChat(lastChat);
        }

        // The list is redrawn only when addChat reports the chat was added.
        if (mobileRoom.addChat(chat)) {
            refreshMessageList(adapterRef);
        }
    }

    @Override
    public void onUserClicked(RoomUser roomUser) {
        changeMicUser(roomUser);
        if (topLayerListener != null) {
            topLayerListener.onUserSelected(roomUser);
        }
    }

    @Override
    public void onMobileRoomChanged(MobileRoom mobileRoom) {
        // The parameter shadows the field. A null room is ignored, and nothing is dismissed.
        if (mobileRoom == null) return;

        // Closes the anchor popup and drops its adapter, so the next popup is built fresh.
        if (anchorPopup != null && anchorPopup.isShowing()) {
            anchorPopup.dismiss();
            if (adapter != null) {
                adapter.setData(null);
                adapter = null;

            }
            anchorPopup = null;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) activity;
            roomActivity.setPanelVisible(false);
            roomActivity.applyRoom(mobileRoom);
        }
        // This reads the mobileRoom field, not the parameter passed to this method.
        updateListHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventToMobileRoom event) {
        onMobileRoomChanged(event.getLiveRoom());
    }

    @Override
    public void showWatermark() {
        recyclerView.setVisibility(View.GONE);
        // Buttons disabled here are re-enabled in onScreenshot, not in hideWatermark.
        disableInputButtons();
        EventWatermark eventWatermark = new EventWatermark();
        eventWatermark.setShow(true);
        EventBus.a().d(eventWatermark);
    }

    @Override
    public void hideWatermark() {
        recyclerView.setVisibility(View.VISIBLE);
        EventWatermark eventWatermark = new EventWatermark();
        eventWatermark.setShow(false);
        EventBus.a().d(eventWatermark);
    }

    @Override
    public void onScreenshot(Bitmap bitmap, String screenshotPath) {
        // Only enableInputButtons is posted to the UI thread. getActivity must be non-null when
        // this callback fires.
        getActivity().runOnUiThread(this::enableInputButtons);
        screenDialog = new ScreenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("wb_screenshot", bitmap);
        bundle.putString("screenshot_path", screenshotPath);
        screenDialog.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().b();
        transaction.add(screenDialog, "ScreenDialogFragment");
        transaction.h();
    }

    @Override
    public void launchRedPacket2(String num) {
        // Integer.valueOf throws NumberFormatException for empty or non-numeric input.
        BaseSocket.getInstance().launchRedPacket(Integer.valueOf(num));
    }

    /**
     * Callbacks to the host. onBarrageToggled(false) is sent when the main panel is shown again.
     */
    public interface TopLayerListener {

        void onUserSelected(RoomUser user);

        void onBarrageToggled(boolean showing);

        void onRefresh();

        void onPanelClosed();

        void onFasterVisibilityChanged(boolean visible);

        void onBottomBarToggled(boolean visible);
    }

    /**
     * Opens the login dialog with loginRoom as its action. Result code 101 uses it for guests.
     */
    public void showRedPacketDialog() {
        LoginDialogUtil.INSTANCE.initDialog(this.getChildFragmentManager(),
                LoginDialogUtil.INSTANCE::loginRoom);
    }
}
