package com.tg.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.entity.Chat;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.RoomActionListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.RoomChatAdapter;
import com.tg.live.ui.adapter.VoiceRoomUserAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.SlideSwitch;
import com.tg.live.ui.view.SpaceItemDecoration;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.util.BarrageHelper;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.ToastUtils;
import java.lang.ref.WeakReference;

public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener, RoomActionListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageHelper.BarrageListener, DrawerAdapter.OnUserClickListener, RoomChatAdapter.OnItemListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {
    public static final int MSG_WHAT_41 = 41;
    public static final int MSG_WHAT_42 = 42;
    public static final int MSG_WHAT_43 = 43;
    public static final int MSG_WHAT_44 = 44;
    public static final int MSG_WHAT_45 = 45;
    public static final int MSG_WHAT_1 = 1;
    public static final int MSG_WHAT_2 = 2;
    public static final int MSG_WHAT_3 = 3;
    public static final int MSG_WHAT_4 = 4;
    public static final int MSG_WHAT_5 = 5;
    public static final int MSG_WHAT_6 = 6;
    public static final int MSG_WHAT_8 = 8;
    public static final int MSG_WHAT_9 = 9;
    public static final int MSG_WHAT_24 = 24;
    protected View contentView;
    public RelativeLayout mainPanel;
    public boolean expressionShowing;
    public int accompanyIndex;
    public TopLayerListener topLayerListener;
    private FrameLayout bottomContainer;
    private ConstraintLayout bottomPanel;
    private View rootView;
    private TextView giftLayoutAnchor;
    private QuickGiftLayout quickGiftLayout;
    private CountDownTimer hideTimer;
    private MobileRoom mobileRoom;
    private VoiceRoomUserAdapter roomUserAdapter;
    private MessageListAdapter messageAdapter;
    private RecyclerView recyclerView;
    private ListView listView;
    private AudioRecordButton recordButton;
    private AtEditText inputEdit2;
    private SlideSwitch slideSwitch;
    private TextView barrageCountText;
    private WeakReference<Activity> activityRef;
    private RoomStickerInfo stickerInfo;

    private boolean listsInitialized;
    private int flagIndex;
    private boolean scrolledUp;

    private RoomUser currentUser;
    private RoomUser selectedUser;

    private UserDialogFragment userDialog;
    private ShareDialog liveDialog;
    private GiftPanelDF giftPanel;
    private ConstraintLayout anchorLayout;
    


    @Override
    public void showRoomDiscount(String roomActivityPic, double discount_info) {
        RoomDiscountFragment room_discount = new RoomDiscountFragment();
        Bundle args = new Bundle();
        args.putString("room_discount",roomActivityPic);
        args.putDouble("discount_info",discount_info);
        room_discount.setArguments(args);
        room_discount.display(getChildFragmentManager());
    }

    /**
     * Sends the typed or picked text as public chat, or as one of the types chosen by
     * accompanyIndex when the switch is on. Empty input does nothing.
     */
    private void sendInputText(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String inputText = inputEdit2.getText().toString().trim();
        // Prepends the edit box text unless input already contains it. Edit box "hi" plus input
        // "ok" gives "hiok", while input "hi there" stays as is. An empty edit box leaves input
        // unchanged, since every string contains "".
        String text = !input.contains(inputText) ? inputText + input : input;

        if (text.trim().length() == 0) {
            return;
        }
        if (slideSwitch.isChecked()) {
            // When the user is not the watched anchor, the merged text is sent. The watched anchor
            // sends input alone.
            if (mobileRoom.getWatchAnchorId() != AppHolder.getInstance().getUserIdx()) {
                input = text;
            }
            // This is the same 40-character limit sendChatMessage enforces. Checking here stops
            // before a chat type is picked.
            if (input.length() > 40) {
                ToastUtils.showToast(getString(R.string.msg_content));
                return;
            }
            // accompanyIndex 1, 2 and 3 map directly to chatType 1, 2 and 3. Any other value sends
            // nothing.
            if (accompanyIndex == 1) {
                sendChatMessage(input, 1, null);
                setRoomBarrageHint("100");
            } else if (accompanyIndex == 2) {
                sendChatMessage(input, 2, null);
            } else if (accompanyIndex == 3) {
                sendChatMessage(input, 3, null);
            }
        } else {
            sendChatMessage(text, 0, null);
        }
    }

    public void sendChatMessage(String message, int chatType, RoomUser wihsper) {
        if (message.length() > 40) {
            ToastUtils.showToast(getString(R.string.msg_content));
            return;
        }
        // Private messages skip mention stripping and the forbid-public-chat check.
        if (chatType != 4) {
            String mAtPrefix = this.selectedUser != null ? "@" + this.selectedUser.getNickname() + "," : null;
            if (this.selectedUser != null) {
                if (message.startsWith(mAtPrefix)) {
                    message = message.replace(mAtPrefix, "");
                }
            }
            if (this.mobileRoom.isForbidPublicChat()) {
                // While public chat is forbidden, only users with leader level 40 or higher may
                // send types 0 to 3.
                if (RoomManager.getUserInfo().getLeader() < 40) {
                    ToastUtils.showToast(getString(R.string.room_can_not_talk));
                    return;
                }
            }
        }

        // Tested after the mention is removed, so a message that was only "@nick," is rejected
        // here.
        if (message.length() == 0) {
            ToastUtils.showToast(getString(R.string.room_can_not_send_empty_message));
            return;
        }

        // Resolves the recipient. selectedUser wins. With no whisper target, or one whose idx is
        // 0, it falls back to the watched anchor. Otherwise toUserIdx stays 0 and user stays
        // wihsper.
        int toUserIdx = 0;
        String toUserName = null;
        RoomUser user = wihsper;
        int isMobileRoom = 1;
        if (this.selectedUser != null) {
            toUserName = selectedUser.getNickname();
            toUserIdx = selectedUser.getIdx();
            user = selectedUser;
            isMobileRoom = selectedUser.nPlatForm;
        } else if (wihsper == null || wihsper.getIdx() == 0) {
            RoomUser anchor = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
            if (anchor != null) {
                toUserName = anchor.getNickname();
                toUserIdx = mobileRoom.getWatchAnchorId();
                // Sending to oneself as anchor is addressed as idx 0.
                toUserIdx = toUserIdx == AppHolder.getInstance().getUserIdx() ? 0 : toUserIdx;
                isMobileRoom = anchor.nPlatForm;
                user = anchor;
            }
        }

        if (chatType == 4) {
            if (user == null) {
                return;
            }
            // Line MB rooms pass a platform, falling back to the resolved platform when the user's
            // own nPlatForm is 0.
            if (RoomManager.getInstance().isLineMBRoom()) {
                BaseSocket.getInstance().sendPhoneChatMB(1, message, user.getIdx(), user.nPlatForm != 0 ? user.nPlatForm : isMobileRoom);
                return;
            }
            // The current room entry is preferred for clientType. The passed-in user is used when
            // that user is no longer listed.
            RoomUser roomUser = mobileRoom.getRoomUserWithId(user.getIdx());
            if (roomUser == null) {
                roomUser = user;
            }
            // Client types 2 and 3 take the phone chat path. Every other type gets the
            // full-profile message.
            if (roomUser.getClientType() != 2 && roomUser.getClientType() != 3) {
                BaseSocket.getInstance().sendMessage(user.getIdx(), user.getNickname(), user.getPhoto(), user.getSex(), user.getLevel(), user.getGrandLevel(), user.getIsStart(), message);
            } else {
                BaseSocket.getInstance().sendPhoneChat(1, message, roomUser.getIdx());
            }
            return;
        }

        if (chatType == 1) {
            if (RoomManager.getInstance().isLineMBRoom()) {
                BaseSocket.getInstance().sendPhoneChatMB(2, message, toUserIdx, isMobileRoom);
            } else {
                BaseSocket.getInstance().sendPhoneChat(2, message, toUserIdx);
            }
        } else if (chatType == 0) {
            if (RoomManager.getInstance().isLineMBRoom()) {
                BaseSocket.getInstance().sendPhoneChatMB(0, message, toUserIdx, isMobileRoom);
            } else {
                BaseSocket.getInstance().sendPhoneChat(0, message, toUserIdx);
            }
        } else if (chatType == 2) {
            RoomManager.getInstance().sendHornChat2(RoomManager.getUserInfo().getNick(), toUserName, RoomManager.getUserInfo().getIdx(), message, AppHolder.currentRoom.getRoomId(), RoomManager.getUserInfo().getLevel());
        } else if (chatType == 3) {
            // sendTransfer takes 1 for a mobile room and 0 otherwise.
            int m = AppHolder.currentRoom.isMobileRoom() ? 1 : 0;
            BaseSocket.getInstance().sendTransfer(m, message, toUserIdx, RoomManager.getUserInfo().getLevel());
        }


    }


    private void initLists() {
        // Set before the views are looked up.
        listsInitialized = true;
        recyclerView = rootView.findViewById(R.id.recycler_room_user);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.b(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength(50);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));
        roomUserAdapter = new VoiceRoomUserAdapter(getActivity(), mobileRoom);
        recyclerView.setAdapter(roomUserAdapter);
        roomUserAdapter.setOnUserClickListener(this::onRoomUserClick);

        listView = rootView.findViewById(R.id.recycler_message);
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setFadingEdgeLength(50);
        messageAdapter = new MessageListAdapter(mobileRoom);
        listView.setAdapter(messageAdapter);

        // Only non-mobile rooms get a fixed message list height: screen height minus 50+22+120+10
        // dp and three quarters of the status bar. At density 3 on a 1920 px screen with a 72 px
        // status bar, that is 1920 - (606 + 54) = 1260 px.
        if (!mobileRoom.getRoom().isMobileRoom()) {
            int bottom = DensityUtil.getScreenHeight((Context) getActivity()) - (DensityUtil.dpToPx(50.0F) + DensityUtil.dpToPx(22.0F) + DensityUtil.dpToPx(120.0F) + DensityUtil.getStatusBarHeight(getContext()) * 3 / 4 + DensityUtil.dpToPx(10.0F));
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = bottom;
            listView.setLayoutParams(params);

        }
        messageAdapter.setItemChildClickListener(this::onChatItemClick);
        if (barrageCountText.getVisibility() == View.VISIBLE) {
            listView.setSelection(listView.getBottom());
            scrolledUp = false;
            barrageCountText.setVisibility(View.GONE);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // count is the public chat list size. It assumes the list adapter shows that same
                // list.
                int count = mobileRoom.getPublicChatList().size();
                int lastVisibleItem = view.getLastVisiblePosition();
                // At the last item, new messages auto-scroll and the unread counter resets, with
                // flagIndex = count meaning everything has been seen.
                if (view.getLastVisiblePosition() == count - 1) {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    scrolledUp = false;
                    barrageCountText.setVisibility(View.GONE);
                    flagIndex = count;
                } else {
                    // Scrolled up, so new messages must not pull the list down. flagIndex only
                    // grows, holding one past the furthest position seen. With count 30 and the
                    // last visible position 19, flagIndex becomes 20 and 10 are unread.
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                    scrolledUp = true;
                    lastVisibleItem++;
                    if (lastVisibleItem > flagIndex) {
                        flagIndex = lastVisibleItem;
                    }
                    // messages that arrived below the last one the user has seen
                    int contentCount = count - flagIndex;
                    if (contentCount > 0) {
                        barrageCountText.setText(getString(R.string.num, contentCount));
                    }
                }

                if (!scrolledUp) {
                    // The emoji autoplay only runs at the bottom, and only when the last child
                    // view really shows the last item: first + visible - 1 == last.
                    if (lastVisibleItem >= 0 && lastVisibleItem == totalItemCount - 1) {
                        View v = null;
                        if (visibleItemCount > 0) {
                            v = listView.getChildAt(visibleItemCount - 1);
                            firstVisibleItem += visibleItemCount;
                        }
                        if (v != null && firstVisibleItem - 1 == lastVisibleItem) {
                            EmojiWebpView svgaImageView = v.findViewById(R.id.iv_svga);
                            if (svgaImageView != null) {
                                Chat chat = mobileRoom.findLastChat();
                                // isPlay is checked, and playEmojiOnce sets it, so repeated scroll
                                // callbacks start the animation once per chat.
                                if (chat != null && chat.isEmoji() && !chat.getEmoji().isPlay()) {
                                    // A 100 ms delay lets the row finish laying out before the
                                    // emoji starts.
                                    listView.postDelayed(() -> {
                                        playEmojiOnce(chat, svgaImageView);
                                    }, 100);

                                }
                            }
                        }

                    }

                }
            }

            private void playEmojiOnce(Chat chat, EmojiWebpView svgaImageView) {
                chat.getEmoji().setStatic(false);
                chat.getEmoji().setPlay(true);
                svgaImageView.showEmoji(chat.getEmoji());
            }
        });

        setupTalkButtons();

    }

    private void onRoomUserClick(View view, RoomUser user) {
        // The input panel is closed before the user dialog opens, with expressionShowing set
        // first.
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            expressionShowing = true;
            hideInputPanels();
        }
        showUserDialog(user.getIdx(), user);
    }


    private void onChatItemClick(int viewId, int position) {
        // position indexes the public chat list directly.
        Chat chat = (Chat) mobileRoom.getPublicChatList().get(position);
        switch (viewId) {
            case R.id.go_attend:
                if (chat.isNewAttend()) {
                    showLiveRemind();
                }
                break;
            case R.id.rl_message_bg:
                // The URL opens in addition to, not instead of, the red packet and other branches
                // below.
                if (!TextUtils.isEmpty(chat.getUrl())) {
                    WebActivity.start(getActivity(), chat.getUrl());
                }
                if (chat.isRedPacket()) {
                    BaseSocket.getInstance().openRedPacketInfo(chat.getRedPacketIndex());
                } else if (chat.isShareCash()) {
                    if (bottomPanel.getVisibility() == View.VISIBLE) {
                        expressionShowing = true;
                        hideInputPanels();
                    }
                    EventTracker.getInstance().track(new ClickParam("room_sharemetoo_click"));
                    showAnchorDialog2();
                } else if (chat.getChatType() == 1) {
                    showOpenGuardDialog();
                } else {
                    // A chat with no sender index has no user to open.
                    if (chat.getFromUserIdx() == 0) {
                        return;
                    }
                    RoomUser user = (RoomUser) mobileRoom.getUserIndexMap().get("" + chat.getFromUserIdx());
                    if (user == null) {
                        ToastUtils.showToast(getString(R.string.user_leave));
                        return;
                    }
                    // With the main panel gone, tapping a sender turns into an @-mention in the
                    // input. selectedUser then drives mention stripping and the recipient in
                    // sendChatMessage.
                    if (mainPanel.getVisibility() == View.GONE) {
                        recordButton.setVisibility(View.GONE);
                        inputEdit2.setVisibility(View.VISIBLE);
                        inputEdit2.setAtUser(user);
                        this.selectedUser = user;
                    } else {
                        showUserDialog(user.getIdx(), user);
                    }
                }

                break;
            default:
                break;
        }
    }


    public void sendMicOrderClick() {
        // Tracked only for mobile rooms.
        if (mobileRoom.getRoom().isMobileRoom()) {
            EventTracker.getInstance().track(new ClickParamType("room_call_mic_order", "click"));
        }

    }



    /**
     * Moves the quick gift layout back above bottomContainer, but only while it is visible, and
     * hides the anchor text.
     */
    private void hideQuickGift() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 30, 20);
        if (quickGiftLayout != null) {
            if (quickGiftLayout.getVisibility() == View.VISIBLE) {
                quickGiftLayout.setLayoutParams(params);
            }
        }

        giftLayoutAnchor.setVisibility(View.GONE);
    }

    private void showQuickGiftHint() {
        // Single 5-second run. The interval equals the duration, so onFinish is the only useful
        // callback, and it puts the layout back.
        hideTimer = new CountDownTimer(5 * 1000, 5 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                hideQuickGift();
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
            }
        }.start();

        giftLayoutAnchor.setVisibility(View.VISIBLE);
        // While the hint shows, the quick gift layout sits above giftLayoutAnchor instead of
        // bottomContainer.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE, giftLayoutAnchor.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 30, 20);
        if (quickGiftLayout != null) {
            if (quickGiftLayout.getVisibility() == View.VISIBLE) {
                quickGiftLayout.setLayoutParams(layoutParams);
            }
        }
    }


    private void hideBottomPanels() {
        listView.setVisibility(View.INVISIBLE);
        barrageCountText.setVisibility(View.GONE);
        mainPanel.setVisibility(View.INVISIBLE);
        if (quickGiftLayout != null) {
            quickGiftLayout.setVisibility(View.INVISIBLE);
        }
        // anchorLayout is hidden only when no share dialog is open and the room is not a mobile
        // room. showAnchorDialog2 sets liveDialog first, so it stays visible there.
        if (liveDialog == null) {
            if (!mobileRoom.getRoom().isMobileRoom()) {
                anchorLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (topLayerListener != null) {
            // true means the bottom panels were hidden.
            topLayerListener.onBarrageToggled(true);
        }
    }

    private void showBottomPanels() {
        listView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 30, 20);
        refreshMessageList(messageAdapter);
        mainPanel.setVisibility(View.VISIBLE);
        if (topLayerListener != null) {
            topLayerListener.onBarrageToggled(false);
        }
        // Clearing liveDialog lets the next hideBottomPanels hide anchorLayout again.
        liveDialog = null;
        if (quickGiftLayout != null) {
            // The quick gift layout returns only if it has progress left.
            if (quickGiftLayout.getCurrentProgress() > 0) {
                quickGiftLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public void showGiftPanel(boolean isAnchor, int giftIndex, int giftCount) {
        // Tourists get the login dialog instead of the gift panel.
        if (LoginDialogUtil.INSTANCE.getIsTourists()){
                LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::goLogin);
                return;
            }
        // Asking for the anchor, or having no chosen user, targets the watched anchor. Otherwise
        // the last user picked stays the target.
        if (isAnchor || currentUser == null) {
            currentUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        }
        if (currentUser == null) {
            ToastUtils.showToast(getString(R.string.select_gift_user));
            return;
        }
        giftPanel = GiftPanelDF.newInstanceWithType(currentUser, giftIndex, giftCount);
        giftPanel.setSendListener((GiftDrawListener) this);
        // Bottom panels are hidden only if the panel was actually shown.
        if (giftPanel.showSafely(getChildFragmentManager())) {
            hideBottomPanels();
        }
        updateGiftLayoutHeight(GiftPanelDF.class.getSimpleName());
    }

    public void openGiftPanel(boolean isAnchor) {
        showGiftPanel(isAnchor, 0, 0);

    }

    public void showAnchorDialog2() {

        RoomUser roomUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        if (roomUser == null) {
            return;
        }
        // liveDialog must be set before hideBottomPanels so anchorLayout stays visible behind the
        // share dialog.
        liveDialog = new ShareDialog(getActivity(), mobileRoom, 1, null, null, mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getPhoto(), null, 3);
        liveDialog.setShareUrl((String) null);
        liveDialog.show();
        liveDialog.setListener(this);
        updateGiftLayoutHeight(ShareDialog.class.getSimpleName());
        hideBottomPanels();
        hideQuickGift();
    }

    public void showUserDialogById(int idx) {
        RoomUser roomUser = mobileRoom.getRoomUserWithId(idx);
        showUserDialog(idx, roomUser);
    }

    public void showUserDialog(int idx, RoomUser roomUser) {
        if (LoginDialogUtil.INSTANCE.getIsTourists()){
                LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::goLogin);
                return;
            }
        RoomUser watchAnchor = mobileRoom.getAnchorWithId(idx);
        // Anchors and PC-list users get the anchor dialog. It is marked not current only for a
        // different anchor while the room is not live.
        boolean isCurrentAnchor = true;
        if (watchAnchor != null || mobileRoom.isInPcList(idx)) {
            if (idx != mobileRoom.getWatchAnchorId()) {
                if (!mobileRoom.isLive()) {
                    isCurrentAnchor = false;
                }
            }
            showAnchorOrUserDialog(idx, isCurrentAnchor);
        } else {

            // An open gift panel is dismissed first so the user dialog is not stacked on it.
            if (giftPanel != null) {
                if (giftPanel.isDialogShowing()) {
                    giftPanel.dismissPanel();
                }
            }
            // No second user dialog is created while one is held.
            if (userDialog != null) {
                return;
            }
            if (roomUser != null) {
                if (roomUser.isGuest()) {
                    ToastUtils.showResToast(R.string.no_info);
                    return;
                }
            }
            // The caller's own room entry is required for "dialog_me". Without it no dialog opens.
            RoomUser meUser = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
            if (meUser == null) {
                return;
            }
            userDialog = new UserDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_idx", idx);
            args.putSerializable("dialog_user", roomUser);
            args.putInt("dialog_me", meUser.getLed());
            args.putSerializable("dialog_user_list", mobileRoom);
            // "dialog_is_room" is set only when the user is known in the room.
            if (roomUser != null) {
                args.putBoolean("dialog_is_room", true);
            }
            userDialog.setArguments(args);
            userDialog.setListener((UserActionListener) this);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(userDialog, "dialog_user_fragment");
            transaction.h();
        }
    }

    private void showAnchorOrUserDialog(int idx, boolean isCurrentAnchor) {
        RoomUser hist = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(idx));
        // With the gift panel open, tapping an anchor retargets the gift instead of opening a
        // dialog.
        if (hist != null && giftPanel != null) {
            if (giftPanel.isDialogShowing()) {
                currentUser = hist;
                giftPanel.setUser(hist);
                return;
            }
        }
        if (userDialog != null) {
            // A user dialog with no Dialog yet does not block. Only one that is showing does.
            if (userDialog.getDialog() == null) {
            } else if (userDialog.getDialog().isShowing()) {
                return;
            }
        }

        RoomUser meUser = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (meUser == null) {
            return;
        }


        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        // hist may be null when idx is not in the user map.
        args.putSerializable("dialog_user", hist);
        args.putBoolean("dialog_anchor", true);
        args.putBoolean("dialog_is_current_anchor", isCurrentAnchor);
        args.putInt("dialog_me", meUser.getLed());

        args.putBoolean("dialog_is_pc", mobileRoom.isInPcList(idx));
        args.putBoolean("dialog_is_room", true);
        showDialog(args);
    }



    public interface TopLayerListener {
        void onUserSelected(RoomUser user);

        /**
         * true when the bottom panels were hidden, false when shown again.
         */
        void onBarrageToggled(boolean on);

        void onRefresh();

        void onFasterVisibilityChanged(boolean visible);

        void onBottomBarToggled(boolean show);

        void onPanelClosed();
    }


}
