package com.tg.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.http.request.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.barrageview.BarrageControlLayout;
import com.tg.barrageview.BarrageItem;
import com.tg.barrageview.BarrageRoadLayout;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.PropertyListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftCache;
import com.tg.live.manager.PackageGiftManager;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.SessionManager;
import com.tg.live.manager.TaskManager;
import com.tg.live.entity.ALInfo;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.FreeRoomBarrage;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.MyCompany;
import com.tg.live.entity.MyCompanyList;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.ShareTask;
import com.tg.live.entity.UserInfo;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.LevelManager;
import com.tg.live.util.LiveCommands;
import com.tg.live.util.RoomCommonUi;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.screenshot.ScreenshotHelper;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.ui.adapter.ChatAdapter;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.VoiceRoomUserAdapter;
import com.tg.live.ui.df.BeautyStickerDF;
import com.tg.live.ui.df.BoxVipDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.df.FontAdjustPopup;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.view.AnchorDialog;
import com.tg.live.ui.view.AnchorPopup;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.FasterLayout;
import com.tg.live.ui.view.FollowDF;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.InterceptGiftBanner;
import com.tg.live.ui.view.MarqueeView;
import com.tg.live.ui.view.MiaoGameWebView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.RoomMenuPopup;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.SlideSwitch;
import com.tg.live.ui.view.StickerConstrainLayout;
import com.tg.live.ui.view.StickerEditConstrainLayout;
import com.tg.live.ui.view.StickerUserShowConstrainLayout;
import com.tg.live.ui.view.TransDoorView;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.ui.view.WishBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Top overlay of the live room: chat, gifts, barrages, banners, guides and keyboard handling.
 * Timers and handler posts started here are cancelled in onDestroy.
 */
