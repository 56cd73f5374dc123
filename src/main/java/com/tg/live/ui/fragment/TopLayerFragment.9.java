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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.MessageListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.FollowManager;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.screenshot.ScreenshotHelper;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.ui.activity.SelectChatActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.AdapterCallbacks;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.df.GuardRankDF;
import com.tg.live.ui.df.LucklyBoxDF;
import com.tg.live.ui.df.MoreFunctionDF;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.df.WebWeiXinDF;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.RoomManager;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.ViewUtils;
import com.tg.live.util.WebUrlHelper;

import io.a.ab;
import io.a.c.c_2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 顶层视图Fragment，负责房间内顶层UI的显示集合（包含礼物、弹幕、键盘布局等）
 */
public class TopLayerFragment extends BaseFragment implements DismissListener, UserActionListener, MessageListener,
        InterceptGiftListener, GiftDrawListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener,
        BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, AdapterCallbacks.LoadMoreListener,
        FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener,
        QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener,
        PrivateChatDialog.PrivateChatListener {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public RelativeLayout mainPanel;
    private ListView listView;

    public boolean expressionShowing;
    private boolean flagA;
    private int flagIndex;
    private ImageView imageD;
    private Button sendButton;
    public TopLayerListener topLayerListener;
    View contentView;
    private TextView barrageCountText;
    private TaskListDialogFragment taskDialog;
    private QuickRankDialogFragment quickRankDialog;
    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that constructs the
     * fragment. fastMsgGuideTask runs on it.
     */
    private Handler mainHandler = new Handler();
    Runnable fastMsgGuideTask;
    private GuideDialogFragment guideDialog;
    /**
     * Held weakly so this field alone does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    private AudioRecordButton recordButton;
    private ConstraintLayout bottomPanel;
    private AtEditText inputEdit2;
    private View bottomPanel2;
    private PhotoView photoView;
    private RoomStickerInfo stickerInfo;
    private ScreenshotHelper redPacketHelper;
    private VipOnlineDialog vipOnlineDialog;
    private RoomUser selectedUser;
    private LinearLayout chatInputPanel;
    private FasterMsgGuideDF fasterMsgGuide;
    private MobileRoom mobileRoom;

    /**
     * Callbacks from the top layer to its host. The host may leave this unset, so callers check
     * for null first.
     */
    public interface TopLayerListener {
        void onRefresh();

        void onBarrageToggled(boolean isOpen);

        void onPanelClosed();

        void onBottomBarToggled(boolean visible);

        void onFasterVisibilityChanged(boolean show);

        void onUserSelected(RoomUser selectedUser);
    }

    /**
     * Dispatches all clicks on the top layer by view id. Guest and network checks run per case
     * before any dialog opens.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
//            游客点击提示登录
            if (v.getId() != R.id.view_cancel && LoginDialogUtil.INSTANCE.getIsTourists()) {
                LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
                return;
            }

            switch (v.getId()) {
                case R.id.bt_room_horn: {
                    //输入框发言消息
                    switchBarrageMode();
                    break;
                }
                case R.id.bt_send: {
                    // After sending, an "@nickname," prefix is put back while a user is selected,
                    // so the next message addresses the same user. The cursor is then moved to the
                    // end of the text.
                    sendInputText(inputEdit2.getText().toString().trim());
                    if (selectedUser == null) {
                        inputEdit2.setText("");
                    } else {
                        inputEdit2.setText("@" + selectedUser.getNickname() + ",");
                    }
                    inputEdit2.setSelection(inputEdit2.getText().length());
                    break;
                }
                // 守护榜
                case R.id.guard_seat: {
                    GuardRankDF guardRankDF = new GuardRankDF();
                    Bundle bundle = new Bundle();
                    // Returns without showing anything when the watched anchor is not in the room.
                    // Each getter below repeats the same lookup.
                    if (mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()) == null) return;
                    bundle.putString("anchor_photo", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getPhoto());
                    bundle.putInt("anchor_grade", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getGrandLevel());
                    bundle.putInt("room_id", mobileRoom.getRoom().getRoomId());
                    bundle.putInt("anchor_idx", mobileRoom.getWatchAnchorId());
                    guardRankDF.setArguments(bundle);
                    FragmentTransaction transaction = getChildFragmentManager().b();
                    transaction.a(guardRankDF, "guardRankDF");
                    transaction.h();
                    break;
                }
                case R.id.icon_task: {
                    //任务中心
                    taskDialog = new TaskListDialogFragment();
                    taskDialog.showSafely(getChildFragmentManager());
                    break;
                }
                case R.id.iv_box_activity: {
                    new LucklyBoxDF().showDialog(getChildFragmentManager());
                    break;
                }
                case R.id.iv_follow: {
                    // Guest users get the red packet dialog instead. For others, the follow state
                    // of the watched anchor decides between the guard dialog and the live
                    // reminder.
                    if (AppHolder.getInstance().isGuestUser()) {
                        showRedPacketDialog();
                        return;
                    }
                    if (FollowManager.getInstance().isFollowing(mobileRoom.getWatchAnchorId())) {
                        showOpenGuardDialog();
                    } else {
                        showLiveRemind();
                    }
                    break;
                }
                case R.id.iv_gift: {
                    // The gift guide only runs while the preference is still true, the room is not
                    // live and getLastActiveTime() is at least 40. The preference is cleared right
                    // after the guide is scheduled, so later taps skip this branch.
                    if (SpUtil.getBoolean("PrefsFile_gift", true) && !mobileRoom.isLive() && AppHolder.getInstance().getLastActiveTime() >= 40) {
                        if (guideDialog != null) {
                            guideDialog.dismissGuide();
                        }
                        c_2 disposable = ab.b(3)
                                .e(200, TimeUnit.MILLISECONDS)
                                .c(io.a.m.b_2.b()).a(com.rxjava.rxlife.a_2.c(TopLayerFragment.this))
                                .j(TopLayerFragment.this::showGuideDialog);
                        addDisposables(disposable);
                        SpUtil.putBoolean("PrefsFile_gift", false);
                    }
                    //打开礼物面板
                    openGiftPanel(false);
                    break;
                }
                //右边键盘
                case R.id.iv_keyboard: {
                    ImageView imageView = (ImageView) v;
                    // room_input_type is persisted: 0 is text input and 1 is voice input. Tapping
                    // here flips it, and iv_public_talk reopens the panel in the stored mode. Any
                    // other stored value matches neither branch, so the tap does nothing.
                    if (SpUtil.getInt("room_input_type", 0) == 0) {
                        imageD.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.INVISIBLE);
                        recordButton.setVisibility(View.VISIBLE);
                        inputEdit2.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.icon_keyboard);
                        KeyboardUtils.hideKeyboard(inputEdit2);
                        SpUtil.putInt("room_input_type", 1);
                    } else if (SpUtil.getInt("room_input_type", 0) == 1) {
                        recordButton.setVisibility(View.GONE);
                        inputEdit2.setVisibility(View.VISIBLE);
                        inputEdit2.requestFocus();
                        // With empty input the voice icon shows in place of the send button.
                        // INVISIBLE keeps the button's layout space, so the row does not shift
                        // when text is typed.
                        if (TextUtils.isEmpty(inputEdit2.getText().toString())) {
                            imageView.setImageResource(R.drawable.icon_voice);
                            sendButton.setVisibility(View.INVISIBLE);
                            imageD.setVisibility(View.VISIBLE);
                        } else {
                            sendButton.setVisibility(View.VISIBLE);
                            imageD.setVisibility(View.INVISIBLE);
                        }
                        // The keyboard is requested 100 ms after focus rather than at once.
                        KeyboardUtils.showKeyboardDelayed(inputEdit2, 100);
                        SpUtil.putInt("room_input_type", 0);
                    }
                    break;
                }
                case R.id.iv_more_function: {
                    MoreFunctionDF functionDF = new MoreFunctionDF();
                    functionDF.showSafely(getChildFragmentManager());
                    functionDF.setListener(this::onMoreItemSelected);
                    break;
                }
                case R.id.iv_player_head: {
                    // A watch anchor id of 0 means there is no anchor, so the tap is ignored.
                    if (mobileRoom.getWatchAnchorId() != 0) {
                        // Any open input panel is closed before the profile dialog is shown, with
                        // expressionShowing set first.
                        if (bottomPanel.getVisibility() == View.VISIBLE) {
                            expressionShowing = true;
                            hideInputPanels();
                        }
                        showAnchorOrUserDialog(mobileRoom.getWatchAnchorId(), true);
                    }
                    break;
                }
                case R.id.iv_private_talk: {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showResToast(R.string.network_error);
                    } else {
                        if (AppHolder.getInstance().isGuestUser()) {
                            showRedPacketDialog();
                            return;
                        }
                        showUserListDialog();
                    }
                    break;
                }
                case R.id.iv_public_talk: {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showResToast(R.string.network_error);
                    } else {
                        // If the fast-message guide is already showing, it is hidden. Otherwise
                        // its pending task is removed from mainHandler, so it cannot appear once
                        // the input panel is open.
                        if (fasterMsgGuide != null && fasterMsgGuide.isAdded()) {
                            fasterMsgGuide.hideGuide();
                        } else {
                            mainHandler.removeCallbacks(fastMsgGuideTask);
                        }
                        //显示大键盘
                        if (SpUtil.getInt("room_input_type", 0) == 1) {
                            mainPanel.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.VISIBLE);
                            bottomPanel2.setVisibility(View.VISIBLE);
                            imageD.setVisibility(View.VISIBLE);
                            sendButton.setVisibility(View.GONE);
                            recordButton.setVisibility(View.VISIBLE);
                            inputEdit2.setVisibility(View.GONE);
                            imageD.setImageResource(R.drawable.icon_keyboard);
                            KeyboardUtils.hideKeyboard(inputEdit2);
                        } else if (SpUtil.getInt("room_input_type", 0) == 0) {
                            mainPanel.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.VISIBLE);
                            bottomPanel2.setVisibility(View.VISIBLE);
                            recordButton.setVisibility(View.GONE);
                            inputEdit2.setVisibility(View.VISIBLE);
                            inputEdit2.requestFocus();
                            if (TextUtils.isEmpty(inputEdit2.getText().toString())) {
                                imageD.setImageResource(R.drawable.icon_voice);
                                sendButton.setVisibility(View.INVISIBLE);
                                imageD.setVisibility(View.VISIBLE);
                            } else {
                                sendButton.setVisibility(View.VISIBLE);
                                imageD.setVisibility(View.INVISIBLE);
                            }
                            KeyboardUtils.showKeyboardDelayed(inputEdit2, 100);
                        }
                        if (topLayerListener != null) {
                            topLayerListener.onBarrageToggled(true);
                        }
                    }
                    break;
                }
                case R.id.iv_red_envelopes: {
                    WebWeiXinDF.newInstance(ApiUrls.buildMobileUrl("weixinpublic_new/index.html"))
                            .showSafely(getChildFragmentManager());
                    break;
                }
                case R.id.iv_share: {
                    // Sharing is skipped only when both the anchor index and the room id are 0.
                    // onMoreItemSelected case 3 applies the same rule.
                    if (mobileRoom.getRoom().getAnchorIdx() == 0 && mobileRoom.getRoom().getRoomId() == 0)
                        return;
                    showAnchorDialog2();
                    break;
                }
                case R.id.live_more: {
                    showAnchorDialog();
                    break;
                }
                case R.id.ll_vip_top_layer: {
                    if (RoomManager.vipChecker.isVip(mobileRoom)) {
                        // Opens nothing while the chat input panel is showing or a VIP dialog is
                        // already up, so dialogs do not stack.
                        if (ViewUtils.isShowing(chatInputPanel) || (vipOnlineDialog != null && vipOnlineDialog.isShowing()))
                            return;
                        vipOnlineDialog = new VipOnlineDialog();
                        vipOnlineDialog.showSafely(requireActivity().getSupportFragmentManager());
                    }
                    break;
                }
                case R.id.miao_game: {
                    showMiaoGame();
                    break;
                }
                case R.id.quick_ranking: {
                    //快速排行榜
                    quickRankDialog = new QuickRankDialogFragment();
                    quickRankDialog.showSafely(getChildFragmentManager());
                    break;
                }
                case R.id.screenshot: {
                    // Rapid repeat taps are dropped. Each accepted tap replaces redPacketHelper
                    // with a new helper for the current room.
                    if (ClickThrottle.isRapidClick()) return;
                    redPacketHelper = ScreenshotHelper.create(TopLayerFragment.this, mobileRoom);
                    redPacketHelper.startCapture();
                    EventTracker.getInstance().track(new ClickParam("room_screenshot_click"));
                    break;
                }
                case R.id.tv_catFood: {
                    if (bottomPanel.getVisibility() == View.VISIBLE) {
                        expressionShowing = true;
                        hideInputPanels();
                    }
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("web_type", "web_friendly");
                    // All ids are passed to WebActivity as strings.
                    intent.putExtra("web_user_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
                    intent.putExtra("web_idx", String.valueOf(mobileRoom.getWatchAnchorId()));
                    intent.putExtra("web_room_id", String.valueOf(mobileRoom.getRoom().getRoomId()));
                    startActivity(intent);
                    EventTracker.getInstance().track(new ClickParam("room_contributionRankingButton_click"));
                    break;
                }
                case R.id.tv_name: {
                    Intent intent = new Intent(getActivity(), SelectChatActivity.class);
                    // The cast requires the room user list to be Serializable at runtime,
                    // otherwise it throws ClassCastException.
                    intent.putExtra("room", (Serializable) mobileRoom.getRoomUserList());
                    intent.putExtra("watch_anchor_id", mobileRoom.getWatchAnchorId());
                    intent.putExtra("room_user_list", 1);
                    // The result comes back to onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                    break;
                }
                case R.id.unread_message: {
                    barrageCountText.setVisibility(View.GONE);

                    int itemCount = mobileRoom.getPublicChatList().size();
                    // Smooth scrolling is used only when fewer than 50 rows lie below the last
                    // visible one. For example, with 300 messages and row 200 last visible, 100
                    // rows remain, so the list jumps instead of animating.
                    if (itemCount - listView.getLastVisiblePosition() < 50) {
                        listView.smoothScrollToPosition(itemCount - 1);
                    } else {
                        listView.setSelection(listView.getBottom());//直接滑到底部
                    }
                    // flagIndex takes the current message count and flagA is cleared, together
                    // with hiding the unread badge above.
                    flagIndex = itemCount;
                    flagA = false;
                    break;
                }
                case R.id.view_cancel: {
                    if (bottomPanel.getVisibility() == View.VISIBLE) {
                        expressionShowing = true;
                        hideInputPanels();
                    }
                    break;
                }
                case R.id.vs_wish: {
                    // The wish list URL carries a token query built from the watched anchor id and
                    // room id.
                    String url = ApiUrls.buildYuebaUrl("/Guard/AnchorWishList") + WebUrlHelper.buildTokenQuery(WebUrlHelper.buildUserInfoParams(mobileRoom.getWatchAnchorId(), mobileRoom.getRoom().getRoomId()));
                    WebBottomDF.newInstance(url, 440)
                            .showSafely(requireActivity().getSupportFragmentManager());
                    break;
                }
                default:
                    break;
            }

        }

        /**
         * Positions come from MoreFunctionDF. Positions not listed here, such as 2, do nothing.
         */
        private void onMoreItemSelected(int position) {
            switch (position) {
                // Same path as the screenshot button, including the rapid-click check and tracking
                // event.
                case 1:
                    if (ClickThrottle.isRapidClick()) return;
                    redPacketHelper = ScreenshotHelper.create(TopLayerFragment.this, mobileRoom);
                    redPacketHelper.startCapture();
                    EventTracker.getInstance().track(new ClickParam("room_screenshot_click"));
                    break;
                case 3:
                    if (!(mobileRoom.getRoom().getAnchorIdx() == 0 && mobileRoom.getRoom().getRoomId() == 0)) {
                        showAnchorDialog2();
                    }
                    break;
                case 4:
                    showMiaoGame();
                    break;
                case 5:
                    //盲盒弹窗
                    showBoxDialog();
                    break;
                case 6:
                    // A fixed game URL opened through the barrage URL handler with type 1.
                    String open_url = "https://unigame.games.example/GashaponMachine/Index";
                    openBarrageUrl(open_url, 1);
                    break;
            }
        }
    }
}
