package com.tg.live.ui.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BarrageData;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.base.ResultCallback;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.cache.LocalCache;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.HandGiftListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftCache;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.Chat;
import com.tg.live.entity.FreeRoomBarrage;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.MyCompany;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.SuperManageBox;
import com.tg.live.entity.ThreeHourRank;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.socket.AdminToUserMsg;
import com.tg.live.util.SpUtil;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.BarrageHelper;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.RoomUserUtil;
import com.tg.live.net.LiveApi;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.VoiceRoomUserAdapter;
import com.tg.live.ui.adapter.ItemAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.view.AnchorPopup;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.MarqueeView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.StickerConstrainLayout;
import com.tg.live.ui.view.StickerUserShowConstrainLayout;
import com.tg.live.ui.view.UserInfoDialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The top layer fragment for the live room.
 */
public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener,
        HandGiftListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener,
        BarrageHelper.BarrageListener, DrawerAdapter.OnUserClickListener, ItemAdapter.ChildClickListener,
        FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener,
        QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener,
        PrivateChatDialog.PrivateChatListener {

    public static final int MAX_BARRAGE_ROWS = 38;

    public static final int REQUEST_CODE_44 = 44;

    public static final int ACTION_KICK_OUT = 1;

    public static final int ACTION_REQUEST_PHONE = 2;

    public static final int ACTION_ADD_ADMIN = 3;

    public static final int ACTION_FORBID_TALK = 4;

    public static final int ACTION_SET_MAIN_MIC = 5;

    public static final int ACTION_OFF_LIVE = 6;

    public static final int DIALOG_TYPE_REPORT = 8;

    public static final int MODE_FREE = 9;

    public static final int DIALOG_TYPE_MUTE = 12;

    public static final int TYPE_TWENTY_SIX = 26;

    public RelativeLayout mainPanel;

    private MarqueeView marqueeView;

    private TextView hornContentText;

    protected StickerConstrainLayout stickerConstrainLayout;

    protected StickerUserShowConstrainLayout stickerUserLayout;

    public TopLayerListener topLayerListener;


    private GuideDialogFragment guideDialog;

    private SuperManageFragment superManageFragment;

    private UserDialogFragment userDialog;

    private View rootView;

    private ImageView actionButton;

    private CustomView customView;

    private UserInfoDialog chatDialog;

    private PrivateChatDialog dropdownMenu;

    private TextView nameText;

    private AudioRecordButton recordButton;

    private TextView followCountText;

    private TextView anchorCountText;

    private ShowFullEnterView enterView;

    private RecyclerView recyclerView;

    private QuickGiftLayout quickGiftLayout;

    private TextView userCountText;

    private HeadFrameView headFrame;

    private RelativeLayout accompanyLayout;

    private LinearLayout linearContainer;

    private GiftControlLayout giftControl;

    public int currentInputType;
    private VoiceRoomUserAdapter roomUserAdapter;
    private MessageListAdapter adapterRef;
    private AtEditText inputEdit2;
    public ImageView iconImage;
    private View bottomPanel2;
    private Button sendButton;
    private ImageView anchorGuardIcon;
    View bottomView;

    private MobileRoom mobileRoom;

    public boolean expressionShowing;

    private int peopleCount;
    private WeakReference<Activity> activityRef;
    private AnchorPopup anchorPopup;
    private boolean isLiveState;
    /**
     * A value of 0 means no cash baseline has been recorded yet. Events 3 and 7 both update it.
     */
    private long lastCashCount;
    private ConstraintLayout bottomPanel;
    private boolean firstRun = true;

    /**
     * Alternates between 0 and 1 to pick which of the two floating cash labels plays the next
     * animation.
     */
    private int animationIndex;
    private List<MyCompany> companySeatList = new ArrayList<>();
    private RoomStickerInfo stickerInfo;
    private FreeRoomBarrage freeBarrage = new FreeRoomBarrage();
    private Handler mainHandler = new Handler();

    /**
     * Passed to PrivateChatDialog when the user list opens. A system private message sets it to 2.
     */
    private int currentCount = 0;

    Runnable pendingRunnable;

    public interface TopLayerListener {

        void onRefresh();

        void onBottomBarToggled(boolean barShow);

        void onPanelClosed();

        void onBarrageToggled(boolean width);

        void onFasterVisibilityChanged(boolean show);

        void onUserSelected(RoomUser user);

    }

    @Override
    public void showUserDialogFragment(Bundle args) {
        userDialog = new UserDialogFragment();
        userDialog.setArguments(args);
        userDialog.setActionListener((UserActionListener) this);
        // Uses the activity's fragment manager, so getActivity() must be non-null here.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(userDialog, "dialog_user_fragment");
        transaction.h();
    }

    /**
     * 显示关注任务状态
     */
    private void updateWatchAnchorIcon(int curAnchorId) {
        if (mobileRoom == null || anchorGuardIcon == null) {
            return;
        }
        FollowManager followManager = FollowManager.getInstance();
        // Acts only for a non-zero id that matches the currently watched anchor. Any other id
        // leaves the icon unchanged.
        if (curAnchorId != 0 && curAnchorId == mobileRoom.getWatchAnchorId()) {
            //主播关注自己的直播间
            if (AppHolder.getInstance().getUserIdx() == curAnchorId) {
                handleEvent(4, null);
                return;
            }
            anchorGuardIcon.setVisibility(View.VISIBLE);
            boolean isFollow = followManager.isFollowed(mobileRoom.getWatchAnchorId());
            // The follow icon takes priority when the anchor is in the room and not yet followed.
            // The guard icon shows only when the room-wide user map gives the anchor a level above
            // 0, and otherwise the icon is hidden.
            if (mobileRoom.getRoomUserWithId(curAnchorId) != null && !isFollow) {
                anchorGuardIcon.setImageResource(R.drawable.follow_anchor);
            } else if (RoomManager.getInstance().mapUserList.get(String.valueOf(curAnchorId)) != null
                    && RoomManager.getInstance().mapUserList.get(String.valueOf(curAnchorId)).getnAnchorLevel() > 0) {
                anchorGuardIcon.setImageResource(R.drawable.open_guard);
            } else {
                anchorGuardIcon.setVisibility(View.GONE);
            }

            // The tag holds the anchor id the guard countdown was last scheduled for, and 0 means
            // none. Comparing against it keeps repeated refreshes for the same followed anchor
            // from restarting the countdown. The tag must stay an Integer for this cast, which
            // both setTag calls here keep true.
            int tagAnchorId = anchorGuardIcon.getTag() == null ? 0 : (int) ((anchorGuardIcon.getTag()));
            if (isFollow) {
                if (mobileRoom.getWatchAnchorId() != tagAnchorId) {
                    scheduleGuardTimer();
                }
            } else {
                // Unfollowing clears the tag to 0, so following again later schedules a fresh
                // countdown.
                cancelGuardTimer();
                anchorGuardIcon.setTag(0);
            }
        }
    }

    /**
     * Does nothing when the watched anchor is not in the anchor list. The remind dialog appears
     * only after the follow request succeeds.
     */
    private void showLiveRemind() {
        int anchorId = mobileRoom.getWatchAnchorId();
        RoomUser anchor = mobileRoom.getAnchorWithId(anchorId);
        if (anchor == null) {
            return;
        }

        LiveApi.followUser2(anchorId, 1).d(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LiveRemindDialogFragment.newInstance(anchor).a(getChildFragmentManager(), LiveRemindDialogFragment.class.toString());
            }
        });
    }

    private Runnable guardRunnable;

    /**
     * Starts the countdown only if the watched anchor is in the user index map with an anchor
     * level above 0, and the current user is in the map with guard type 0. Otherwise it returns
     * without touching the tag or any pending post.
     */
    private void scheduleGuardTimer() {
        RoomUser anchor = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(mobileRoom.getWatchAnchorId()));
        if (anchor == null || anchor.getAnchorLevel() <= 0) {
            return;
        }
        RoomUser self = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (self == null) {
            return;
        }

        if (self.getGuardType() != 0) {
            return;
        }

        // The runnable is built once and keeps the self captured on that first call. Later calls
        // only remove the pending post and repost it, so at most one countdown is queued at a
        // time.
        if (guardRunnable != null) {
            mainHandler.removeCallbacks(guardRunnable);
        } else {
            guardRunnable = () -> sendJoinFanGroupChat(self);
        }
        // The tag is set before posting, so the next updateWatchAnchorIcon for the same anchor
        // sees it and does not reschedule.
        anchorGuardIcon.setTag(mobileRoom.getWatchAnchorId());
        // 倒计时3分钟
        mainHandler.postDelayed(guardRunnable, 3 * 60 * 1000L);
    }

    /**
     * Runs when the countdown fires. The user is looked up again at that moment, and the chat
     * entry is skipped if the user is present and self now carries a guard type.
     */
    private void sendJoinFanGroupChat(RoomUser self) {
        RoomUser user = (RoomUser) mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (user != null && self.getGuardType() != 0) {
            return;
        }

        Chat msg = new Chat();
        msg.setChatType(1);
        msg.setContent("加入粉丝团");
        // The message list refreshes only when addChat reports that the entry was added.
        if (mobileRoom.addChat(msg)) {
            handleEvent(4, msg);
        }
    }

    /**
     * Only removes the pending post. The runnable is kept for reuse and the tag is left as it is.
     */
    private void cancelGuardTimer() {
        if (guardRunnable != null) {
            mainHandler.removeCallbacks(guardRunnable);
        }
    }

    /**
     * The dialog gets the current chat user list, the watched anchor and currentCount at the
     * moment it opens. Later changes reach it only through onNewMessage.
     */
    private void showUserListDialog() {
        dropdownMenu = new PrivateChatDialog(getActivity(), this, mobileRoom.getChatUserList(), mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()), currentCount, true);
        dropdownMenu.setListener(this);
        dropdownMenu.show();
        updateGiftLayoutHeight(PrivateChatDialog.class.getSimpleName());
        hideBottomPanels();
    }

    /**
     * Dispatches room events by numeric code. Nothing runs once the fragment is detached from its
     * activity or while isLiveState is false. Each branch casts data to the type it expects, so a
     * caller must pass that exact type or the cast throws.
     */
    public void handleEvent(int event, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (!isLiveState) {
            return;
        }
        if (event == 1) {
            if (!mobileRoom.getRoom().isMobileRoom()) {
                nameText.setText(RoomManager.getInstance().roomName);
                headFrame.setHeadFrame(R.drawable.icon_9158);
            } else {
                nameText.setText(mobileRoom.getRoom().getTitle());
                headFrame.loadHead(0, false, mobileRoom.getRoom().getIcon(), R.drawable.icon_9158);
            }
        } else if (event == 3) { // 立即刷新主播头像等基本信息
            if (anchorPopup != null) {
                anchorPopup.setWatchAnchorId(mobileRoom.getWatchAnchorId());
                anchorCountText.setText(R.string.anchor_count);//主播人数
            }

            RoomUser user = null;
            List<RoomUser> anchorList = mobileRoom.getAnchorList();
            for (RoomUser anchor : anchorList) {
                if (anchor.getIdx() == mobileRoom.getWatchAnchorId()) {
                    user = anchor;
                    break;
                }
            }

            if (user != null) {
                String photoStr;
                if (user.getPhoto() != null && user.getPhoto().length() > 0) {
                    photoStr = user.getPhoto();
                } else {
                    photoStr = getContext().getPackageName();
                }

                if (!mobileRoom.getRoom().isMobileRoom()) {
                    nameText.setText(RoomManager.getInstance().roomName);
                    headFrame.setHeadFrame(R.drawable.icon_9158);
                } else {
                    updateHeadFrame(user);
                    nameText.setText(user.getNickname());
                }

                // This resets the baseline used by event 7, so the next cash change is measured
                // from the watched anchor's current count.
                if (getView() != null && getActivity() != null) {
                    showCashCount(user.getCashCount());
                    lastCashCount = user.getCashCount();
                }

                BaseSocket.getInstance().requestAnchorRankInfo(mobileRoom.getRoom().getRoomId(), user.getIdx());
            }
        } else if (event == 4) {//刷新聊天消息列表
            refreshMessageList(adapterRef);
        } else if (event == 2) {//刷新观众列表
            recyclerView.getAdapter().notifyDataSetChanged();

            if (mobileRoom != null) {
                userCountText.setText(String.valueOf(RoomUserUtil.Companion.countUsers(mobileRoom.getRoomUserList())));
            }
        } else if (event == 20) {
            // data must be a non-null Integer, because unboxing a null throws here.
            peopleCount = (Integer) data;
            if (getActivity() != null) {
                followCountText.setText(getActivity().getString(R.string.room_people, peopleCount));
            }
        } else if (event == 15) {//走马灯消息
            // A new marquee text is dropped while the horn text is non-empty. Only an empty field
            // takes the new content.
            if (TextUtils.isEmpty(hornContentText.getText().toString())) {
                hornContentText.setText(data.toString());
            }
        } else if (event == 31) {
            if (data == null) {
                return;
            }
            UserInfo user = (UserInfo) data;
            AlertDialogHelper.getInstance().showConfirmDialog(
                    getActivity(),
                    getString(R.string.room_be_stop_talk, user.getNick()),
                    getString(R.string.room_barrage_talk),
                    getString(R.string.room_barrage_sure),
                    () -> showBarrageInput());
        } else if (event == 6) {
            Chat chat = (Chat) data;
            //用户是否在和这个人聊天
            Boolean isChatUserDialoged = false;
            if (chatDialog != null && chatDialog.isShowing() && (chatDialog.getTargetUser().getIdx() == chat.getFromUserIdx() || chatDialog.getTargetUser().getIdx() == chat.getToUserIdx())) {
                isChatUserDialoged = true;
            }
            RoomUser user = new RoomUser();
            // A sender id of -1 marks a system message. Its session gets a fixed system name and
            // no profile fields.
            if (chat.getFromUserIdx() == -1) {
                user.setIdx(chat.getFromUserIdx());
                user.setNickname(getString(R.string.system_cat));

                currentCount = 2;
            } else {
                // For a message the current user sent, the session peer is the receiver. Otherwise
                // the peer is the sender.
                if (chat.getFromUserIdx() == AppHolder.getInstance().getUserIdx() || chat.getFromUserIdx() == -1) {
                    user.setIdx(chat.getToUserIdx());
                    user.setNickname(chat.getToUserName());
                    user.setPhoto(chat.getToHead());
                    user.setSex(chat.getToSex());
                    user.setLevel(chat.getToLevel());
                    user.setGrandLevel(chat.getToGrandLevel());
                    user.setIsStart(chat.getTostart());
                } else {
                    user.setIdx(chat.getFromUserIdx());
                    user.setNickname(chat.getFromUserName());
                    user.setPhoto(chat.getFromHead());
                    user.setSex(chat.getFromSex());
                    user.setLevel(chat.getFromLevel());
                    user.setGrandLevel(chat.getFromGrandLevel());
                    user.setIsStart(chat.getFromstart());
                }
            }
            LocalCache.getInstance(getActivity()).saveSession(user, chat, isChatUserDialoged);
            LocalCache.getInstance(getActivity()).saveChat(chat);
            //更新私聊用户会话列表
            if (dropdownMenu != null && dropdownMenu.isShowing()) {
                dropdownMenu.onNewMessage(chat.getFromUserIdx());
                refreshUnreadBadge();
            } else {
                //未读标记
                if (chat.getFromUserIdx() != AppHolder.getInstance().getUserIdx()) {
                    refreshUnreadBadge();
                }

                if (chatDialog != null && isChatUserDialoged) {//在私聊对话框中，则直接将消息推送到聊天窗口中
                    chatDialog.addChat(chat);
                }
            }
        } else if (event == 33) {
            Chat chat = (Chat) data;
            if (chatDialog != null) {
                chatDialog.addChat(chat);
            }
        } else if (event == 7) {
            if (data == null) {
                return;
            }

            RoomUser user = (RoomUser) data;
            if (getView() == null || getActivity() == null) {
                return;
            }

            showCashCount(user.getCashCount());
            final TextView textCatFloat1 = (TextView) getView().findViewById(R.id.tv_catFoodFloat1);
            final TextView textCatFloat2 = (TextView) getView().findViewById(R.id.tv_catFoodFloat2);

            // A zero difference shows nothing. When no baseline exists, the first reading only
            // records it. For example, a baseline of 100 and a new count of 130 shows "+30" and
            // the baseline becomes 130.
            long now = user.getCashCount();
            long diff = now - lastCashCount;
            if (diff == 0) {
                return;
            } else if (lastCashCount == 0) {
                lastCashCount = user.getCashCount();
                return;
            } else {
                lastCashCount = user.getCashCount();
            }

            if (firstRun) {
                if (animationIndex == 0) {
                    textCatFloat1.setText("+" + diff);
                    textCatFloat1.startAnimation(getBarrageAnimationSet());
                } else {
                    textCatFloat2.setText("+" + diff);
                    textCatFloat2.startAnimation(getBarrageAnimationSet());
                }
            }

            // Consecutive changes use different labels, so a new float does not cut off the one
            // still animating.
            animationIndex = (animationIndex + 1) % 2;
        } else if (event == 8) {
            String text = (String) data;
            if (quickGiftLayout != null) {
                quickGiftLayout.setTitleText(String.valueOf(text));
            }
        } else if (event == 10) {
            Chat chat = (Chat) data;
            showBanner(chat.getContent());
        } else if (event == 12) {
            enterView.setVipUsers(mobileRoom.getVipUsers(), mobileRoom.getWatchAnchorId());
            roomUserAdapter.notifyDataSetChanged();
        } else if (event == 14) {
            String content = (String) data;
            if (chatDialog != null) {
                Chat chat = new Chat();
                chat.setContent(content);
                chatDialog.addChat(chat);
            }
        } else if (event == 23) {
            if (!(data instanceof AdminToUserMsg)) {
                return;
            }
            if (rootView == null || mainHandler == null) {
                return;
            }
            AdminToUserMsg msg = (AdminToUserMsg) data;
            TextView adminWarn = (TextView) rootView.findViewById(R.id.admin_warn);
            adminWarn.setText(msg.text);
            adminWarn.setVisibility(View.VISIBLE);
            // The warning hides itself 5 * 60 * 1000 = 300000 ms after it is shown.
            mainHandler.postDelayed(() -> hideView(adminWarn), 5 * 60 * 1000);
        } else if (event == 24 || event == 27) {
            SuperManageBox manageBox = (SuperManageBox) data;
            if (manageBox == null) {
                return;
            }
            // Each event builds a new fragment. Events 28 and 29 deliver locations only to the
            // most recent one.
            superManageFragment = new SuperManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("super_anchor_id", manageBox.getIdx());
            bundle.putInt("super_room_id", mobileRoom.getRoom().getRoomId());
            superManageFragment.setArguments(bundle);
            superManageFragment.setManageBox(manageBox);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(superManageFragment, "dialog_seal_fragment");
            transaction.h();
        } else if (event == 28) {
            String serverLocation = (String) data;
            if (superManageFragment != null) {
                superManageFragment.setServerLocation(serverLocation);
            }
        } else if (event == 29) {
            String anchorLocation = (String) data;
            if (superManageFragment != null) {
                superManageFragment.setAnchorLocation(anchorLocation);
            }
        } else if (event == 25) {
            // Acts on any previous guideDialog before the new guide is shown.
            if (guideDialog != null) {
                guideDialog.F_();
            }
            showGuideDialog(5);
        } else if (event == 26) {
            resetInputState();
        } else if (event == 30) {
            AlertDialogHelper.getInstance().showConfirmDialog(
                    getActivity(),
                    getString(R.string.phone_bind),
                    getString(R.string.sure_bind),
                    getString(R.string.cancel_bind),
                    () -> startPhoneBind());
        } else if (event == 34) {
            addBarrage((BarrageData) data);
        } else if (event == 1128) {
            Gift g = (Gift) data;
            giftControl.addGift(g);
        } else if (event == 1215) {
            // Lucky-win display is skipped entirely while the per-user preference "gift_type" plus
            // the user id is true.
            if (SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserIdx(), false)) {
                return;
            }
            LuckyWin luckyWin = (LuckyWin) data;
            // The sender's level and grand level are filled in only when the sender is found in
            // the current room.
            RoomUser user = mobileRoom.getRoomUserWithId(luckyWin.getFromUserIdx());
            if (user != null) {
                luckyWin.setLevel(user.getLevel());
                luckyWin.setGrandLevel(user.getGrandLevel());
            }
            giftControl.distributeLuckyWin(luckyWin);
        } else if (event == 35) {
            ThreeHourRank rankInfo = (ThreeHourRank) data;
            if (rankInfo.getIsVisible() == 1) {
                List<String> strings = new LinkedList<>();
                int rank = rankInfo.getRank();
                // A rank above 20 uses the third text, ranks 2 to 20 use the second, and rank 1
                // shows its position only. A rank of 0 or below leaves the list empty, but the
                // container is still shown.
                if (rank > 20) {
                    strings.add(getString(R.string.three_hour_rank_1, rank));
                    strings.add(getString(R.string.three_hour_rank_3, rankInfo.getIntimacy()));
                } else if (rank > 1) {
                    strings.add(getString(R.string.three_hour_rank_1, rank));
                    strings.add(getString(R.string.three_hour_rank_2, rankInfo.getIntimacy()));
                } else if (rank == 1) {
                    strings.add(getString(R.string.three_hour_rank_1, rank));
                }
                marqueeView.setMessages(strings);
                linearContainer.setVisibility(View.VISIBLE);
            } else {
                linearContainer.setVisibility(View.GONE);
            }
        } else if (event == 36) {
            int idx = (int) data;
            updateGuardEntry(idx);
        } else if (event == 37) {
            int idx = (int) data;
            updateInterceptGiftBanner(idx);
        } else if (event == 38) {
            expressionShowing = true;
            hideInputPanels();
        } else if (event == 39) {
            if (data == null) {
                return;
            }

            GiftCache.getInstance(getActivity().getApplicationContext()).addGift((Gift) data);
            customView.refresh();
        } else if (event == 268539463) {
            new HotPushNoticeDialogFragment().showDialog(getChildFragmentManager());
        } else if (event == 40) {
            // The company list for the current user is loaded only while the room is live, but the
            // barrage refresh runs either way.
            if (mobileRoom.isLive()) {
                loadCompanyList(AppHolder.getInstance().getUserIdx());
            }
            BarrageManager.getInstance().getRefreshData().a(true);
        } else if (event == 41) {
            freeBarrage = (FreeRoomBarrage) data;
        } else if (event == 42) {
            // The user's own free barrages are used first, and that count is set straight to 0
            // rather than reduced by one. For example, 3 becomes 0. Only when it is already 0 is
            // the room's free count reduced, for example from 2 to 1.
            if (AppHolder.getInstance().userInfo.getnFreeBarrage() > 0)
                AppHolder.getInstance().userInfo.setnFreeBarrage(0);
            else
                freeBarrage.setFreemsg(freeBarrage.getFreemsg() - 1);
        } else if (event == 43) {
            accompanyLayout.setVisibility(View.VISIBLE);
            // Seats are cleared before reloading, so the list reflects only the watched anchor's
            // result.
            companySeatList.clear();
            loadCompanyList(mobileRoom.getWatchAnchorId());
        } else if (event == 44) {
            // stickerInfo is stored before either show path runs, so both can read it.
            stickerInfo = (RoomStickerInfo) data;

            if (AppHolder.getInstance().isStickerShown()) {
                showStickerUserShow();
            } else {
                showStickerOnce();
            }
        } else if (event == 268539477) {
            cancelGuardTimer();
        } else if (event == 45) {
            showOpenGuardDialog();
        }
    }

    /**
     * Switches to barrage input mode with currentInputType set to 1. The main panel is hidden and
     * the text field, send button and keyboard take its place.
     */
    private void showBarrageInput() {
        currentInputType = 1;
        mainPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel2.setVisibility(View.VISIBLE);

        recordButton.setVisibility(View.GONE);
        inputEdit2.setVisibility(View.VISIBLE);
        inputEdit2.requestFocus();
        sendButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        // The keyboard is requested 100 ms later, after inputEdit2 has been made visible and
        // focused.
        KeyboardUtils.showKeyboardDelayed(inputEdit2, 100);
    }

    private static void hideView(TextView adminWarn) {
        adminWarn.setVisibility(View.GONE);
    }

    private void startPhoneBind() {
        Intent intent = new Intent(getActivity(), PhoneActivity.class);
        intent.putExtra("phone_action", "bind");
        startActivity(intent);
    }

}