public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener, PropertyListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, ChatAdapter.ItemChildClickListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {

    public static final int ACTION_CODE_1 = 1;
    public static final int ACTION_CODE_2 = 2;
    public static final int ACTION_CODE_3 = 3;
    public static final int ACTION_CODE_4 = 4;
    public static final int ACTION_CODE_5 = 5;
    public static final int ACTION_CODE_6 = 6;
    public static final int ACTION_CODE_7 = 7;
    public static final int ACTION_CODE_8 = 8;
    public static final int ACTION_CODE_9 = 9;
    public static final int ACTION_CODE_10 = 10;
    public static final int ACTION_CODE_11 = 11;
    public static final int ACTION_CODE_12 = 12;
    public static final int ACTION_CODE_13 = 13;
    public static final int ACTION_CODE_14 = 14;
    public static final int ACTION_CODE_15 = 15;
    public static final int ACTION_CODE_20 = 20;
    public static final int ACTION_CODE_22 = 22;
    public static final int ACTION_CODE_23 = 23;
    public static final int ACTION_CODE_24 = 24;
    public static final int TYPE_TWENTY_FIVE = 25;
    public static final int ACTION_CODE_26 = 26;
    public static final int ACTION_CODE_27 = 27;
    public static final int ACTION_CODE_28 = 28;
    public static final int ACTION_CODE_29 = 29;
    public static final int ACTION_CODE_30 = 30;
    public static final int ACTION_CODE_31 = 31;
    public static final int ACTION_CODE_32 = 32;
    public static final int ACTION_CODE_33 = 33;
    public static final int ACTION_CODE_34 = 34;
    public static final int ACTION_CODE_35 = 35;
    public static final int ACTION_CODE_36 = 36;
    public static final int ACTION_CODE_37 = 37;
    public static final int ACTION_CODE_38 = 38;
    public static final int ACTION_CODE_39 = 39;
    public static final int ACTION_CODE_40 = 40;
    public static final int ACTION_CODE_41 = 41;
    public static final int ACTION_CODE_42 = 42;
    public static final int ACTION_CODE_43 = 43;
    public static final int ACTION_CODE_44 = 44;
    public static final int ACTION_CODE_45 = 45;
    private static final String TAG = "TopLayerFragment";
    /**
     * In seconds. scheduleMobileRoomFollow multiplies by 1000, so 120 gives a 120000 ms delay.
     */
    private static final int FOLLOW_DELAY_SECONDS = 120;
    public RelativeLayout mainPanel;
    public TopLayerListener listener;
    public boolean expressionShowing;
    View topView;
    public ImageView actionButton;
    protected StickerConstrainLayout stickerConstrainLayout;
    protected StickerUserShowConstrainLayout stickerUserLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEdit;
    protected View contentView;
    private MessageListAdapter adapterRef;
    private RoomUser selectedUser;
    private TaskListDialogFragment taskListDialog;
    private GiftChannelLayout giftChannel;
    private GiftControlLayout giftControl;
    private PrivateChatDialog dropdownMenu;
    private UserInfoDialog chatDialog;
    private GiftPanelDF giftPanel;
    private CountDownTimer timerTask;
    private int hideCountdown;
    private RoomUser currentUser;
    private Gift currentGift;
    private UserDialogFragment userDialog;
    private QuickRankDialogFragment quickRankDialog;
    private GuideDialogFragment guideDialog;
    private boolean isLiveState;
    private BarrageControlLayout barrageControl;
    private ImageView barrageIcon;
    private View switchLayout;
    private SlideSwitch slideSwitch;
    private int keyboardHeight;
    private ImageView closeIcon;
    private PhotoView accompanySeatPhoto;
    private RelativeLayout accompanyLayout;
    private long lastCashCount;
    private int adapterIndex;
    public int accompanyIndex;
    private WeakReference<Activity> activityRef;
    private ConstraintLayout bottomPanel;
    private HeadFrameView headFrame;
    private RecyclerView recyclerView;
    private PhotoView avatarPhoto;
    private ImageView emojiIcon;
    private ImageView bottomIcon;
    private ImageView extraButton;
    private ImageView packageTipView;
    private ImageView shareIcon;
    private Button sendButton;
    private AtEditText atEditText;
    private View rootView;
    private TextView nameText;
    private TextView anchorCountText;
    private TextView followCountText;
    private View anchorListLayout;
    private MobileRoom mobileRoom;
    private int animationIndex;
    private ListView listView;
    private AnchorDialog anchorDialog;
    private ChatAdapter adapter;
    private int anchorIndex;
    private ImageView giftIcon;
    private TextView barrageCountText;
    private TextView messageCountText;
    private ImageView moreIcon;
    private ImageView taskIcon;
    private ScreenshotHelper redPacketHelper;
    private TextView bannerText;
    private TransDoorView transDoorView;
    private FollowDF followDialog;
    private SpannableStringBuilder cashSpannable;
    private SuperManageFragment superManageFragment;
    private TextView hornButton;
    private PhotoView bannerPhoto;
    private LinearLayout chatInputPanel;
    private QuickRechargeView quickRechargeView;
    private ImageView voiceIcon;
    private AudioRecordButton recordButton;
    private FrameLayout bottomContainer;
    private ConvenientBanner banner;
    private AnchorPopup anchorPopup;
    private ScreenDialogFragment screenDialog;
    private AnimationSet[] animSets;
    private SbLayout sbLayout;
    private int animIndex;
    private TextView hornContentText;
    private boolean stateChanged;
    private int barrageIndex;
    private RelativeLayout bannerLayout;
    private VoiceRoomUserAdapter roomUserAdapter;
    private boolean keyboardFlag;
    private RoomStickerInfo stickerInfo;
    private InterceptGiftBanner interceptBanner;
    private TextView giftCountText;
    private TextView bottomBar;
    private ShowFullEnterView enterView;
    private RoomMenuPopup roomMenuPopup;
    private TextView firstTipText;
    private FasterLayout fasterLayout;
    private FasterMsgDF fasterMsgDialog;
    private FasterMsgGuideDF fasterMsgGuide;
    private View emojiView;
    private ConstraintLayout anchorLayout;
    private CountDownTimer mobileTaskTimer;
    private CountDownTimer hideTimer;
    private QuickGiftLayout quickGiftLayout;
    private SoftKeyboardListener barrageController;
    private ImageView noticeIcon;
    private MarqueeView marqueeView;
    private PhotoView brocastView;
    private FontAdjustPopup dialogHolder;
    private CustomView customView;
    private WishBanner wishBanner;
    private ViewGroup containerView;
    private TextView startText;
    private LinearLayout bottomLayout;
    private VipOnlineDialog vipOnlineDialog;
    private ViewStub gameStub;
    private MiaoGameWebView gameWebView;
    private RoomCommonUi lifecycleHelper;
    private BeautyStickerDF beautyStickerDF;
    private boolean firstRun = true;
    private List<MyCompany> companySeatList = new ArrayList<>();
    private FreeRoomBarrage freeBarrage = new FreeRoomBarrage();
    private boolean flagShowSuperTag = true;
    /**
     * Duration equals interval and onTick is empty, so this acts as a single 10-second delay that
     * hides the banner.
     */
    CountDownTimer bannerTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            bannerLayout.setVisibility(View.GONE);
            bannerTimer.cancel();
        }
    };
    private boolean firstTipPending = true;
    /**
     * Single 5-second delay. When it ends, the tip is hidden and "first" is stored as false so the
     * pending state is not restored.
     */
    CountDownTimer tipTimer = new CountDownTimer(5 * 1000, 5 * 1000) {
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
    private Handler mainHandler = new Handler();
    /**
     * Shows the follow dialog only if all of these hold: the fragment is still attached, the
     * watched anchor is not already followed, the room is not live, the anchor is not the current
     * user, and the anchor is found in the room.
     */
    private Runnable mobileRoomFollowTask = new Runnable() {
        @Override
        public void run() {
            RoomUser anchor = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
            if (getActivity() != null
                    && !FollowManager.getInstance().isFollowing(mobileRoom.getWatchAnchorId())
                    && !mobileRoom.isLive()
                    && mobileRoom.getWatchAnchorId() != AppHolder.getInstance().getUserIdx() && anchor != null) {
                followDialog = FollowDF.newInstance(anchor);
                followDialog.setListener((UserActionListener) TopLayerFragment.this);
                followDialog.showDialog(getChildFragmentManager());
            }
        }
    };
    private int currentCount = 0;
    private boolean inKeyboardMode = false;
    private boolean guideShown = false;
    Runnable fastMsgGuideTask = () -> showFastMsgGuide();
    private Runnable pendingTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later steps dereference mobileRoom without a null check, so the "room" argument is
        // expected to be present.
        rootView = inflater.inflate(R.layout.fragment_top_layer, container, false);
        barrageController = new SoftKeyboardListener(rootView);
        EventBus.a().a(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobileRoom = (MobileRoom) bundle.get("room");
        }
        initViews();
        // Runs after initViews so the barrage mode is applied to views that already exist.
        onPropertyChanged(ConfigManager.getInstance().getPropertyInfo());
        ShareTask shareTask = SessionManager.getInstance().getShareTask();
        // Only starts while share tasks remain (getAllNum greater than getNum), for example 3
        // total with 1 done.
        if (shareTask != null && shareTask.getAllNum() > shareTask.getNum()) {
            mobileTaskTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                // Fires once after 60 seconds. The field is nulled so onDestroy does not cancel it
                // a second time.
                @Override
                public void onFinish() {
                    showQuickGiftHint();
                    if (mobileTaskTimer != null) {
                        mobileTaskTimer.cancel();
                        mobileTaskTimer = null;
                    }
                }
            };
            mobileTaskTimer.start();
        }
        refreshRoomState(false);
        mobileRoom.getWatchAnchorIdLiveData().a(getViewLifecycleOwner(), this::onAnchorIdChanged);
        PackageGiftManager.getInstance().getHasPackageData().a(getViewLifecycleOwner(), this::updatePackageTipVisibility);
        // The package tip flag is stored under the current user's index as a string, so each
        // account keeps its own flag.
        if (SpUtil.getBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false)) {
            packageTipView.setVisibility(View.VISIBLE);
        }
        PackageGiftManager.getInstance().getPropertyUpdateData().a(getViewLifecycleOwner(), this::onPropertyChanged);
        TaskManager.getInstance().notifyTaskChanged();
        TaskManager.getInstance().getTaskFlagLiveData().a(getViewLifecycleOwner(), this::updateTaskIcon);
        barrageController.setListener(this);
        giftControl = rootView.findViewById(R.id.gift_container);
        giftControl.setOnCurrentListener(this);

        // One-time guide. The stored flag is cleared before the guide is shown, so the guide
        // appears at most once, and never while the room is live.
        if (SpUtil.getBoolean("PrefsFile_send", true) && !mobileRoom.isLive()) {
            SpUtil.putBoolean("PrefsFile_send", false);
            if (guideDialog != null) {
                guideDialog.F_();
            }
            if (giftPanel != null) {
                giftPanel.F_();
            }
            if (quickRechargeView != null) {
                quickRechargeView.F_();
            }
            guideShown = true;
            showGuideDialog(1);
        }
        ALInfo info = LevelManager.getInstance().getLevelInfo();
        // mode is reset to 0 before the popup is shown, so the VIP box appears once for each time
        // mode is set to 1.
        if (info.getnNeedPop() != 0 && LiveCommands.mode == 1) {
            LiveCommands.mode = 0;
            BoxVipDF.newInstance(info).showDialog(getChildFragmentManager());
        }
        observeLiveData();
        return rootView;
    }

    /**
     * Called on every change of the watched anchor id. The guard entry is not refreshed while
     * muted, and any shown user sticker is hidden.
     */
    private void onAnchorIdChanged(Integer integer) {
        FollowManager.getInstance().getFollowIdsLiveData().a(getViewLifecycleOwner(), list -> refreshRoomUsers(integer, list));
        if (!AppHolder.getInstance().isMuted()) {
            updateGuardEntry(integer);
        }
        if (stickerUserLayout != null) {
            stickerUserLayout.hide();
        }
    }

    private void refreshRoomUsers(Integer integer, List list) {
        updateWatchAnchorIcon(integer);
    }

    private void updatePackageTipVisibility(Boolean aBoolean) {
        packageTipView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    private void onPropertyChanged(PropertyInfo lastProperty) {
        refreshBarrageMode();
    }

    private void updateTaskIcon(Boolean aBoolean) {
        if (aBoolean) {
            bannerPhoto.setwebpAnim(R.drawable.live_complete_task);
        } else {
            bannerPhoto.setImage(R.drawable.live_task_icon);
        }
    }

    /**
     * Clears the seat list first so a later load never mixes seats from the previous anchor. The
     * entry is shown only when the room user map, keyed by the id as a string, holds this anchor
     * with a level above 0.
     */
    public void updateGuardEntry(int anchorId) {
        companySeatList.clear();
        UserInfo userInfo = RoomManager.getRoomInfo().mapUserList.get(String.valueOf(anchorId));
        if (userInfo != null && userInfo.getnAnchorLevel() > 0) {
            accompanyLayout.setVisibility(View.VISIBLE);
            loadAnchorAccompanySeats(anchorId);
        } else {
            accompanyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Results and errors are delivered on the main thread, so the handlers can touch views
     * directly.
     */
    public void loadAnchorAccompanySeats(int anchorId) {
        HttpClient.request("/Guard/GetAnchorAccompanySeatList")
                .withCommonParams()
                .add("useridx", Integer.valueOf(AppHolder.getInstance().getUserIdx()))
                .add("anchoridx", Integer.valueOf(anchorId))
                .add("roomid", Integer.valueOf(mobileRoom.getRoom().getRoomId()))
                .asClass(MyCompanyList.class)
                .a(AndroidSchedulers.mainThread())
                .a(RxLife.b(this))
                .b((Consumer<MyCompanyList>) list -> onAccompanySeatsLoaded(list),
                        (Consumer<Throwable>) e -> onAccompanySeatsError(e));
    }

    /**
     * Appends to the list cleared in updateGuardEntry. The photo shown is that of the first seat
     * in the response.
     */
    private void onAccompanySeatsLoaded(MyCompanyList list) throws Exception {
        companySeatList.addAll(list.getData());
        accompanySeatPhoto.setImage(((MyCompany) list.getData().get(0)).getMyphoto());
    }

    /**
     * On failure the list is emptied and the seat image is cleared with resource 0.
     */
    private void onAccompanySeatsError(Throwable e) throws Exception {
        companySeatList.clear();
        accompanySeatPhoto.setImageResource(0);
    }

    /**
     * Keyboard shown: panels slide out, the height is kept in pendingCount, and the bottom bar is
     * pushed up by that height. Keyboard hidden: restoration happens only when the quick message
     * dialog is absent or hidden, or when pendingCount is 0.
     */
    private void onKeyboardVisibilityChanged(final boolean visible, int height) {
        mobileRoom.setOpenKeyBoard(visible);
        setWishBannerVisible(!visible);

        if (visible) {
            slidePanelsOut();
            AppHolder.getInstance().pendingCount = height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.MarginLayoutParams barLayoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                barLayoutParams.bottomMargin = height;
                bottomContainer.setLayoutParams(barLayoutParams);
                ((MainDialogFragment) getParentFragment()).refreshLayout();

            }
            // The sticker editor moves with the keyboard only when keyboardFlag marks sticker
            // input. The bottom bar is then hidden to avoid two input rows.
            if (stickerEditLayout != null && keyboardFlag) {
                ViewGroup.MarginLayoutParams stickerLayoutParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                stickerLayoutParams.bottomMargin = height;
                stickerEditLayout.setLayoutParams(stickerLayoutParams);
                bottomContainer.setVisibility(View.GONE);
            }
        } else if (fasterMsgDialog == null || !fasterMsgDialog.isShowing() || AppHolder.getInstance().pendingCount == 0) {
            // While the expression panel is open, the panels stay out even though the keyboard
            // closed.
            if (!expressionShowing) {
                slidePanelsIn();
            }
            if (listener != null) {
                listener.onFasterVisibilityChanged(false);
            }
            ViewGroup.MarginLayoutParams barLayoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            // A negative height is clamped to 0 so the margin never goes below the screen edge.
            barLayoutParams.bottomMargin = height < 0 ? 0 : height;
            bottomContainer.setLayoutParams(barLayoutParams);
            // Ends sticker input and restores the bottom bar hidden when the keyboard opened.
            if (keyboardFlag && stickerEditLayout != null) {
                hideStickerInput();
                bottomContainer.setVisibility(View.VISIBLE);
                keyboardFlag = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held weakly so this fragment does not keep the activity alive.
        activityRef = new WeakReference<>((Activity) context);
    }

    /**
     * May return null once the activity has been collected.
     */
    public Activity getAttachedActivity() {
        return activityRef.get();
    }

    private void checkMobileRoomTimer() {
        if (mobileRoom != null && mobileRoom.getRoom() != null && mobileRoom.getRoom().isMobileRoom()
                && !FollowManager.getInstance().isFollowing(mobileRoom.getWatchAnchorId())) {
            scheduleMobileRoomFollow();
        }
    }

    /**
     * Removing the pending task first keeps repeated calls from stacking; only the latest schedule
     * counts.
     */
    private void scheduleMobileRoomFollow() {
        mainHandler.removeCallbacks(mobileRoomFollowTask);
        mainHandler.postDelayed(mobileRoomFollowTask, FOLLOW_DELAY_SECONDS * 1000);
    }

    /**
     * Resets per-room state. Passing false also empties the public chat list. When detached, it
     * returns before building lists, scheduling the follow prompt or pruning barrages.
     */
    public void refreshRoomState(boolean isMobileRoom) {
        currentUser = null;
        if (mobileRoom != null && !mobileRoom.isLive()) {
            loadRoomInfo();
        }
        // Live rooms show the extra button and disable actions. Other rooms hide the button and
        // load room info instead.
        if (mobileRoom != null && mobileRoom.isLive()) {
            extraButton.setVisibility(View.VISIBLE);
            disableActions();
        } else {
            extraButton.setVisibility(View.GONE);
        }
        if (!isMobileRoom) {
            mobileRoom.getPublicChatList().clear();
        }
        if (getActivity() == null) {
            return;
        }
        initLists();

        checkMobileRoomTimer();

        if (barrageControl != null) {
            removeBarragesFromAnchor(mobileRoom.getWatchAnchorId(), barrageControl);
        }

        // Drops any quick message guide still pending from the previous room.
        mainHandler.removeCallbacks(fastMsgGuideTask);
    }

    /**
     * Skipped while the bottom panel is visible. An already added guide is reused; otherwise a new
     * one is placed into fl_fast_msg.
     */
    private void showFastMsgGuide() {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isActive()) {
            if (fasterMsgGuide != null && fasterMsgGuide.isAdded()) {
                fasterMsgGuide.showGuide();
            } else {
                fasterMsgGuide = FasterMsgGuideDF.newInstance();
                fasterMsgGuide.setListener(this);
                getChildFragmentManager().b().a(R.id.fl_fast_msg, fasterMsgGuide).h();
            }
        }
    }

    /**
     * Shows the guide 3000 ms after the last call. Earlier pending calls are dropped.
     */
    private void scheduleFastMsgGuide() {
        mainHandler.removeCallbacks(fastMsgGuideTask);
        mainHandler.postDelayed(fastMsgGuideTask, 3000);
    }

    /**
     * Cancels barrage animations for a room switch. Items that are not Barrage are left alone.
     * Types 2 and 4 are kept. Type 3 is removed only for the given anchor. Any other type is
     * removed unless it is full-server.
     */
    public void removeBarragesFromAnchor(int anchorId, BarrageControlLayout barrageControl) {
        List<BarrageRoadLayout> list = barrageControl.getBarrageRoadLayoutList();
        for (BarrageRoadLayout barrageRoadLayout : list) {
            BarrageItem barrage = barrageRoadLayout.getBarrage();
            if (barrage instanceof Barrage) {
                Barrage roomBarrage = (Barrage) barrage;
                int type = roomBarrage.getType();
                // Types 2 and 4 stay; type 3 goes only when it belongs to the given anchor
                if (type != 2 && type != 4) {
                    if (type == 3) {
                        if (roomBarrage.getAnchorId() == anchorId) {
                            barrageRoadLayout.cancelAnimation();
                        }
                        continue;
                    }
                    if (roomBarrage.isFullServer()) {
                        continue;
                    }
                    barrageRoadLayout.cancelAnimation();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (giftPanel != null) {
            giftPanel.clearGiftData();
            giftPanel = null;
        }

        removeKeyboardListener();
        customView.release();
        GiftCache.getInstance(getActivity()).clearGifts();
        EventBus.a().c(this);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (vipOnlineDialog != null && vipOnlineDialog.isShowing()) {
            vipOnlineDialog.dismiss();
        }
        // Drops the follow prompt and quick message guide posts so they cannot run after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (followDialog != null) {
            followDialog.F_();
            followDialog = null;
        }
        // Each timer is cancelled and nulled so a late finish cannot touch released views.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (enterView != null) {
            enterView.cancelHideTimer();
        }

        if (recordButton != null) {
            recordButton.release();
        }
        if (mobileTaskTimer != null) {
            mobileTaskTimer.cancel();
            mobileTaskTimer = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void setTopLayerListener(TopLayerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host for user selection, barrage and bottom bar toggles, panel close, quick
     * message visibility and refresh.
     */
    public interface TopLayerListener {

        void onUserSelected(RoomUser user);

        void onBarrageToggled(boolean value);

        void onPanelClosed();

        void onFasterVisibilityChanged(boolean visible);

        void onBottomBarToggled(boolean value);

        void onRefresh();
    }
}
