/*
 * Runs the overlay of a live room screen, drawn over the video: header, audience strip, public
 * chat list, bottom buttons, text and voice input with barrage modes, gift panel, quick gifts,
 * stickers and many dialogs. The MobileRoom passed in the "room" argument is the shared state read
 * throughout for the watched anchor, the users and the chat lists. Room socket traffic arrives
 * through handleEvent as integer codes, and it is accepted only between RoomEnterSuccess and event
 * 26; other updates come by EventBus and LiveData observers. onCreateView must register with
 * EventBus and build the views before refreshRoomState runs, and onDestroy unregisters and cancels
 * the timers and handler tasks.
 */
package com.tg.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.Manifest;
import android.util.Base64;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;

import net.http.request.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.barrageview.BarrageControlLayout;
import com.tg.barrageview.BarrageItem;
import com.tg.barrageview.BarrageRoadLayout;
import com.tg.barrageview.BarrageData;
import com.tg.barrageview.Barrage2;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.base.ResultCallback;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.OnLaunchPacketListener;
import com.tg.live.listener.PropertyListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftCache;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.SessionManager;
import com.tg.live.manager.TaskManager;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.UserConfigManager;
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
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomEvent;
import com.tg.live.entity.Chat;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.UserEnterInfo;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventToMobileRoom;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.entity.ClickParamType;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.SuperManageBox;
import com.tg.live.entity.ThreeHourRank;
import com.tg.live.entity.socket.AdminToUserMsg;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventQuickRecharge;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.EventAction;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.FanOverdueMapWrapper;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.StickerEvent;
import com.tg.live.entity.WishData;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.LevelManager;
import com.tg.live.util.LiveCommands;
import com.tg.live.util.RoomCommonUi;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.LuckyWinHolder;
import com.tg.live.util.Logger;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.RoomUserUtil;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.ViewUtils;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.screenshot.ScreenshotHelper;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.VoiceRoomUserAdapter;
import com.tg.live.ui.adapter.AnchorListAdapter;
import com.tg.live.ui.df.BeautyStickerDF;
import com.tg.live.ui.df.BoxVipDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.df.FontAdjustPopup;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.BeautyFragment;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.NewHandGiftBagDf;
import com.tg.live.ui.df.StickerTemplateDF;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.df.WishDF;
import com.tg.live.ui.df.GuardRankDF;
import com.tg.live.ui.df.InterceptGiftTipDF;
import com.tg.live.ui.df.LucklyBoxDF;
import com.tg.live.ui.df.MoreFunctionDF;
import com.tg.live.ui.df.WebWeiXinDF;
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
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.third.banner.BannerHolder;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.SelectChatActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.module.voice.df.EmojiDialogFragment;
import com.tg.live.net.socket.BaseSocket;
import com.umeng.analytics.MobclickAgent;
import com.tg.live.cache.LocalCache;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.SpaceItemDecoration;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.ui.view.StickerDragRelativeLayout;
import com.tg.live.ui.view.AnchorInfoDialog;
import com.tg.live.ui.view.AnchorListPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import rxhttp.wrapper.param.RxHttp;

/**
 * The fragment implements the callback interfaces of its own child views and dialogs, so it passes
 * itself as the listener when it creates them (gift panel, quick gift layout, chat dialogs,
 * barrage factory and so on) and their callbacks arrive as the overrides below.
 */
public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener, PropertyListener, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, AnchorListAdapter.OnAnchorClickListener, MessageListAdapter.OnItemChildClickListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener, OnLaunchPacketListener, MainDialogFragment.Layer {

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
     * Delay before the follow prompt in a mobile room; scheduleMobileRoomFollow multiplies it by
     * 1000, so 120 gives 120000 ms on mainHandler.
     */
    private static final int FOLLOW_DELAY_SECONDS = 120;
    /**
     * Row of bottom buttons. It is hidden while the text or voice input panel (bottomPanel) is
     * shown and restored when input closes.
     */
    public RelativeLayout mainPanel;
    /**
     * Set true just before hideInputPanels so that finishSlideIn restores mainPanel once the
     * panels have slid back, and so that a closing keyboard does not slide the panels in a second
     * time; finishSlideIn resets it to false.
     */
    public boolean expressionShowing;
    View topView;
    public ImageView actionButton;
    protected StickerConstrainLayout stickerConstrainLayout;
    protected StickerUserShowConstrainLayout stickerUserLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEdit;
    protected View contentView;
    private RoomUser selectedUser;
    private TaskListDialogFragment taskListDialog;
    /**
     * Last gift channel reported by onGiftFinished. Its on-screen Y, read by saveGiftChannelY,
     * becomes animIndex for the coin animations.
     */
    private GiftChannelLayout giftChannel;
    private GiftControlLayout giftControl;
    private PrivateChatDialog dropdownMenu;
    private UserInfoDialog chatDialog;
    private GiftPanelDF giftPanel;
    private CountDownTimer timerTask;
    private int hideCountdown;
    /**
     * Recipient of the next gift. refreshRoomState and changeMicUser reset it to null, and
     * showGiftPanel and onGiftSend then fall back to the watched anchor.
     */
    private RoomUser currentUser;
    /**
     * Gift last passed to onGiftSend. onPanelDismissed shows the quick gift row only when it is
     * non-null, and countdownFinish clears it when the quick gift countdown ends.
     */
    private Gift currentGift;
    private UserDialogFragment userDialog;
    private QuickRankDialogFragment quickRankDialog;
    private GuideDialogFragment guideDialog;
    /**
     * Gate for handleEvent: false until RoomEnterSuccess arrives and false again after event 26,
     * so socket codes arriving outside a room stay are dropped.
     */
    private boolean isLiveState;
    private BarrageControlLayout barrageControl;
    private ImageView barrageIcon;
    private View switchLayout;
    private SlideSwitch slideSwitch;
    private int keyboardHeight;
    private ImageView closeIcon;
    private PhotoView accompanySeatPhoto;
    private RelativeLayout accompanyLayout;
    /**
     * Baseline for the floating "+N" animation of event 7; the difference between the new cash
     * count and this value is what is shown.
     */
    private long lastCashCount;
    /**
     * State of the anchor list popup for togglePullDown: 0 closed, 1 open. The popup's dismiss
     * listener resets it to 0 so an outside tap keeps the two in step.
     */
    private int adapterIndex;
    /**
     * Barrage mode of the input: 0 plain chat, 1 room barrage, 2 horn, 3 delivery.
     * refreshBarrageMode renders the button and hint for it, and sendInputText picks the chat type
     * from it.
     */
    public int accompanyIndex;
    /**
     * Weak reference so the attached activity is not kept alive by this fragment; onDestroy clears
     * it.
     */
    private WeakReference<Activity> activityRef;
    private ConstraintLayout bottomPanel;
    private HeadFrameView headFrame;
    private RecyclerView recyclerView;
    private PhotoView avatarPhoto;
    private ImageView emojiIcon;
    private ImageView bottomIcon;
    private ImageView extraButton;
    private ImageView shareIcon;
    private Button sendButton;
    private AtEditText atEditText;
    private View rootView;
    private TextView nameText;
    private TextView anchorCountText;
    private TextView followCountText;
    private View anchorListLayout;
    private MobileRoom mobileRoom;
    /**
     * Alternates between 0 and 1 on each cash change; it selects which of the two floating text
     * views and which of the two AnimationSets event 7 uses, so back-to-back changes do not cut
     * each other off.
     */
    private int animationIndex;
    private ListView listView;
    private AnchorInfoDialog anchorDialog;
    private AnchorListAdapter adapter;
    private int anchorIndex;
    private ImageView giftIcon;
    private TextView barrageCountText;
    private TextView messageCountText;
    private ImageView moreIcon;
    private ImageView taskIcon;
    /**
     * ScreenshotHelper created on each screenshot click. dismissAllDialogs disables it, and
     * onActivityResult forwards the capture permission result to it.
     */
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
    private AnchorListPopup anchorPopup;
    private ScreenDialogFragment screenDialog;
    /**
     * Two AnimationSets built on first use by getBarrageAnimationSet, one per floating text view.
     */
    private AnimationSet[] animSets;
    private SbLayout sbLayout;
    /**
     * Screen Y of the last gift channel, passed to sbLayout so the coin animation starts at the
     * channel's height.
     */
    private int animIndex;
    private TextView hornContentText;
    private boolean stateChanged;
    private int barrageIndex;
    private RelativeLayout bannerLayout;
    private VoiceRoomUserAdapter roomUserAdapter;
    /**
     * True while the sticker text input is open; the keyboard handler then lifts stickerEditLayout
     * by the keyboard height and hides bottomContainer, and on close saves the sticker and
     * restores the bar.
     */
    private boolean keyboardFlag;
    /**
     * Sticker data from event 44, shown either through the user sticker layout or once through
     * showStickerOnce.
     */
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
    /**
     * One-shot 60 s timer started in onCreateView when a share task is still incomplete; it shows
     * the quick gift hint and then clears itself.
     */
    private CountDownTimer mobileTaskTimer;
    /**
     * 5 s timer started by showQuickGiftHint; when it ends the quick gift row is moved back above
     * the bottom bar and the hint is hidden.
     */
    private CountDownTimer hideTimer;
    private QuickGiftLayout quickGiftLayout;
    /**
     * Soft keyboard listener on the root view. It reports keyboard open and height to
     * onSoftKeyboard and answers isChatEnabled; removeKeyboardListener detaches it.
     */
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
    /**
     * True while the side panels are in their resting place (slidePanelsIn) and false while they
     * are slid out for the keyboard (slidePanelsOut); event 7 plays its "+N" animation only when
     * it is true.
     */
    private boolean firstRun = true;
    /**
     * Accompany seat entries for the watched anchor; cleared before each load and on load failure.
     */
    private List<MyCompany> companySeatList = new ArrayList<>();
    /**
     * Free barrage counters for one anchor. Event 41 replaces the object and event 42 counts one
     * use down; setRoomBarrageHint reads it to build the hint text.
     */
    private FreeRoomBarrage freeBarrage = new FreeRoomBarrage();
    private boolean flagShowSuperTag = true;
    /**
     * Hides the reward banner 10 s after showBanner starts it; onTick is left empty because only
     * the end matters.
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
     * Hides firstTipText 5 s after it is started and stores "first" as false, so the tip is not
     * shown again on later runs.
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
    /**
     * Handler on the main thread for every delayed task of this fragment; onDestroy drops all of
     * them at once with removeCallbacksAndMessages(null).
     */
    private Handler mainHandler = new Handler();
    /**
     * Follow prompt for mobile rooms. When it runs, every condition is checked again, since the
     * user may have followed, gone live or switched to their own room during the delay; FollowDF
     * opens only if all still hold and the anchor is found.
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
                followDialog.setListener(TopLayerFragment.this);
                followDialog.showDialog(getChildFragmentManager());
            }
        }
    };
    /**
     * Value handed to PrivateChatDialog when the private chat list opens. onBackToChatList stores
     * it, and a system message in event 6 sets it to 2.
     */
    private int currentCount = 0;
    /**
     * When true, updateInterceptGiftLayout pins the intercept banner to the parent bottom with a
     * 372 dp margin instead of stacking it above the quick gift row or the bottom bar.
     */
    private boolean inKeyboardMode = false;
    /**
     * True while the first-time send guide (type 1) is pending. It blocks showNewHandGiftBag and
     * showFirstGiftRemind until onDialogResult clears it when that guide closes.
     */
    private boolean guideShown = false;
    /**
     * Posted 3000 ms after room entry by scheduleFastMsgGuide; refreshRoomState and the public
     * talk button remove it so the guide does not pop up over the input.
     */
    Runnable fastMsgGuideTask = () -> showFastMsgGuide();
    private Runnable pendingTask;

    /**
     * Action codes stored in the ActionTipDialogFragment bundle by showActionTipDialog and matched
     * again in onEvent(EventAction) to pick the socket call. Several constant groups in this class
     * share numeric values, so each value means something only where it is used.
     */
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
    /**
     * Host callbacks for panel and bar visibility. finishSlideIn, onBarrageAvatarClick and
     * showGuideDialog call it without a null check, so it must be set before those paths run.
     */
    public TopLayerListener topLayerListener;
    View bottomView;
    private ImageView anchorGuardIcon;
    private PhotoView photoView;
    private ImageView privateTalkButton;
    private ImageView giftRemindIcon;
    private ImageView shareButton;
    /**
     * Main chat input. Its text watcher toggles the send and voice buttons and opens the user
     * picker when "@" is typed.
     */
    private AtEditText inputEdit2;
    private TextView giftLayoutAnchor;
    /**
     * Cancel area shown together with bottomPanel; a tap on it closes the input and returns to the
     * main buttons.
     */
    private View bottomPanel2;
    private ImageView openListIcon;
    private ImageView moreFunctionButton;
    private ImageView moreDot;
    private LinearLayout linearContainer;
    private ImageView keyboardButton;
    private RoomStickerInfo sticker;
    private ImageView redEnvelopeButton;
    private PhotoView boxActivityIcon;
    private TextView vipTopLayerText;

    public static final int REQUEST_CODE_32 = 32;
    public static final int REQUEST_CODE_33 = 33;
    public static final int REQUEST_CODE_34 = 34;
    public static final int REQUEST_CODE_35 = 35;
    public static final int REQUEST_CODE_36 = 36;
    public static final int REQUEST_CODE_37 = 37;
    public static final int REQUEST_CODE_39 = 39;
    public static final int REQUEST_CODE_44 = 44;
    public static final int ACTION_OFF_LIVE = 6;
    private TaskListDialogFragment taskDialog;
    private ImageView muteIcon;
    private RoomStickerInfo roomStickerInfo;
    private ShareDialog liveDialog;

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
    /**
     * Adapter of the public chat list, created again by each initLists call; refreshMessageList
     * notifies it.
     */
    private MessageListAdapter messageAdapter;

    private boolean listsInitialized;
    /**
     * Number of public chat messages the user has already seen. The unread badge shows the chat
     * count minus this value, and reaching the bottom of the list sets it to the full count.
     */
    private int flagIndex;
    /**
     * True while the chat list is not scrolled to its last item; it suppresses the automatic emoji
     * play in onScroll.
     */
    private boolean scrolledUp;

    public static final int DIALOG_TYPE_MUTE = 12;

    private TextView userCountText;

    public int currentInputType;
    public ImageView iconImage;

    private int peopleCount;

    Runnable pendingRunnable;

    /**
     * Guard prompt task built once by scheduleGuardTimer and posted with a 3 minute delay;
     * cancelGuardTimer removes it.
     */
    private Runnable guardRunnable;

    public ImageView faceButton;
    protected StickerConstrainLayout stickerLayout;
    /**
     * True while the user has scrolled away from the bottom of the chat list; refreshMessageList
     * then updates the unread badge instead of moving flagIndex to the end.
     */
    private boolean flagA;
    /**
     * Lets showStickerOnce act on its first call only, whether or not sticker data is present at
     * that moment.
     */
    private boolean flagB = true;
    /**
     * Whether the delivery mode tip may still be shown; refreshBarrageMode loads it from the
     * stored "first" flag and the timer below stores false after showing the tip.
     */
    private boolean isFirst = true;

    private TextView toTextView;
    /**
     * Hides the delivery mode tip 5 s after refreshBarrageMode starts it and stores "first" as
     * false.
     */
    CountDownTimer timer = new CountDownTimer(5000, 5000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            toTextView.setVisibility(View.GONE);
            isFirst = false;
            SpUtil.put("first", false);
            timer.cancel();
        }
    };

    public static final int DIALOG_TYPE_SHARE = 14;
    public static final int REQUEST_ANCHOR_DIALOG = 45;
    private RecyclerView messageList;

    public static final int REQUEST_CODE = 33;
    public static final int REQUEST_CODE_45 = 45;
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_25 = 25;
    public static final int REQUEST_CODE_26 = 26;
    private ImageView giftView;
    private ImageView menuIcon;
    private BeautyStickerDF beautyStickerDf;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;

    /**
     * Builds the overlay. The order matters: the keyboard listener and EventBus are set up first,
     * the room comes from the arguments, initViews finds every view, and only then do
     * refreshRoomState and the LiveData observers run, because they touch views found in
     * initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_top_layer, container, false);
        barrageController = new SoftKeyboardListener(rootView);
        // Registration lasts until onDestroy, so the @Subscribe handlers run for the whole
        // fragment lifetime, not only while the view is shown.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "room" argument is required: later code, starting with refreshRoomState and the
            // observer below, dereferences mobileRoom without a null check.
            mobileRoom = (MobileRoom) bundle.get("room");
        }
        initViews();
        // Renders the current property state once right away; the observer registered further down
        // handles later updates.
        onPropertyChanged(GiftManager3.getInstance().getPropertyUpdateData().getValue());
        ShareTask shareTask = SessionManager.getInstance().getShareTask();
        // The hint timer runs only while the share task is incomplete, e.g. 3 shares required and
        // 1 done gives a timer, while 3 of 3 does not.
        if (shareTask != null && shareTask.getAllNum() > shareTask.getNum()) {
            mobileTaskTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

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
        // Passing false clears the public chat list before initLists builds the adapters.
        refreshRoomState(false);
        // Each change of the watched anchor rebinds the follow observer and refreshes the guard
        // entry and sticker view through onAnchorIdChanged.
        mobileRoom.getWatchAnchorIdLiveData().observe(getViewLifecycleOwner(), this::onAnchorIdChanged);
        GiftManager3.getInstance().getHasPackageData().observe(getViewLifecycleOwner(), this::updatePackageTipVisibility);
        // The flag key is the user index as a string; when it is stored as true, the gift reminder
        // dot starts visible.
        if (SpUtil.getBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false)) {
            giftRemindIcon.setVisibility(View.VISIBLE);
        }
        GiftManager3.getInstance().getPropertyUpdateData().observe(getViewLifecycleOwner(), this::onPropertyChanged);
        TaskManager.getInstance().notifyTaskChanged();
        // notifyTaskChanged is called before observing so the task icon gets a fresh value on
        // first bind.
        TaskManager.getInstance().getTaskFlagLiveData().observe(getViewLifecycleOwner(), this::updateTaskIcon);
        barrageController.setListener(this);
        // giftControl is looked up here rather than in initViews, so handleEvent codes that use it
        // must arrive after onCreateView.
        giftControl = rootView.findViewById(R.id.gift_container);
        giftControl.setOnCurrentListener(this);

        // The first-time send guide appears once per install (the flag is cleared right away) and
        // only when not live. Dialogs that would cover it are dismissed first, and guideShown
        // holds back the new-hand gift bag until this guide closes.
        if (SpUtil.getBoolean("PrefsFile_send", true) && !mobileRoom.isLive()) {
            SpUtil.putBoolean("PrefsFile_send", false);
            if (guideDialog != null) {
                guideDialog.dismiss();
            }
            if (giftPanel != null) {
                giftPanel.dismiss();
            }
            if (quickRechargeView != null) {
                quickRechargeView.dismiss();
            }
            guideShown = true;
            showGuideDialog(1);
        }
        ALInfo info = LevelManager.getInstance().getLevelInfo();
        // The VIP box dialog shows when the level info asks for a popup and LiveCommands.mode is
        // 1; setting mode to 0 first keeps it from showing again on the next room entry.
        if (info.getnNeedPop() != 0 && LiveCommands.mode == 1) {
            LiveCommands.mode = 0;
            BoxVipDF.newInstance(info).showDialog(getChildFragmentManager());
        }
        observeLiveData();
        return rootView;
    }

    /**
     * Runs on each change of the watched anchor id. Old follow-list observers are removed first so
     * only one observer, bound to the new id, remains; without that each switch would add another
     * observer calling refreshRoomUsers with a stale id.
     */
    private void onAnchorIdChanged(Integer integer) {
        FollowManager.getInstance().getFollowIdsLiveData().removeObservers(getViewLifecycleOwner());
        FollowManager.getInstance().getFollowIdsLiveData().observe(getViewLifecycleOwner(), list -> refreshRoomUsers(integer, list));
        // The guard entry is not refreshed while the app is in its muted state.
        if (!AppHolder.getInstance().isMuted()) {
            updateGuardEntry(integer);
        }
        if (stickerUserLayout != null) {
            stickerUserLayout.hide();
        }
    }

    /**
     * The follow list itself is not read; any change just recomputes the follow or guard icon for
     * the given anchor id.
     */
    private void refreshRoomUsers(Integer integer, List list) {
        updateWatchAnchorIcon(integer);
    }

    /**
     * Shows the gift reminder dot when GiftManager3 reports package items, hides it otherwise.
     */
    private void updatePackageTipVisibility(Boolean aBoolean) {
        giftRemindIcon.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    /**
     * Property counts change the free barrage hints, so the barrage mode view is rendered again;
     * the property value itself is not read here.
     */
    private void onPropertyChanged(PropertyInfo lastProperty) {
        refreshBarrageMode();
    }

    /**
     * Completed tasks show an animated task icon, otherwise the static one.
     */
    private void updateTaskIcon(Boolean aBoolean) {
        if (aBoolean) {
            bannerPhoto.setwebpAnim(R.drawable.live_complete_task);
        } else {
            bannerPhoto.setImage(R.drawable.live_task_icon);
        }
    }

    /**
     * The seat list is cleared before anything else, so a hidden entry never keeps a previous
     * anchor's seats. The accompany entry shows only for an anchor whose user info has an anchor
     * level above 0, and only then are seats loaded.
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
     * Requests the accompany seats for the anchor in the current room. RxLife ties the
     * subscription to this fragment so results are dropped after it ends, and results are
     * delivered on the main thread because both handlers touch views.
     */
    public void loadAnchorAccompanySeats(int anchorId) {
        HttpClient.request("/Guard/GetAnchorAccompanySeatList")
                .withCommonParams()
                .add("useridx", Integer.valueOf(AppHolder.getInstance().getUserIdx()))
                .add("anchoridx", Integer.valueOf(anchorId))
                .add("roomid", Integer.valueOf(mobileRoom.getRoom().getRoomId()))
                .asClass(MyCompanyList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe((Consumer<MyCompanyList>) list -> onAccompanySeatsLoaded(list),
                        (Consumer<Throwable>) e -> onAccompanySeatsError(e));
    }

    /**
     * Appends the loaded seats and shows the photo of the first seat on the entry.
     */
    private void onAccompanySeatsLoaded(MyCompanyList list) throws Exception {
        companySeatList.addAll(list.getData());
        accompanySeatPhoto.setImage(list.getData().get(0).getMyphoto());
    }

    /**
     * On a failed load the list is emptied and the image cleared, so no earlier seat photo
     * remains.
     */
    private void onAccompanySeatsError(Throwable e) throws Exception {
        companySeatList.clear();
        accompanySeatPhoto.setImageResource(0);
    }

    /**
     * Reacts to the soft keyboard. On open the side panels slide out, the height is stored in
     * pendingCount for the quick message panel, and the bottom bar is lifted by that height. On
     * close the panels slide back, unless the quick message panel is what replaced the keyboard.
     */
    private void onKeyboardVisibilityChanged(final boolean visible, int height) {
        mobileRoom.setOpenKeyBoard(visible);
        setWishBannerVisible(!visible);

        if (visible) {
            slidePanelsOut();
            // pendingCount keeps the last keyboard height; showFasterMsgPanel uses it as the panel
            // height and onFasterLabelClick treats 0 as "keyboard never measured".
            AppHolder.getInstance().pendingCount = height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.MarginLayoutParams barLayoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                barLayoutParams.bottomMargin = height;
                bottomContainer.setLayoutParams(barLayoutParams);
                ((MainDialogFragment) getParentFragment()).refreshLayout();

            }
            // While the sticker text input is open, the edit layout is lifted instead and the
            // bottom bar hidden so it does not sit above the sticker field.
            if (stickerEditLayout != null && keyboardFlag) {
                ViewGroup.MarginLayoutParams stickerLayoutParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                stickerLayoutParams.bottomMargin = height;
                stickerEditLayout.setLayoutParams(stickerLayoutParams);
                bottomContainer.setVisibility(View.GONE);
            }
        } else if (fasterMsgDialog == null || !fasterMsgDialog.isDialogShowing() || AppHolder.getInstance().pendingCount == 0) {
            if (!expressionShowing) {
                slidePanelsIn();
            }
            if (topLayerListener != null) {
                topLayerListener.onFasterVisibilityChanged(false);
            }
            ViewGroup.MarginLayoutParams barLayoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            // Negative heights are clamped to 0 so the bar never gets a negative margin.
            barLayoutParams.bottomMargin = height < 0 ? 0 : height;
            bottomContainer.setLayoutParams(barLayoutParams);
            // Closing the keyboard during sticker editing saves the sticker text and restores the
            // bottom bar, then ends sticker edit mode.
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
        activityRef = new WeakReference<>((Activity) context);
    }

    /**
     * Returns null once onDestroy has cleared the reference or the activity has been collected;
     * calling it before onAttach fails since activityRef is still null.
     */
    public Activity getAttachedActivity() {
        return activityRef.get();
    }

    /**
     * The follow prompt is scheduled only for mobile rooms whose watched anchor is not yet
     * followed.
     */
    private void checkMobileRoomTimer() {
        if (mobileRoom != null && mobileRoom.getRoom() != null && mobileRoom.getRoom().isMobileRoom()
                && !FollowManager.getInstance().isFollowing(mobileRoom.getWatchAnchorId())) {
            scheduleMobileRoomFollow();
        }
    }

    private void scheduleMobileRoomFollow() {
        // Removing first means repeated calls leave one pending prompt, restarted with the full
        // 120 s delay.
        mainHandler.removeCallbacks(mobileRoomFollowTask);
        mainHandler.postDelayed(mobileRoomFollowTask, FOLLOW_DELAY_SECONDS * 1000);
    }

    /**
     * Resets the overlay for the current room state. The parameter name is used as it stands: when
     * it is false the public chat list is emptied before the lists are rebuilt. Live sessions get
     * the extra button and have the bottom actions disabled.
     */
    public void refreshRoomState(boolean isMobileRoom) {
        currentUser = null;
        if (mobileRoom != null && !mobileRoom.isLive()) {
            // Room activity banners are loaded only when not live.
            loadRoomActivities();
        }
        if (mobileRoom != null && mobileRoom.isLive()) {
            extraButton.setVisibility(View.VISIBLE);
            disableActions();
        } else {
            extraButton.setVisibility(View.GONE);
        }
        if (!isMobileRoom) {
            mobileRoom.getPublicChatList().clear();
        }
        // Without an activity the lists and timers are left untouched; the earlier steps only
        // change data and visibility.
        if (getActivity() == null) {
            return;
        }
        // initLists creates new adapters on every call, so lists always reflect the current
        // MobileRoom collections.
        initLists();

        checkMobileRoomTimer();

        if (barrageControl != null) {
            // Clears barrages that belong to the watched anchor when the room state changes.
            removeBarragesFromAnchor(mobileRoom.getWatchAnchorId(), barrageControl);
        }

        // Any pending quick message guide is dropped; RoomEnterSuccess schedules it again.
        mainHandler.removeCallbacks(fastMsgGuideTask);
    }

    /**
     * The guide is skipped while the input panel is visible. A guide fragment that is still added
     * is just shown again; otherwise a new one is added into fl_fast_msg with
     * commitAllowingStateLoss so a late callback after state saving does not throw.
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
                getChildFragmentManager().beginTransaction().add(R.id.fl_fast_msg, fasterMsgGuide).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Removing first keeps a single pending guide, shown 3000 ms after the last call.
     */
    private void scheduleFastMsgGuide() {
        mainHandler.removeCallbacks(fastMsgGuideTask);
        mainHandler.postDelayed(fastMsgGuideTask, 3000);
    }

    /**
     * Walks every barrage road and cancels the animation of barrages that should not carry over to
     * another anchor. Example: a type 1 barrage that is not full-server is cancelled, a
     * full-server one stays, and a type 3 barrage is cancelled only when its anchor id equals the
     * given id.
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
                    // For the remaining types, full-server barrages survive and every other one is
                    // cancelled.
                    if (roomBarrage.isFullServer()) {
                        continue;
                    }
                    barrageRoadLayout.cancelAnimation();
                }
            }
        }
    }

    /**
     * Tears down in a set order: the gift panel data and keyboard listener first, then custom
     * view, gift cache and EventBus, and finally all handler tasks, dialogs and timers, so no
     * callback can run against released views after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (giftPanel != null) {
            giftPanel.clearGiftData();
            giftPanel = null;
        }

        removeKeyboardListener();
        customView.release();
        GiftCache.getInstance(getActivity()).clearGifts();
        EventBus.getDefault().unregister(this);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (vipOnlineDialog != null && vipOnlineDialog.isDialogShowing()) {
            vipOnlineDialog.dismiss();
        }
        // Drops every pending task on the handler at once: follow prompt, guard prompt, quick
        // message guide and the admin warning hide.
        mainHandler.removeCallbacksAndMessages(null);
        if (followDialog != null) {
            followDialog.dismiss();
            followDialog = null;
        }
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
        this.topLayerListener = listener;
    }

    /**
     * Stores the room in AppHolder.currentRoom, which sendChatMessage reads for horn and transfer
     * messages. The socket enter is sent only when mobileRoom.isLive() is true. For mobile rooms
     * the header is then filled from the watched anchor if it is known and the fragment is
     * attached.
     */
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

    /**
     * Finds and wires every view of the overlay, sets visibility from configuration, and attaches
     * the listeners of the input field and voice button. It ends by loading the unread badge and
     * room activity banners and observing the mute state.
     */
    private void initViews() {
        lifecycleHelper = new RoomCommonUi(requireActivity(), rootView, getViewLifecycleOwner());
        containerView =  rootView.findViewById(R.id.rl_play);
        customView =  rootView.findViewById(R.id.custom_view);
        nameText =  rootView.findViewById(R.id.tv_name);
        nameText.setSelected(true);
        followCountText =  rootView.findViewById(R.id.tv_followCount);
        followCountText.setSelected(true);
        userCountText =  rootView.findViewById(R.id.tv_online_count);
        bottomView = rootView.findViewById(R.id.linearLayout_top);
        // On KitKat and later the top bar is pushed down by the status bar height so it is not
        // drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams t = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            t.topMargin = (DensityUtil.getStatusBarHeight(getActivity()));
            bottomView.setLayoutParams(t);
        }
        extraButton =  rootView.findViewById(R.id.live_more);
        actionButton =  rootView.findViewById(R.id.iv_public_talk);
        inputEdit2 = (AtEditText)  rootView.findViewById(R.id.edit_input);
        bottomPanel = rootView.findViewById(R.id.relativeLayout_input);
        enterView = (ShowFullEnterView)  rootView.findViewById(R.id.rl_ShowFull);
        enterView.setShowFullListener(this);
        accompanySeatPhoto =  rootView.findViewById(R.id.guard_head);
        emojiView =  rootView.findViewById(R.id.view_emj);
        slideSwitch = (SlideSwitch)  rootView.findViewById(R.id.ss_switch);
        mainPanel =  rootView.findViewById(R.id.rl_bottom_button);
        headFrame =  rootView.findViewById(R.id.iv_player_head);
        bannerPhoto =  rootView.findViewById(R.id.icon_task);
        privateTalkButton =  rootView.findViewById(R.id.iv_private_talk);
        bottomIcon =  rootView.findViewById(R.id.screenshot);
        bottomContainer =  rootView.findViewById(R.id.layout_bottom);
        messageCountText =  rootView.findViewById(R.id.tv_message_count);
        linearContainer =  rootView.findViewById(R.id.quick_ranking);
        linearContainer.setVisibility(View.GONE);
        marqueeView =  rootView.findViewById(R.id.marqueeView);
        bottomPanel2 =  rootView.findViewById(R.id.view_cancel);
        sendButton =  rootView.findViewById(R.id.bt_send);
        keyboardButton = rootView.findViewById(R.id.iv_keyboard);
        // A single click handler is shared by the buttons below; it dispatches on the view id.
        ClickHandler v = new ClickHandler();
        photoView = rootView.findViewById(R.id.iv_gift);
        giftLayoutAnchor = rootView.findViewById(R.id.tv_share_tip);
        anchorGuardIcon = rootView.findViewById(R.id.iv_follow);
        accompanyLayout = rootView.findViewById(R.id.guard_seat);
        sbLayout = rootView.findViewById(R.id.sb_layout);
        barrageCountText = rootView.findViewById(R.id.unread_message);
        bannerLayout = rootView.findViewById(R.id.rl_reward);
        bannerText = rootView.findViewById(R.id.tv_reward);
        anchorCountText = rootView.findViewById(R.id.tv_anchorCount);
        hornButton = rootView.findViewById(R.id.bt_room_horn);
        anchorLayout = rootView.findViewById(R.id.ll_anchor);
        anchorListLayout = rootView.findViewById(R.id.rl_anchorList);
        openListIcon = rootView.findViewById(R.id.iv_isOpenList);
        hornContentText = rootView.findViewById(R.id.tv_hornContent);
        moreFunctionButton =  rootView.findViewById(R.id.iv_more_function);
        moreDot =  rootView.findViewById(R.id.iv_more_dot);
        muteIcon = rootView.findViewById(R.id.lucky_win_view);
        redEnvelopeButton =  rootView.findViewById(R.id.iv_red_envelopes);
        banner =  rootView.findViewById(R.id.convenientBanner);
        giftRemindIcon =  rootView.findViewById(R.id.iv_gift_remind);
        fasterLayout =  rootView.findViewById(R.id.faster_input);
        // Must run after fasterLayout is found on the line above, since addLabels adds the label
        // views into it.
        addLabels(ConfigManager.getInstance().getQuickMessageTexts());
        shareButton =  rootView.findViewById(R.id.iv_share);
        boxActivityIcon =  rootView.findViewById(R.id.iv_box_activity);
        transDoorView =  rootView.findViewById(R.id.trans_door_view);
        // The door view gets its own barrage factory with this fragment as listener, so taps on
        // its barrages reach the same callbacks as the main barrage layer.
        transDoorView.barrageViewFactory = new BarrageLayoutFactory(this);
        contentView = rootView.findViewById(R.id.fans_overdue);
        boxActivityIcon.setOnClickListener(v);//盒子
        hornContentText.setSelected(true);
        bottomBar =  rootView.findViewById(R.id.tv_catFood);
        vipTopLayerText =  rootView.findViewById(R.id.tv_vip_top_layer);
        chatInputPanel =  rootView.findViewById(R.id.ll_vip_top_layer);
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
        rootView.findViewById(R.id.miao_game).setOnClickListener(v);
        // The red envelope button is shown only when configuration entry 11 equals "1" and the
        // floating view is not visible.
        boolean isRedEnvelope = ConfigManager.getInstance().getConfigString(11).equals("1");
        if (isRedEnvelope && !AppHolder.getInstance().isFloatingVisible()) {
            redEnvelopeButton.setVisibility(View.VISIBLE);
        } else {
            redEnvelopeButton.setVisibility(View.GONE);
        }
        String s = ConfigManager.getInstance().getConfigString(13);
        // The box activity icon is shown only when configuration entry 13 equals "1000".
        boxActivityIcon.setVisibility(TextUtils.equals(s, "1000")?View.VISIBLE:View.GONE);
        boxActivityIcon.setwebpAnim(R.drawable.active_newyear);
        // the screenshot button stays hidden either way
        if (com.tg.live.screenshot.DeviceUtil.isScreenCaptureSupported()) {
            bottomIcon.setVisibility(View.GONE);
        } else {
            bottomIcon.setVisibility(View.GONE);
        }
        emojiView.setOnClickListener(view -> onExpressionClick(view));
        slideSwitch.setOnChangeListener((slideSwitch, isDown) -> onChatSwitchChanged(slideSwitch, isDown));
        recordButton =  rootView.findViewById(R.id.record_button);
        // Voice input: the watched anchor's video is muted while recording and unmuted when a
        // result arrives. Non-empty recognized text is appended to the input, and the view
        // switches back to text mode with the send button showing.
        recordButton.setOnRecognitionListener(new AudioRecordButton.RecognitionListener() {
            @Override
            public void onRecordStart() {
                ((RoomActivity) getActivity()).muteAnchorVideo(mobileRoom.getWatchAnchorId());
            }

            @Override
            public void onRecognized(String filePath) {
                 ((RoomActivity) getActivity()).unmuteAnchorVideo(mobileRoom.getWatchAnchorId());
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
        // A long press starts recording; the permission is checked first.
        recordButton.setOnLongClickListener(view -> onRecordLongClick(view));
        // Watches the main input: non-empty text shows the send button in place of the voice
        // toggle, deletions check whether the @ prefix survived, and typing a single "@" opens the
        // user picker.
        inputEdit2.addTextChangedListener(new SimpleTextWatcher() {
            int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the change lets onTextChanged tell a deletion from an
                // insertion.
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
                            // The prefix checked is exactly "@" + nickname + ","; if the deletion
                            // broke it, the message is no longer addressed to that user.
                            String target = "@" + selectedUser.getNickname() + ",";
                            if (!s.toString().contains(target)) {
                                selectedUser = null;
                            }
                        }
                        return;
                    }

                    char key = s.charAt(start);  //输入@时选择用户
                    // count == 1 limits this to typing one "@"; pasting text that contains "@"
                    // does not open the picker.
                    if (key == '@' && count == 1) {
                        Intent intent = new Intent(getActivity(), SelectChatActivity.class);
                        intent.putExtra("room", (Serializable) mobileRoom.getRoomUserList());
                        intent.putExtra("watch_anchor_id", mobileRoom.getWatchAnchorId());
                        // Request code 1; onActivityResult handles the picked user by its result
                        // code.
                        startActivityForResult(intent, 1);
                        KeyboardUtils.hideKeyboard(inputEdit2);
                    }

                } else {
                    // Empty input switches the right-hand button back to the voice icon.
                    sendButton.setVisibility(View.INVISIBLE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    keyboardButton.setImageResource(R.drawable.icon_voice);
                }
            }
        });
        // The IME send action is routed through onEditorAction.
        inputEdit2.setOnEditorActionListener((v1, actionId, keyEvent) -> onEditorAction(v1, actionId, keyEvent));
        wishBanner = rootView.findViewById(R.id.vs_wish);
        wishBanner.setOnClickListener(v);
        gameStub = rootView.findViewById(R.id.game_vs);
        refreshUnreadBadge();
        loadRoomActivities();
        observeMuteState();
    }

    /**
     * The flag makes finishSlideIn restore the main panel after the input folds away, then the
     * emoji dialog opens.
     */
    private void onExpressionClick(View view) {
        expressionShowing = true;
        hideInputPanels();
        MobclickAgent.onEvent(getContext(),"expression_button_click");
        EmojiDialogFragment.newInstance(EmojiDialogFragment.EmojiType.LIVE).showSafely(getChildFragmentManager());
    }

    /**
     * Switch down selects room barrage mode 1, switch up plain chat mode 0 with the default input
     * background; refreshBarrageMode then updates the horn button and hint.
     */
    private void onChatSwitchChanged(SlideSwitch slideSwitch, boolean isDown) {
        if (isDown) {
            accompanyIndex= 1;
        } else {
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);
            accompanyIndex = 0;
        }
        refreshBarrageMode();
    }

    /**
     * Starts recording when the microphone permission is held; otherwise asks for it with request
     * code 105, and both a denial and a permanent denial lead to the settings dialog. Returning
     * false reports the long press as not consumed.
     */
    private boolean onRecordLongClick(View v) {
        if(PermissionRequest.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            recordButton.startRecord();
        } else {
            PermissionRequest.with(getContext())
                    .requestCode(105)
                    .permission(Manifest.permission.RECORD_AUDIO)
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

    /**
     * The send action performs a click on the send button, so the same path as tapping it runs.
     * Every action returns true, so the editor handles no action on its own.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendButton.performClick();
            return true;
        }
        return true;
    }

    /**
     * The settings dialog offers "setting" and "cancel"; the supplied callback shows a
     * no-permission toast.
     */
    private void showPermissionSettingsDialog() {
        PermissionRequest.showSettingDialog(this,
                R.string.permission_audio_record,
                R.string.setting,
                R.string.cancel,
                (dialogInterface, i) -> showNoPermissionMessage(dialogInterface, i));
    }

    private static void showNoPermissionMessage(DialogInterface dialogInterface, int i) { ToastUtils.showResToast(R.string.no_permission); }

    /**
     * Fills the activity banner. With more than one event it loops and turns pages every 3000 ms
     * with indicators; with one or none it neither loops nor shows indicators. A tap opens the
     * tapped event's page.
     */
    private void setupBanner(List<RoomEvent> eventList) {
        banner.setPages(BannerHolder::new, eventList)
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
    /**
     * Opens a banner event in WebActivity. For app URLs a token query is appended, built from the
     * user index, stored password and "from=android", encrypted by CryptoUtil and Base64 encoded
     * without line wraps; other URLs open unchanged.
     */
    private void openEventPage(RoomEvent roomEvent) {
        // game links are not opened from the banner
        if (roomEvent.getAddress().toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx")))
            return;
        StringBuilder sb = new StringBuilder();
        sb.append("").append(AppHolder.getInstance().getUserIdx());
        sb.append("|token=").append(AppHolder.getInstance().getUserPassword());
        sb.append("|from=android");
        String data = "";
        // If encryption throws, data keeps its initial value, so the app URL opens without the
        // token query.
        try {
            byte[] d = CryptoUtil.encrypt("".getBytes(), sb.toString().getBytes());
            data = "?token=" + Base64.encodeToString(d, Base64.NO_WRAP);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", ApiUrls.isAppUrl(roomEvent.getAddress()) ? roomEvent.getAddress() + data : roomEvent.getAddress());
        intent.putExtra("web_title", roomEvent.getName());
        intent.putExtra("web_type", "web_default");
        getActivity().startActivity(intent);
    }
    /**
     * Loads the room activity banners for the user's VIP level and grade with room type 1. The
     * subscription is registered with addDisposables and RxLife, success fills the banner and
     * failure hides it.
     */
    private void loadRoomActivities() {
        addDisposables(new Disposable[]{RxHttp.get("/live/get_roomac_v3.aspx").setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("roomtype", 1)
                .asResponseList(RoomEvent.class)
                .as(RxLife.<List<RoomEvent>>asOnMain(this))
                .subscribe(eventList -> setupBanner(eventList), e -> onLoadError(e))});
    }

    /**
     * A failed load hides the banner instead of leaving an empty one.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        banner.setVisibility(View.GONE);
    }

    /**
     * Results are sorted by resultCode, whatever the requestCode. 1 inserts the picked user as an
     * @ target and opens the input, 2 deletes the character before the cursor (such as the "@"
     * that opened the picker), and 100 to 102 pick, chat or address a user. Request 1012 with
     * RESULT_OK forwards the capture permission to the screenshot helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            RoomUser roomUser = (RoomUser) data.getSerializableExtra("user");
            selectedUser = roomUser;
            // After insertUser the click on the public talk button runs its normal open-input
            // path.
            inputEdit2.insertUser(roomUser);
            actionButton.callOnClick();
        }
        if (resultCode == 2) {
            Editable editable = inputEdit2.getText();
            if (editable != null) {
                int index = inputEdit2.getSelectionStart();
                // index > 0 keeps the deletion inside the text when the cursor is at its start.
                if (index > 0) {
                    editable.delete(index - 1, index);
                }
            }
        }
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK && data != null) {
            if (redPacketHelper != null) {
                redPacketHelper.onPermissionGranted(data);
            }
        }


        switch (resultCode) {

            case 100:
                RoomUser bean = (RoomUser) data.getSerializableExtra("user");
                onUserSelected(bean);
                break;
            case 101:

                // Guests get the login dialog instead of a private chat.
                if (AppHolder.getInstance().isGuestUser()) {
                    showRedPacketDialog();
                    return;
                }

                RoomUser user = (RoomUser) data.getSerializableExtra("user");
                int item = data.getIntExtra("checkItem", 0);
                startChat(user, item);
                break;
            case 102:
                selectedUser = (RoomUser) data.getSerializableExtra("user");
                onUserUpdated(selectedUser);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the text input: hides the input panel and cancel area, hides the keyboard, tells the
     * host to refresh and slides the side panels back.
     */
    public void hideInputPanels() {
        bottomPanel.setVisibility(View.GONE);
        bottomPanel2.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (topLayerListener != null) {
            topLayerListener.onRefresh();
        }
        slidePanelsIn();
    }

    /**
     * Brings the side panels back. When bottomBar has no horizontal offset the panels are already
     * in place, so only finishSlideIn runs; otherwise panels slide over 300 ms and the top bar
     * over 140 ms, and finishSlideIn runs when the top bar ends.
     */
    private void slidePanelsIn() {
        if (bottomBar.getTranslationX() == 0) {
            finishSlideIn();
            return;
        }

        // Marks the panels as back in place so event 7 cash animations play again.
        firstRun = true;
        linearContainer.animate()
                .translationX(0)
                .setDuration(300L)
                .start();
        bottomBar.animate()
                .translationX(0)
                .setDuration(300L)
                .start();
        bottomView.animate().translationY(0)
                .setDuration(140L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishSlideIn();
                    }
                })
                .start();
        // Barrage and gift layers are anchored below the cash bar again; slidePanelsOut removes
        // that rule while the keyboard is up.
        if (barrageControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrageControl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_catFood);
            barrageControl.setLayoutParams(layoutParams);
        }
        if (giftControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_catFood);
            giftControl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Moves the side panels aside for the keyboard: cash bar and ranking 150 dp to the left over
     * 300 ms and the top bar 70 dp up over 140 ms. Barrage and gift layers lose their anchor so
     * they can move up, and the anchor row is hidden in non-mobile rooms.
     */
    private void slidePanelsOut() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        firstRun = false;
        // dp2px converts the offset for the screen density, e.g. -150 dp becomes -450 px at
        // density 3.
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
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            barrageControl.setLayoutParams(layoutParams);
        }
        if (giftControl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            giftControl.setLayoutParams(layoutParams);
        }
        if (!mobileRoom.getRoom().isMobileRoom()) {
            anchorLayout.setVisibility(View.INVISIBLE);
        }
        // One second later the panels come back if the bottom bar has no margin, i.e. the keyboard
        // closed without a close event reaching the listener.
        bottomContainer.postDelayed(this::slideInIfAtBottom, 1000L);
    }

    // Slides the panels back once the bottom container no longer has a bottom margin.
    private void slideInIfAtBottom() {
        // A positive margin means the keyboard or quick message panel still lifts the bar, so the
        // panels stay out.
        if (((ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams()).bottomMargin > 0) {
            return;
        }
        slidePanelsIn();
    }

    /**
     * Records the gift channel's new Y after the slide. If an input was closed on purpose
     * (expressionShowing), the main buttons return and the host is told the barrage input is off.
     */
    private void finishSlideIn() {
        saveGiftChannelY(giftChannel);
        if (expressionShowing) {
            mainPanel.setVisibility(View.VISIBLE);
            topLayerListener.onBarrageToggled(false);
            expressionShowing = false;
        }
    }

    /**
     * Detaches the keyboard listener from both its own callback and the global layout observer it
     * was registered on.
     */
    private void removeKeyboardListener() {
        if (barrageController != null) {
            barrageController.removeListener();
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(barrageController);
        }
    }

    /**
     * Closes the keyboard and every dialog this fragment may have open. Follow, user, task, quick
     * rank and quick message dialogs are also dropped so new ones are created next time, and the
     * screenshot helper is disabled.
     */
    private void dismissAllDialogs() {
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (guideDialog != null) guideDialog.dismissAllowingStateLoss();

        if (liveDialog != null) {
            liveDialog.dismiss();
        }

        if (giftPanel != null) {
            giftPanel.dismissDialog();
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
            screenDialog.dismissAllowingStateLoss();
        }
        if (followDialog != null) {
            followDialog.dismissDialog();
            followDialog = null;
        }
        if (userDialog != null) {
            userDialog.dismissDialog();
            userDialog = null;
        }
        if (taskDialog != null) {
            taskDialog.dismissDialog();
            taskDialog = null;
        }
        if (quickRankDialog != null) {
            quickRankDialog.dismissDialog();
            quickRankDialog = null;
        }
        if (fasterMsgDialog != null) {
            fasterMsgDialog.release();
            fasterMsgDialog = null;
        }
    }

    /**
     * Posted on EventBus when every window of the room should close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        dismissAllDialogs();
    }

    /**
     * The cash text is kept in cashSpannable and shown in the cash bar, formatted by
     * TextFormatUtils inside the room_cash string.
     */
    private void showCashCount(long cashCount) {
        cashSpannable = new SpannableStringBuilder(getString(R.string.room_cash, TextFormatUtils.formatCount(getActivity(), cashCount)));
        bottomBar.setText(cashSpannable);
    }

    /**
     * Switches the watched anchor. Inside RoomActivity the video changes and the socket is told
     * the new and the previous anchor; the previous id is read before setWatchAnchorId replaces
     * it, so the order cannot change. The header, cash, popup and follow icon follow, and the
     * follow prompt is rescheduled.
     */
    public void changeMicUser(RoomUser user) {
        if (getActivity() instanceof RoomActivity) {
            currentUser = null;
            RoomActivity activity = (RoomActivity) getActivity();
            activity.showUserVideo(user);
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
        // Runs for any host activity, since the list height depends only on the room type.
        updateListHeight();
    }

    /**
     * Mobile rooms get a 230 dp list. Others get screen height minus 50 + 42 + 120 + 10 dp and
     * three quarters of the status bar: at density 3 with a 2400 px screen and 90 px status bar
     * that is 2400 - 666 - 67 = 1667 px.
     */
    private void updateListHeight() {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = mobileRoom.getRoom().isMobileRoom() ? DensityUtil.dp2px(230.0F) :
                DensityUtil.screenHeight(getActivity()) - (DensityUtil.dp2px(50.0F) + DensityUtil.dp2px(42.0F) +
                        DensityUtil.dp2px(120.0F) + DensityUtil.getStatusBarHeight(getContext()) * 3 / 4 + DensityUtil.dp2px(10.0F));
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Anchor list tap. Ignored while live; otherwise the marquee stops, rank info for the new
     * anchor is requested, the anchor is switched and the host notified.
     */
    @Override
    public void onItemClick(RoomUser user) {
        if (mobileRoom.isLive()) return;
        marqueeView.stop();
        BaseSocket.getInstance().requestAnchorRankInfo(mobileRoom.getRoom().getRoomId(), user.getIdx());
        changeMicUser(user);
        if (topLayerListener != null) {
            topLayerListener.onUserSelected(user);
        }
        EventTracker.getInstance().track(new ClickParam("room_mic_click"));
    }


    /**
     * Opens a private chat dialog for the user; the chat list dialog is closed first so the two do
     * not stack, the gift layer is raised for the dialog height and the bottom panels hidden.
     */
    @Override
    public void onChatItemClick(RoomUser user, int position) {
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
        // The cached chat list is also stored in mobileRoom, where the private chat dialog reads
        // it.
        List<RoomUser> chatUserList = LocalCache.getInstance(getActivity()).getChatList();
        mobileRoom.setChatUserList(chatUserList);
        // The badge shows as soon as any conversation has unread messages, with the capped total;
        // otherwise it is hidden.
        for (RoomUser user : chatUserList) {
            if (user.getUnreadCount() != 0) {
                messageCountText.setVisibility(View.VISIBLE);
                messageCountText.setText(getUnreadTotalText());
                return;
            }
        }
        messageCountText.setVisibility(View.GONE);
    }

    /**
     * Adds up unread counts across the cached chat list and caps the text at 9: 4 + 7 = 11 shows
     * "9".
     */
    private String getUnreadTotalText() {
        int total = 0;
        for (RoomUser user : LocalCache.getInstance(getActivity()).getChatList()) {
            total += user.getUnreadCount();
        }
        return String.valueOf(Math.min(total, 9));
    }

    /**
     * The lucky win icon hides while LuckyWinHolder reports its empty state and shows otherwise.
     */
    private void observeMuteState() {
        LuckyWinHolder.getInstance().getEmptyState()
                .observe(getViewLifecycleOwner(), this::setMuteIconVisible);
    }

    private void setMuteIconVisible(Boolean isMuted) {
        muteIcon.setVisibility(isMuted ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onBackToChatList(int currentCount) {
        this.currentCount = currentCount;
        showUserListDialog();
        refreshUnreadBadge();
    }

    @Override
    public void onFromUserClick(Gift gift) {
        RoomUser user = mobileRoom.getUserIndexMap().get("" + gift.getFromUserIdx());
        if (user == null) {
            ToastUtils.showToast(getString(R.string.user_leave));
            return;
        }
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
    public void onGiftFinished(GiftChannelLayout giftChannel) {
        this.giftChannel = giftChannel;
        saveGiftChannelY(giftChannel);
        startGiftChannelAnimation(giftChannel);
    }

    @Override
    public void onBarrageClick(Barrage item) {
        RoomUser user = mobileRoom.getUserIndexMap().get("" + item.getFromIdx());
        if (user == null) {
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
        if (mobileRoom.isLive()) {
            ToastUtils.showToast(getString(R.string.live_transfer));
            return;
        }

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

        // Only the two enter cases set isUserEnterMsg, so the leave text is built but not added to
        // the list.
        if (!chat.isUserEnterMsg()) {
            return;
        }

        Chat lastChat = mobileRoom.findLastChat();
        // A previous enter row at the end of the list is replaced, so a burst of arrivals leaves
        // one enter row instead of many.
        if (lastChat != null && lastChat.isUserEnterMsg()) {
            mobileRoom.removeChat(lastChat);
        }

        // The list is refreshed only when addChat accepted the new row.
        if (mobileRoom.addChat(chat)) {
            refreshMessageList(messageAdapter);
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
        if (mobileRoom == null) return;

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
            roomActivity.setMainDialogVisibility(false);
            roomActivity.switchRoomHome(mobileRoom);
        }
        updateListHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventToMobileRoom event) {
        onMobileRoomChanged(event.getLiveRoom());
    }

    @Override
    public void onScreenshotPrepare() {
        recyclerView.setVisibility(View.GONE);
        // Buttons disabled here are re-enabled in onScreenshot, not in onScreenshotStart.
        disableInputButtons();
        EventWatermark eventWatermark = new EventWatermark();
        eventWatermark.setShow(true);
        EventBus.getDefault().post(eventWatermark);
    }

    @Override
    public void onScreenshotStart() {
        // Capture started: the strip comes back and the watermark is hidden again.
        recyclerView.setVisibility(View.VISIBLE);
        EventWatermark eventWatermark = new EventWatermark();
        eventWatermark.setShow(false);
        EventBus.getDefault().post(eventWatermark);
    }

    @Override
    public void onScreenshot(Bitmap bitmap, String screenshotPath) {
        getActivity().runOnUiThread(this::enableInputButtons);
        screenDialog = new ScreenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("wb_screenshot", bitmap);
        bundle.putString("screenshot_path", screenshotPath);
        screenDialog.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(screenDialog, "ScreenDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onLaunch(String num) {
        BaseSocket.getInstance().launchRedPacket(Integer.valueOf(num));
    }

    /**
     * Opens the login dialog; after login, LoginDialogUtil.loginRoom runs. Guest checks across
     * this class call it.
     */
    public void showRedPacketDialog() {
        LoginDialogUtil.INSTANCE.initDialog(this.getChildFragmentManager(),
                LoginDialogUtil.INSTANCE::loginRoom);
    }

    


    @Override
    public void showDiscountInfo(String roomActivityPic, double discount_info) {
        RoomDiscountFragment room_discount = new RoomDiscountFragment();
        Bundle args = new Bundle();
        args.putString("room_discount",roomActivityPic);
        args.putDouble("discount_info",discount_info);
        room_discount.setArguments(args);
        room_discount.show(getChildFragmentManager());
    }

    /**
     * Merges the typed text with the given content, then sends by barrage mode. If the content
     * does not contain the trimmed typed text, it is appended after it: typed "ok" plus label "Hi"
     * gives "okHi", while the send button passes the input itself and the text stays as is.
     */
    private void sendInputText(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String inputText = inputEdit2.getText().toString().trim();
        String text = !input.contains(inputText) ? inputText + input : input;

        if (text.trim().length() == 0) {
            return;
        }
        // With the switch on, the merged text is used unless the user is watching their own room,
        // in which case only the given content is sent. More than 40 characters are refused with a
        // toast.
        if (slideSwitch.isChecked()) {
            if (mobileRoom.getWatchAnchorId() != AppHolder.getInstance().getUserIdx()) {
                input = text;
            }
            if (input.length() > 40) {
                ToastUtils.showToast(getString(R.string.msg_content));
                return;
            }
            if (accompanyIndex == 1) {
                sendChatMessage(input, 1, null);
                // After a room barrage, the hint is rebuilt because the free count may have
                // dropped.
                setRoomBarrageHint(ConfigManager.getInstance().getConfigString(6));
            } else if (accompanyIndex == 2) {
                sendChatMessage(input, 2, null);
            } else if (accompanyIndex == 3) {
                sendChatMessage(input, 3, null);
            }
        } else {
            // With the switch off the message goes as plain chat type 0.
            sendChatMessage(text, 0, null);
        }
    }

    /**
     * Sends one message: type 0 public chat, 1 room barrage, 2 horn, 3 transfer, 4 private. For
     * all but type 4 the @ prefix is stripped and a forbidden public chat is refused. The target
     * is selectedUser, else the watched anchor (0 when that is oneself).
     */
    public void sendChatMessage(String message, int chatType, RoomUser wihsper) {
        if (message.length() > 40) {
            ToastUtils.showToast(getString(R.string.msg_content));
            return;
        }
        if (chatType != 4) {
            String mAtPrefix = this.selectedUser != null ? "@" + this.selectedUser.getNickname() + "," : null;
            if (this.selectedUser != null) {
                // "@Ann,hello" with Ann selected becomes "hello", and toUserIdx becomes Ann's
                // index below.
                if (message.startsWith(mAtPrefix)) {
                    message = message.replace(mAtPrefix, "");
                }
            }
            if (this.mobileRoom.isForbidPublicChat()) {
                // While public chat is forbidden, only users with a leader value of at least 40
                // may send.
                if (RoomManager.getUserInfo().getLeader() < 40) {
                    ToastUtils.showToast(getString(R.string.room_can_not_talk));
                    return;
                }
            }
        }

        if (message.length() == 0) {
            ToastUtils.showToast(getString(R.string.room_can_not_send_empty_message));
            return;
        }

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
                // Messages in one's own room are sent with target 0 rather than one's own index.
                toUserIdx = toUserIdx == AppHolder.getInstance().getUserIdx() ? 0 : toUserIdx;
                isMobileRoom = anchor.nPlatForm;
                user = anchor;
            }
        }

        // Private messages need a recipient. The room's own entry is preferred to the passed user,
        // and its client type picks the socket call: types 2 and 3 use the phone chat call, others
        // the full sendMessage with profile fields.
        if (chatType == 4) {
            if (user == null) {
                return;
            }
            if (RoomManager.getInstance().isLineMBRoom()) {
                BaseSocket.getInstance().sendPhoneChatMB(1, message, user.getIdx(), user.nPlatForm != 0 ? user.nPlatForm : isMobileRoom);
                return;
            }
            RoomUser roomUser = mobileRoom.getRoomUserWithId(user.getIdx());
            if (roomUser == null) {
                roomUser = user;
            }
            if (roomUser.getClientType() != 2 && roomUser.getClientType() != 3) {
                BaseSocket.getInstance().sendMessage(user.getIdx(), user.getNickname(), user.getPhoto(), user.getSex(), user.getLevel(), user.getGrandLevel(), user.getIsStart(), message);
            } else {
                BaseSocket.getInstance().sendPhoneChat(1, message, roomUser.getIdx());
            }
            return;
        }

        // Room barrage goes out as phone chat type 2 and plain chat as type 0; LineMB rooms use
        // the MB variants that also carry the platform value.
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
            // Horn messages go through RoomManager with sender and target names, the current room
            // id and the sender's level.
            RoomManager.getInstance().sendHornChat2(RoomManager.getUserInfo().getNick(), toUserName, RoomManager.getUserInfo().getIdx(), message, AppHolder.currentRoom.getRoomId(), RoomManager.getUserInfo().getLevel());
        } else if (chatType == 3) {
            // Transfer messages carry 1 for mobile rooms and 0 otherwise.
            int m = AppHolder.currentRoom.isMobileRoom() ? 1 : 0;
            BaseSocket.getInstance().sendTransfer(m, message, toUserIdx, RoomManager.getUserInfo().getLevel());
        }


    }


    /**
     * Rebuilds the audience strip and public chat list with fresh adapters, sizes the chat list in
     * non-mobile rooms, clears a visible unread badge by jumping to the bottom, and installs the
     * scroll listener that tracks unread messages.
     */
    private void initLists() {
        listsInitialized = true;
        recyclerView = rootView.findViewById(R.id.recycler_room_user);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal audience strip with 50 px fading edges; taps open the user's card through
        // onRoomUserClick.
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength(50);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));
        roomUserAdapter = new VoiceRoomUserAdapter(getActivity(), mobileRoom.getRoomUserList());
        recyclerView.setAdapter(roomUserAdapter);
        roomUserAdapter.setOnItemClickListener(this::onRoomUserClick);

        listView = rootView.findViewById(R.id.recycler_message);
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setFadingEdgeLength(50);
        messageAdapter = new MessageListAdapter(mobileRoom);
        listView.setAdapter(messageAdapter);

        if (!mobileRoom.getRoom().isMobileRoom()) {
            // Non-mobile rooms size the list from screen height like updateListHeight, here with
            // 22 dp in place of 42 dp.
            int bottom = DensityUtil.getScreenHeight(getActivity()) - (DensityUtil.dpToPx(50.0F) + DensityUtil.dpToPx(22.0F) + DensityUtil.dpToPx(120.0F) + DensityUtil.getStatusBarHeight(getContext()) * 3 / 4 + DensityUtil.dpToPx(10.0F));
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = bottom;
            listView.setLayoutParams(params);

        }
        messageAdapter.setItemChildClickListener(this);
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
                // At the last item the list auto-scrolls on new messages and the unread badge is
                // cleared. Elsewhere it stops following and counts unread items: 30 messages with
                // position 19 last visible gives 20 seen, so 10 unread.
                int count = mobileRoom.getPublicChatList().size();
                int lastVisibleItem = view.getLastVisiblePosition();
                if (view.getLastVisiblePosition() == count - 1) {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    scrolledUp = false;
                    flagA = false;
                    barrageCountText.setVisibility(View.GONE);
                    flagIndex = count;
                } else {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                    scrolledUp = true;
                    flagA = true;
                    lastVisibleItem++;
                    // flagIndex only grows, so scrolling back up does not raise the unread count
                    // again.
                    if (lastVisibleItem > flagIndex) {
                        flagIndex = lastVisibleItem;
                    }
                    // messages that arrived below the last one the user has seen
                    int contentCount = count - flagIndex;
                    if (contentCount > 0) {
                        barrageCountText.setText(getString(R.string.num, contentCount));
                    }
                }

                // At the bottom, when the last child on screen is the last chat and it is an
                // unplayed emoji, the emoji is played 100 ms later.
                if (!scrolledUp) {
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
                                if (chat != null && chat.isEmoji() && !chat.getEmoji().isPlay()) {
                                    listView.postDelayed(() -> {
                                        playEmojiOnce(chat, svgaImageView);
                                    }, 100);

                                }
                            }
                        }

                    }

                }
            }

            // Marks the emoji as played and animated before showing it, so scrolling past it again
            // does not replay it.
            private void playEmojiOnce(Chat chat, EmojiWebpView svgaImageView) {
                chat.getEmoji().setStatic(false);
                chat.getEmoji().setPlay(true);
                svgaImageView.showEmoji(chat.getEmoji());
            }
        });

        // Button images and the anchor list popup depend on the room type.
        setupTalkButtons();

    }

    /**
     * An open input is closed first (with the main buttons restored), then the user's card opens.
     */
    private void onRoomUserClick(View view, RoomUser user) {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            expressionShowing = true;
            hideInputPanels();
        }
        showUserDialog(user.getIdx(), user);
    }


    @Override
    public void onItemChildClick(int viewId, int position) {
        Chat chat = mobileRoom.getPublicChatList().get(position);
        switch (viewId) {
            case R.id.go_attend:
                if (chat.isNewAttend()) {
                    showLiveRemind();
                }
                break;
            case R.id.rl_message_bg:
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
                    // Rows without a sender index (0) have no user to open.
                    if (chat.getFromUserIdx() == 0) {
                        return;
                    }
                    RoomUser user = mobileRoom.getUserIndexMap().get("" + chat.getFromUserIdx());
                    if (user == null) {
                        ToastUtils.showToast(getString(R.string.user_leave));
                        return;
                    }
                    // With the input open the sender becomes the @ target, otherwise their card
                    // opens.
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


    /**
     * Only tracks the mic order click in mobile rooms.
     */
    public void sendMicOrderClick() {
        if (mobileRoom.getRoom().isMobileRoom()) {
            EventTracker.getInstance().track(new ClickParamType("room_call_mic_order", "click"));
        }

    }



    /**
     * Moves a visible quick gift row back above the bottom bar and hides the share tip above it.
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

    /**
     * Shows the share tip and moves a visible quick gift row above it; a 5 s timer then runs
     * hideQuickGift and clears itself.
     */
    private void showQuickGiftHint() {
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


    /**
     * Clears the lower screen for a dialog: chat list, unread badge, main buttons and quick gifts
     * hide, and the host is told the bar is covered. The anchor row is hidden in non-mobile rooms
     * unless the share dialog is open.
     */
    private void hideBottomPanels() {
        listView.setVisibility(View.INVISIBLE);
        barrageCountText.setVisibility(View.GONE);
        mainPanel.setVisibility(View.INVISIBLE);
        if (quickGiftLayout != null) {
            quickGiftLayout.setVisibility(View.INVISIBLE);
        }
        if (liveDialog == null) {
            if (!mobileRoom.getRoom().isMobileRoom()) {
                anchorLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (topLayerListener != null) {
            topLayerListener.onBarrageToggled(true);
        }
    }

    /**
     * Restores the lower screen after a dialog: chat list and main buttons return, the share
     * dialog reference is cleared, and quick gifts come back only while their countdown still has
     * progress.
     */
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
        liveDialog = null;
        if (quickGiftLayout != null) {
            if (quickGiftLayout.getCurrentProgress() > 0) {
                quickGiftLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /** A guest's login from the room's dialogs: after login the room is entered again. */
    public void showLogin() {
        // Same login dialog as showRedPacketDialog.
        LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
    }

    /**
     * Opens the gift panel. Tourists get login. The recipient is the watched anchor when isAnchor
     * is set or no one is chosen; with no anchor either, a toast asks to choose one. Bottom panels
     * hide only if the panel really showed.
     */
    public void showGiftPanel(boolean isAnchor, int giftIndex, int giftCount) {
        if (LoginDialogUtil.INSTANCE.getIsTourists()){
                LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
                return;
            }
        if (isAnchor || currentUser == null) {
            currentUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        }
        if (currentUser == null) {
            ToastUtils.showToast(getString(R.string.select_gift_user));
            return;
        }
        giftPanel = GiftPanelDF.newInstanceWithType(currentUser, giftIndex, giftCount);
        giftPanel.setSendListener(this);
        if (giftPanel.showSafely(getChildFragmentManager())) {
            hideBottomPanels();
        }
        updateGiftLayoutHeight(GiftPanelDF.class.getSimpleName());
    }

    public void openGiftPanel(boolean isAnchor) {
        showGiftPanel(isAnchor, 0, 0);

    }

    /**
     * Opens the share dialog with the anchor's photo; nothing happens when the watched anchor is
     * unknown.
     */
    public void showAnchorDialog2() {

        RoomUser roomUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        if (roomUser == null) {
            return;
        }
        liveDialog = new ShareDialog(getActivity(), mobileRoom, 1, null, null, mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getPhoto(), null, 3);
        liveDialog.setShareUrl(null);
        liveDialog.show();
        liveDialog.setListener(this);
        updateGiftLayoutHeight(ShareDialog.class.getSimpleName());
        hideBottomPanels();
        hideQuickGift();
    }

    /**
     * Looks up the user in the room list, which may be null, and opens the matching card.
     */
    public void showUserDialogById(int idx) {
        RoomUser roomUser = mobileRoom.getRoomUserWithId(idx);
        showUserDialog(idx, roomUser);
    }

    /**
     * Opens a user card. Anchors and PC-list users get the anchor card, marked as not current only
     * when not the watched one and not live. Others: the gift panel closes, no second card opens,
     * guests have no card, and the current user must be in the room list.
     */
    public void showUserDialog(int idx, RoomUser roomUser) {
        if (LoginDialogUtil.INSTANCE.getIsTourists()){
                LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
                return;
            }
        RoomUser watchAnchor = mobileRoom.getAnchorWithId(idx);
        boolean isCurrentAnchor = true;
        if (watchAnchor != null || mobileRoom.isInPcList(idx)) {
            if (idx != mobileRoom.getWatchAnchorId()) {
                if (!mobileRoom.isLive()) {
                    isCurrentAnchor = false;
                }
            }
            showAnchorOrUserDialog(idx, isCurrentAnchor);
        } else {

            if (giftPanel != null) {
                if (giftPanel.isDialogShowing()) {
                    giftPanel.dismissDialog();
                }
            }
            if (userDialog != null) {
                return;
            }
            if (roomUser != null) {
                if (roomUser.isGuest()) {
                    ToastUtils.showResToast(R.string.no_info);
                    return;
                }
            }
            RoomUser meUser = mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
            if (meUser == null) {
                return;
            }
            userDialog = new UserDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_idx", idx);
            args.putSerializable("dialog_user", roomUser);
            // The current user's "led" value goes with the card so it can decide which actions to
            // offer.
            args.putInt("dialog_me", meUser.getLed());
            args.putSerializable("dialog_user_list", mobileRoom);
            if (roomUser != null) {
                args.putBoolean("dialog_is_room", true);
            }
            userDialog.setArguments(args);
            userDialog.setListener(this);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(userDialog, "dialog_user_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Anchor card. If the gift panel is open and the user is known, the panel's recipient is
     * switched instead of opening a card. A card already showing blocks a new one, and the current
     * user must be in the room list.
     */
    private void showAnchorOrUserDialog(int idx, boolean isCurrentAnchor) {
        RoomUser hist = mobileRoom.getUserIndexMap().get(String.valueOf(idx));
        if (hist != null && giftPanel != null) {
            if (giftPanel.isDialogShowing()) {
                currentUser = hist;
                giftPanel.setUser(hist);
                return;
            }
        }
        if (userDialog != null) {
            if (userDialog.getDialog() == null) {
            } else if (userDialog.getDialog().isShowing()) {
                return;
            }
        }

        RoomUser meUser = mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (meUser == null) {
            return;
        }


        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        args.putSerializable("dialog_user", hist);
        args.putBoolean("dialog_anchor", true);
        args.putBoolean("dialog_is_current_anchor", isCurrentAnchor);
        args.putInt("dialog_me", meUser.getLed());

        args.putBoolean("dialog_is_pc", mobileRoom.isInPcList(idx));
        args.putBoolean("dialog_is_room", true);
        // The bundle is passed to onDialogArgs, which creates and shows the card.
        onDialogArgs(args);
    }

    @Override
    public void onPanelClosed(boolean isH5) {
        showRecharge(isH5);
    }

    @Override
    public void onIntercept(Gift gift) {
        InterceptGiftTipDF tipDF = InterceptGiftTipDF.newInstance(gift);
        tipDF.setListener(this);
        tipDF.showSafely(getChildFragmentManager());
    }

    @Override
    public void onConfirm(Gift gift) {
        onGiftSend(gift, null);
    }

    @Override
    public void onDialogArgs(Bundle args) {
        userDialog = new UserDialogFragment();
        userDialog.setArguments(args);
        userDialog.setListener(this);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(userDialog, "dialog_user_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示关注任务状态
     */
    private void updateWatchAnchorIcon(int curAnchorId) {
        // Acts only for the watched anchor. The anchor's own room just refreshes the chat list.
        // Otherwise the icon shows "follow" while unfollowed, "open guard" for a followed anchor
        // with guard levels, or hides. Following starts the guard timer once per anchor,
        // unfollowing cancels it.
        if (mobileRoom == null || anchorGuardIcon == null) {
            return;
        }
        FollowManager followManager = FollowManager.getInstance();
        if (curAnchorId != 0 && curAnchorId == mobileRoom.getWatchAnchorId()) {
            //主播关注自己的直播间
            if (AppHolder.getInstance().getUserIdx() == curAnchorId) {
                handleEvent(4, null);
                return;
            }
            anchorGuardIcon.setVisibility(View.VISIBLE);
            boolean isFollow = followManager.isFollowing(mobileRoom.getWatchAnchorId());
            if (mobileRoom.getRoomUserWithId(curAnchorId) != null && !isFollow) {
                anchorGuardIcon.setImageResource(R.drawable.follow_anchor);
            } else if (RoomManager.getRoomInfo().mapUserList.get(String.valueOf(curAnchorId)) != null
                    && RoomManager.getRoomInfo().mapUserList.get(String.valueOf(curAnchorId)).getnAnchorLevel() > 0) {
                anchorGuardIcon.setImageResource(R.drawable.open_guard);
            } else {
                anchorGuardIcon.setVisibility(View.GONE);
            }

            // The icon's tag holds the anchor id the guard timer was last scheduled for; 0 means
            // none.
            int tagAnchorId = anchorGuardIcon.getTag() == null ? 0 : (int) ((anchorGuardIcon.getTag()));
            if (isFollow) {
                if (mobileRoom.getWatchAnchorId() != tagAnchorId) {
                    scheduleGuardTimer();
                }
            } else {
                cancelGuardTimer();
                anchorGuardIcon.setTag(0);
            }
        }
    }

    /**
     * Follows the watched anchor through LiveApi and shows the live remind dialog when the call
     * returns a result.
     */
    private void showLiveRemind() {
        int anchorId = mobileRoom.getWatchAnchorId();
        RoomUser anchor = mobileRoom.getAnchorWithId(anchorId);
        if (anchor == null) {
            return;
        }

        LiveApi.followUser2(anchorId, 1).subscribe(new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                LiveRemindDialogFragment.newInstance(anchor).show(getChildFragmentManager(), LiveRemindDialogFragment.class.toString());
            }
        });
    }

    /**
     * Schedules the guard prompt 3 minutes ahead, only for anchors with a guard level above 0 and
     * only when the current user is in the room list with guard type 0.
     */
    private void scheduleGuardTimer() {
        RoomUser anchor = mobileRoom.getUserIndexMap().get(String.valueOf(mobileRoom.getWatchAnchorId()));
        if (anchor == null || anchor.getAnchorLevel() <= 0) {
            return;
        }
        RoomUser self = mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (self == null) {
            return;
        }

        if (self.getGuardType() != 0) {
            return;
        }

        if (guardRunnable != null) {
            mainHandler.removeCallbacks(guardRunnable);
        } else {
            // The runnable is built once, so the RoomUser it captures is the one found on the
            // first call; later calls just repost it.
            guardRunnable = () -> sendJoinFanGroupChat(self);
        }
        anchorGuardIcon.setTag(mobileRoom.getWatchAnchorId());
        // 倒计时3分钟
        mainHandler.postDelayed(guardRunnable, 3 * 60 * 1000L);
    }

    /**
     * Adds a chat row of type 1, which opens the guard dialog when tapped, unless the current user
     * is present and the captured entry already has a guard type; then refreshes the list through
     * event 4.
     */
    private void sendJoinFanGroupChat(RoomUser self) {
        RoomUser user = mobileRoom.getUserIndexMap().get(String.valueOf(AppHolder.getInstance().getUserIdx()));
        if (user != null && self.getGuardType() != 0) {
            return;
        }

        Chat msg = new Chat();
        msg.setChatType(1);
        msg.setContent("加入粉丝团");
        if (mobileRoom.addChat(msg)) {
            handleEvent(4, msg);
        }
    }

    private void cancelGuardTimer() {
        if (guardRunnable != null) {
            mainHandler.removeCallbacks(guardRunnable);
        }
    }

    /**
     * Opens the private chat list with the cached conversations, watched anchor and currentCount,
     * raises the gift layer for its height and hides the bottom panels.
     */
    private void showUserListDialog() {
        dropdownMenu = new PrivateChatDialog(getActivity(), this, mobileRoom.getChatUserList(), mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()), currentCount, true);
        dropdownMenu.setListener(this);
        dropdownMenu.show();
        updateGiftLayoutHeight(PrivateChatDialog.class.getSimpleName());
        hideBottomPanels();
    }

    /**
     * Central dispatcher for room updates, keyed by integer codes. Calls are ignored when detached
     * or before RoomEnterSuccess set isLiveState; data is cast to the type each code expects.
     */
    public void handleEvent(int event, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (!isLiveState) {
            return;
        }
        // Event 1: header from the room, the room name in non-mobile rooms, the room title and
        // icon in mobile rooms.
        if (event == 1) {
            if (!mobileRoom.getRoom().isMobileRoom()) {
                nameText.setText(RoomManager.getRoomInfo().roomName);
                headFrame.setHeadFrame(R.drawable.icon_9158);
            } else {
                nameText.setText(mobileRoom.getRoom().getTitle());
                headFrame.setAvatarFrameForVip(0, false, mobileRoom.getRoom().getIcon(), R.drawable.icon_9158);
            }
        } else if (event == 3) { // 立即刷新主播头像等基本信息
            // Only the watched anchor from the anchor list is used; the cash value read here also
            // becomes the baseline for later "+N" animations.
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
                    nameText.setText(RoomManager.getRoomInfo().roomName);
                    headFrame.setHeadFrame(R.drawable.icon_9158);
                } else {
                    updateHeadFrame(user);
                    nameText.setText(user.getNickname());
                }

                if (getView() != null && getActivity() != null) {
                    showCashCount(user.getCashCount());
                    lastCashCount = user.getCashCount();
                }

                BaseSocket.getInstance().requestAnchorRankInfo(mobileRoom.getRoom().getRoomId(), user.getIdx());
            }
        } else if (event == 4) {//刷新聊天消息列表
            refreshMessageList(messageAdapter);
        } else if (event == 2) {//刷新观众列表
            recyclerView.getAdapter().notifyDataSetChanged();

            if (mobileRoom != null) {
                userCountText.setText(String.valueOf(RoomUserUtil.Companion.countUsers(mobileRoom.getRoomUserList())));
            }
        } else if (event == 20) {
            // Event 20: the data is the people count shown in the header.
            peopleCount = (Integer) data;
            if (getActivity() != null) {
                followCountText.setText(getActivity().getString(R.string.room_people, peopleCount));
            }
        } else if (event == 15) {//走马灯消息
            // Event 15: the marquee text is set only while empty, so the first text stays.
            if (TextUtils.isEmpty(hornContentText.getText().toString())) {
                hornContentText.setText(data.toString());
            }
        } else if (event == 31) {
            // Event 31: asks whether to switch to barrage; confirming opens barrage input.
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
            // Event 6: a private message. The counterpart is built from the To fields for messages
            // the user sent, from the From fields otherwise, and as the system user for sender -1.
            // It is saved to LocalCache, then the chat list or open dialog is updated.
            Chat chat = (Chat) data;
            //用户是否在和这个人聊天
            Boolean isChatUserDialoged = false;
            // Flags whether the open private dialog is with this message's sender or receiver; the
            // cache then treats it as read and the message goes straight into the dialog.
            if (chatDialog != null && chatDialog.isShowing() && (chatDialog.getTargetUser().getIdx() == chat.getFromUserIdx() || chatDialog.getTargetUser().getIdx() == chat.getToUserIdx())) {
                isChatUserDialoged = true;
            }
            RoomUser user = new RoomUser();
            if (chat.getFromUserIdx() == -1) {
                user.setIdx(chat.getFromUserIdx());
                user.setNickname(getString(R.string.system_cat));

                currentCount = 2;
            } else {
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
            LocalCache.getInstance(getActivity()).saveChatList(user, chat, isChatUserDialoged);
            LocalCache.getInstance(getActivity()).saveChatContent(chat);
            //更新私聊用户会话列表
            if (dropdownMenu != null && dropdownMenu.isShowing()) {
                dropdownMenu.refreshData(chat.getFromUserIdx());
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
            // Event 33: message echoed into the open private dialog.
            Chat chat = (Chat) data;
            if (chatDialog != null) {
                chatDialog.addChat(chat);
            }
        } else if (event == 7) {
            // Event 7: cash update. The first nonzero value only sets the baseline; from then on
            // 100 to 130 shows "+30" if the panels are in place, alternating between the two float
            // views.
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

            animationIndex = (animationIndex + 1) % 2;
        } else if (event == 8) {
            // Event 8: quick gift title text.
            String text = (String) data;
            if (quickGiftLayout != null) {
                quickGiftLayout.setTitleText(String.valueOf(text));
            }
        } else if (event == 10) {
            // Event 10: reward banner with the chat content, hidden after 10 s.
            Chat chat = (Chat) data;
            showBanner(chat.getContent());
        } else if (event == 12) {
            // Event 12: next VIP entry and refresh of the audience strip.
            enterView.showEnterUser(mobileRoom.getVipUsers(), mobileRoom.getWatchAnchorId());
            roomUserAdapter.notifyDataSetChanged();
        } else if (event == 14) {
            // Event 14: the text is added to the open private dialog as a new chat.
            String content = (String) data;
            if (chatDialog != null) {
                Chat chat = new Chat();
                chat.setContent(content);
                chatDialog.addChat(chat);
            }
        } else if (event == 23) {
            // Event 23: admin warning text shown for 5 minutes (300000 ms).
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
            mainHandler.postDelayed(() -> hideView(adminWarn), 5 * 60 * 1000);
        } else if (event == 24 || event == 27) {
            // Events 24 and 27: opens the super management fragment; the box's idx is parsed with
            // Integer.parseInt, which throws on non-numeric text.
            SuperManageBox manageBox = (SuperManageBox) data;
            if (manageBox == null) {
                return;
            }
            superManageFragment = new SuperManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("super_anchor_id", Integer.parseInt(manageBox.getIdx()));
            bundle.putInt("super_room_id", mobileRoom.getRoom().getRoomId());
            superManageFragment.setArguments(bundle);
            superManageFragment.setManageBox(manageBox);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(superManageFragment, "dialog_seal_fragment");
            transaction.commitAllowingStateLoss();
        } else if (event == 28) {
            // Events 28 and 29 fill locations into the open super management fragment.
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
            // Event 25: guide of type 5, replacing any open guide.
            if (guideDialog != null) {
                guideDialog.dismiss();
            }
            showGuideDialog(5);
        } else if (event == 26) {
            // Event 26: leaving the room. Further events are ignored and input, gifts, ranking and
            // banners are reset.
            isLiveState = false;
            resetInputState();
        } else if (event == 30) {
            // Event 30: asks to bind a phone; confirming opens PhoneActivity.
            AlertDialogHelper.getInstance().showConfirmDialog(
                    getActivity(),
                    getString(R.string.phone_bind),
                    getString(R.string.sure_bind),
                    getString(R.string.cancel_bind),
                    () -> startPhoneBind());
        } else if (event == 34) {
            // Event 34: a barrage for the barrage or door layer.
            addBarrage((BarrageData) data);
        } else if (event == 1128) {
            // Event 1128: a gift into the gift layer.
            Gift g = (Gift) data;
            giftControl.addGift(g);
        } else if (event == 1215) {
            // Event 1215: lucky win effect, skipped when the user turned gift effects off with
            // action 6; the sender's levels are filled in when the sender is in the room.
            if (SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserIdx(), false)) {
                return;
            }
            LuckyWin luckyWin = (LuckyWin) data;
            RoomUser user = mobileRoom.getRoomUserWithId(luckyWin.getFromUserIdx());
            if (user != null) {
                luckyWin.setLevel(user.getLevel());
                luckyWin.setGrandLevel(user.getGrandLevel());
            }
            giftControl.distributeLuckyWin(luckyWin);
        } else if (event == 35) {
            // Event 35: ranking marquee. Rank above 20 uses texts 1 and 3, rank 2 to 20 texts 1
            // and 2, rank 1 only text 1; e.g. rank 5 with intimacy 300 gives two lines.
            ThreeHourRank rankInfo = (ThreeHourRank) data;
            if (rankInfo.getIsVisible() == 1) {
                List<String> strings = new LinkedList<>();
                int rank = rankInfo.getRank();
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
            // Events 36 and 37: guard entry refresh and intercept banner count.
            int idx = (int) data;
            updateGuardEntry(idx);
        } else if (event == 37) {
            int idx = (int) data;
            updateInterceptGiftBanner(idx);
        } else if (event == 38) {
            // Event 38: closes the input and restores the main buttons.
            expressionShowing = true;
            hideInputPanels();
        } else if (event == 39) {
            // Event 39: a gift added to the cache drawn by the custom view.
            if (data == null) {
                return;
            }

            GiftCache.getInstance(getActivity().getApplicationContext()).addGift((Gift) data);
            customView.refresh();
        } else if (event == 268539463) {
            // Event 268539463 opens the hot push notice dialog.
            new HotPushNoticeDialogFragment().showDialog(getChildFragmentManager());
        } else if (event == 40) {
            // Event 40: reload own seats while live and ask the barrage manager to refresh.
            if (mobileRoom.isLive()) {
                loadAnchorAccompanySeats(AppHolder.getInstance().getUserIdx());
            }
            BarrageManager.getInstance().getRefreshData().postValue(true);
        } else if (event == 41) {
            // Event 41: new free barrage counters.
            freeBarrage = (FreeRoomBarrage) data;
        } else if (event == 42) {
            // Event 42: one free barrage used. The user's own free count is zeroed first when
            // above 0; otherwise the room count drops by one.
            if (AppHolder.getInstance().userInfo.getnFreeBarrage() > 0)
                AppHolder.getInstance().userInfo.setnFreeBarrage(0);
            else
                freeBarrage.setFreemsg(freeBarrage.getFreemsg() - 1);
        } else if (event == 43) {
            // Event 43: shows the accompany entry and reloads its seats.
            accompanyLayout.setVisibility(View.VISIBLE);
            companySeatList.clear();
            loadAnchorAccompanySeats(mobileRoom.getWatchAnchorId());
        } else if (event == 44) {
            // Event 44: sticker data, shown through the user sticker layout when stickers are on,
            // else once through showStickerOnce.
            stickerInfo = (RoomStickerInfo) data;

            if (AppHolder.getInstance().isStickerShown()) {
                showStickerUserShow();
            } else {
                showStickerOnce();
            }
        } else if (event == 268539477) {
            // Event 268539477 cancels the guard prompt.
            cancelGuardTimer();
        } else if (event == 45) {
            // Event 45 opens the guard dialog.
            showOpenGuardDialog();
        }
    }

    /**
     * Switches to barrage input mode: the switch on in mode 1 (room barrage). The main panel is
     * hidden and the text field, send button and keyboard take its place.
     */
    private void showBarrageInput() {
        setBarrageMode(1);
        mainPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel2.setVisibility(View.VISIBLE);

        recordButton.setVisibility(View.GONE);
        inputEdit2.setVisibility(View.VISIBLE);
        inputEdit2.requestFocus();
        sendButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        // The keyboard opens 100 ms later, after the field has focus.
        KeyboardUtils.showKeyboardDelayed(inputEdit2, 100);
    }

    /**
     * Static so the delayed task holds only the text view.
     */
    private static void hideView(TextView adminWarn) {
        adminWarn.setVisibility(View.GONE);
    }

    private void startPhoneBind() {
        Intent intent = new Intent(getActivity(), PhoneActivity.class);
        intent.putExtra("phone_action", "bind");
        startActivity(intent);
    }

    /**
     * Inflates the intercept banner from its stub on first use and sets its count, then positions
     * it.
     */
    private void showInterceptGiftBanner(int count) {
        if (interceptBanner == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_intercept_gf);
            if (stub != null) {
                interceptBanner = (InterceptGiftBanner) stub.inflate();
            }
            interceptBanner.setInterceptGiftListener(this);
        }
        if (interceptBanner != null) {
            interceptBanner.setCount(count);
        }
        updateInterceptGiftLayout();
    }


    /**
     * Runs once. When the sticker is in use for the watched anchor and the container supports
     * dragging, its position is set and it is shown.
     */
    private void showStickerOnce() {
        if (flagB) {
            flagB = false;
            RoomStickerInfo stickerInfo2 = stickerInfo;
            if (stickerInfo2 == null) {
                return;
            }
            if (stickerInfo2.getUsestate() != 0 && stickerInfo2.getAnchoridx() == mobileRoom.getWatchAnchorId()) {
                if (containerView instanceof StickerDragRelativeLayout) {
                    ((StickerDragRelativeLayout) containerView).setStickerPosition(stickerInfo);
                    showSticker(this.stickerInfo);
                }
            }
        }
    }

    /**
     * Inflates the user sticker layout once, limited vertically between the cash bar's bottom and
     * the chat list's top, then binds the sticker.
     */
    private void showStickerUserShow() {
        RoomStickerInfo stickerInfo2 = stickerInfo;
        if (stickerInfo2 != null) {
            if (stickerUserLayout == null) {
                ViewStub stub = rootView.findViewById(R.id.vs_sticker_user_show);
                if (stub != null) {
                    stickerUserLayout = (StickerUserShowConstrainLayout) stub.inflate();
                    int top = listView.getTop();
                    int bottom = bottomBar.getBottom();
                    stickerUserLayout.setYRange(bottom, top);
                }
            }
            stickerUserLayout.bindSticker(stickerInfo2, mobileRoom);
        }
    }

    /**
     * Only updates an already inflated banner.
     */
    private void updateInterceptGiftBanner(int count) {
        if (interceptBanner != null) {
            interceptBanner.updateCount(count);
        }
    }

    /**
     * Hides the keyboard and closes an open private dialog.
     */
    public void hideInputPanels2() {
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }



    /**
     * Builds two sets on first use: fade 1 to 0 and a move up by 1.5 times the view's own height
     * over 1000 ms, decelerating, kept at the end state. Each float view uses its own set so they
     * can run together.
     */
    private AnimationSet getBarrageAnimationSet() {
        if (animSets == null) {
            animSets = new AnimationSet[2];
            for (int i = 0; i < 2; ++i) {
                animSets[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000L);
                TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.5f);
                translateAnimation.setDuration(1000L);
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);
                animSets[i].addAnimation(alphaAnimation);
                animSets[i].addAnimation(translateAnimation);
                animSets[i].setInterpolator(decelerateInterpolator);
                animSets[i].setFillAfter(true);
            }
        }
        return animSets[animationIndex];
    }

    /**
     * At the bottom the seen count moves to the end. Scrolled up, the badge shows the new
     * messages: 45 items with flagIndex 40 shows 5; 0 or less hides it.
     */
    private void refreshMessageList(MessageListAdapter messageListAdapter) {
        if (messageListAdapter == null) return;

        if (flagA) {
            messageListAdapter.notifyDataSetChanged();
            int count = messageListAdapter.getCount() - flagIndex;
            barrageCountText.setText(getString(R.string.num, count));
            if (count > 0) barrageCountText.setVisibility(View.VISIBLE);
            else barrageCountText.setVisibility(View.GONE);
        } else {
            messageListAdapter.notifyDataSetChanged();
            flagIndex = messageListAdapter.getCount();
        }
    }

    /**
     * Sets the mode, renders it and turns the switch on.
     */
    public void setBarrageMode(int mode) {
        accompanyIndex = mode;
        refreshBarrageMode();
        slideSwitch.setSwitchState(true);
    }

    /**
     * The horn button cycles 1, 2, 3, 1; mode 0 does not change.
     */
    public void switchBarrageMode() {
        if (accompanyIndex == 1) {
            accompanyIndex = 2;
        } else if (accompanyIndex == 2) {
            accompanyIndex = 3;
        } else if (accompanyIndex == 3) {
            accompanyIndex = 1;
        }
        refreshBarrageMode();
    }

    /**
     * Mode 0 hides the horn button and modes 1 to 3 show it. Padding moves between 10 dp and 64 dp
     * so the text clears the button. Padding changes only when visibility flips, so repeated calls
     * keep the current padding.
     */
    private void refreshBarrageMode() {
        if (accompanyIndex == 0) {
            if (hornButton.getVisibility() == View.VISIBLE) {
                hornButton.setVisibility(View.GONE);
                inputEdit2.setPadding(DensityUtil.toPx(10), 0, 0, 0);
                recordButton.setPadding(DensityUtil.toPx(10), 0, 0, 0);
            }
            slideSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);
            inputEdit2.setHint(R.string.edt_hint);
            recordButton.setEnabled(true);
            recordButton.setDefaultText(getString(R.string.press_speak));
        } else if (accompanyIndex == 1 || accompanyIndex == 2 || accompanyIndex == 3) {
            if (hornButton.getVisibility() == View.GONE) {
                hornButton.setVisibility(View.VISIBLE);
                inputEdit2.setPadding(DensityUtil.toPx(64), 0, 0, 0);
                recordButton.setPadding(DensityUtil.toPx(64), 0, 0, 0);
            }
            slideSwitch.setBackgroundResource(R.drawable.bg_barrage);
        }
        // Horn mode: price from configuration entry 4, parsed with Integer.valueOf, so non-numeric
        // text throws.
        if (accompanyIndex == 2) {
            hornButton.setText(getString(R.string.horn));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            hornButton.setBackgroundResource(R.drawable.shape_bt_horn);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_full);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            String string = ConfigManager.getInstance().getConfigString(4);
            String price = TextFormatUtils.formatCountDecimal(getActivity(), Integer.valueOf(string));
            inputEdit2.setBackgroundResource(R.drawable.shape_full_send_msg);
            setHornBarrageHint(price);
        } else if (accompanyIndex == 3) {
            // Delivery mode shows its tip once, depending on the stored "first" flag, and hides it
            // after 5 s.
            if (isFirst) {
                isFirst = SpUtil.get("first", true);
                if (isFirst) {
                    toTextView = rootView.findViewById(R.id.tv_transfer);
                    toTextView.setVisibility(View.VISIBLE);
                    timer.start();
                }
            }
            hornButton.setText(getString(R.string.delivery));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_barrage);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            hornButton.setBackgroundResource(R.drawable.shape_bt_delivery);
            inputEdit2.setBackgroundResource(R.drawable.shape_delivery_send_msg);
            String string = ConfigManager.getInstance().getConfigString(7);
            String price = TextFormatUtils.formatCountDecimal(getActivity(), Integer.valueOf(string));
            setDeliveryBarrageHint(price);
        } else if (accompanyIndex == 1) {
            hornButton.setText(getString(R.string.room));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_barrage);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            hornButton.setBackgroundResource(R.drawable.shape_bt_room_horn);
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);

            // Room barrage passes the raw configuration value as price, without formatting.
            String price = ConfigManager.getInstance().getConfigString(6);
            setRoomBarrageHint(price);
        }
    }

    //设置普通弹幕输入框文字
    private void setRoomBarrageHint(String price) {
        // Picks the room barrage hint: property 209 with stock gives a free hint with room free
        // count plus stock; otherwise the watched anchor's free count plus the user's own free
        // count, e.g. 2 + 1 = 3; otherwise the price. The voice button shows the same hint.
        String hint;
        PropertyInfo property = GiftManager3.getInstance().getProperty(209);
        if (property != null && property.getSurplusNum() > 0) {
            hint = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else if (mobileRoom.getWatchAnchorId() == freeBarrage.getAnchoridx() && (freeBarrage.getFreemsg() + AppHolder.getInstance().userInfo.getnFreeBarrage()) > 0) {
            hint = getString(R.string.free_barrage, freeBarrage.getFreemsg() + AppHolder.getInstance().userInfo.getnFreeBarrage());
        } else {
            hint = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(hint);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + hint + ")");
    }

    //设置满弹幕输入框文字
    private void setHornBarrageHint(String price) {
        // Same pattern for horn barrage with property 210; no per-anchor free count applies here.
        String hint;
        PropertyInfo property = GiftManager3.getInstance().getProperty(210);
        if (property != null && property.getSurplusNum() > 0) {
            hint = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else {
            hint = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(hint);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + hint + ")");
    }

    //设置超越弹幕输入框文字
    private void setDeliveryBarrageHint(String price) {
        // Same pattern for delivery barrage with property 211.
        String hint;
        PropertyInfo property = GiftManager3.getInstance().getProperty(211);
        if (property != null && property.getSurplusNum() > 0) {
            hint = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else {
            hint = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(hint);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + hint + ")");
    }

    /**
     * Type 1 and 2 both open the login dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest eventGuest) {
        int id = eventGuest.getType();
        if (id == 1) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
        } else if (id == 2) {
            showRedPacketDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPrivateDel eventPrivateDel) {
        // A deleted private conversation changes the unread total.
        refreshUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowCard eventShowCard) {
        // The room user may be missing; showUserDialog then gets null.
        List<RoomUser> list = mobileRoom.getRoomUserList();
        RoomUser roomUser = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIdx() == eventShowCard.getIdx()) {
                roomUser = list.get(i);
                break;
            }
        }
        showUserDialog(eventShowCard.getIdx(), roomUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshAnchorInfo eventGetCloseAnchor) {
        // Non-mobile rooms show the room name and default frame again.
        boolean isMobileRoom = mobileRoom.getRoom().isMobileRoom();
        if (!isMobileRoom) {
            nameText.setText(RoomManager.getRoomInfo().roomName);
            headFrame.setHeadFrame(R.drawable.icon_9158);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventQuickRecharge eventQuickRecharge) {
        // Only an open recharge view is refreshed.
        if (quickRechargeView != null && quickRechargeView.isDialogShowing()) {
            quickRechargeView.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGift eventGift) {
        String action = eventGift.getAction();
        switch (action) {
            case "open_gift_from_web":
                // Clicks the gift button so its guide and panel logic runs like a tap.
                photoView.performClick();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeAnchor eventChangeAnchor) {
        // Handled like an anchor list tap, including the live check.
        onItemClick(eventChangeAnchor.getRoomUser());
    }

    /**
     * Type 3 goes to the door view. Other barrages go to the barrage layer, inflated from its stub
     * on first use with its factory set once.
     */
    private void addBarrage(Barrage2 comingBarrage) {
        if (comingBarrage.getType() == 3) {
            transDoorView.putTransDoorMsg((Barrage) comingBarrage);
        } else {
            BarrageControlLayout barrageControl = this.barrageControl != null ? this.barrageControl : (BarrageControlLayout) ((ViewStub) rootView.findViewById(R.id.vs_barrage_control_layout)).inflate();
            if (this.barrageControl == null) {
                this.barrageControl = barrageControl;
                barrageControl.setBarrageViewFactory(new BarrageLayoutFactory(this));
            }
            barrageControl.enqueueBarrage(comingBarrage);
        }
    }

    //显示快速礼物
    private void showQuickGifts(List<Gift> gifts) {
        // Positions the row above the share tip while that tip is visible, shows the gifts, then
        // repositions the intercept banner.
        QuickGiftLayout layout = quickGiftLayout;
        if (giftLayoutAnchor.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, giftLayoutAnchor.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, 0, 30, 20);
            layout.setLayoutParams(layoutParams);
        }
        layout.setVisibility(View.VISIBLE);
        layout.setGifts(gifts);
        updateInterceptGiftLayout();
    }

    /**
     * Stacks the intercept banner right-aligned above the quick gift row or bottom bar, or pins it
     * to the bottom in keyboard mode, animating through TransitionManager; -1 is
     * RelativeLayout.TRUE.
     */
    private void updateInterceptGiftLayout() {
        if (interceptBanner == null || interceptBanner.getVisibility() == View.GONE) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) interceptBanner.getLayoutParams();
        TransitionManager.beginDelayedTransition(containerView);
        if (inKeyboardMode) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            layoutParams.setMargins(0, 0, 30, DensityUtil.toPx(372));
        } else {
            if (quickGiftLayout != null && quickGiftLayout.getVisibility() == View.VISIBLE) {
                layoutParams.addRule(RelativeLayout.ABOVE, quickGiftLayout.getId());
            } else {
                layoutParams.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
            }
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 30, 20);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        if (interceptBanner != null)
            interceptBanner.setLayoutParams(layoutParams);
    }

    /**
     * Guests get login. Otherwise the quick recharge view opens with user, room, anchor and the
     * isH5 flag as "is1V1".
     */
    @Override
    public void showRecharge(boolean isH5) {
        if (AppHolder.getInstance().isGuestUser()) {
            showRedPacketDialog();
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
        arguments.putString("user", AppHolder.getInstance().userInfo.getUserName());
        arguments.putString("web_room_id", String.valueOf(mobileRoom.getRoom().getRoomId()));
        arguments.putString("web_anchor", String.valueOf(mobileRoom.getWatchAnchorId()));
        arguments.putBoolean("is1V1", isH5);
        quickRechargeView = QuickRechargeView.newInstance(arguments);
        quickRechargeView.setRechargeListener(this);
        quickRechargeView.show(getChildFragmentManager());
    }

    /**
     * Sends a gift. Guests get login. The recipient is the first chosen user, else the previous
     * one, else the watched anchor. Exceptions thrown while sending are caught and dropped.
     */
    @Override
    public void onGiftSend(Gift gift, List<RoomUser> userList) {
        if (AppHolder.getInstance().isGuestUser()) {
            showRedPacketDialog();
            return;
        }
        if (!CheckUtils.isListEmpty(userList)) {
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
            // Cocos gifts, gift id 2500, and gifts with from 0 and from 1 take separate socket
            // paths; LineMB rooms use their MB variants.
            if (currentGift.isCocosGift()) {
                if (RoomManager.getRoomInfo().isLineMBRoom) {
                    BaseSocket.getInstance().sendCocosGiftMB(currentGift.getGiftId(), RoomManager.getUserInfo().getNick(), currentUser.getIdx(), currentUser.getNickname(), RoomManager.getUserInfo().getHeadUrl(), currentUser.getPhoto(), currentUser.getLevel(), currentUser.getGrandLevel(), currentUser.nPlatForm,3);
                } else {
                    BaseSocket.getInstance().sendCocosGift(currentGift.getGiftId(), RoomManager.getUserInfo().getNick(), currentUser.getIdx(), currentUser.getNickname(), RoomManager.getUserInfo().getHeadUrl(), currentUser.getPhoto(), currentUser.getLevel(), currentUser.getGrandLevel());
                }
            } else if (gift.getGiftId() == 2500) {//红包
                if (giftPanel!=null) {
                    giftPanel.dismiss();
                }
                // The dialog opens only while this fragment is active, on the parent manager.
                if (isActive()) {
                    LaunchPacketDialogFragment f = new LaunchPacketDialogFragment();
                    f.setListener(this);
                    f.show(getParentFragmentManager(), "LaunchPacketDialogFragment");
                }
            } else if (gift.getFrom() == 0) {
                if (RoomManager.getRoomInfo().isLineMBRoom) {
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

    /**
     * After the gift panel closes: bottom panels return, the gift layer height resets and the gift
     * channel position is read again after 100 ms. The quick gift row then starts or restarts its
     * countdown unless no gift was sent.
     */
    @Override
    public void onPanelDismissed(List<RoomUser> userList, List<Gift> gifts) {

        showBottomPanels();
        onDismiss(GiftPanelDF.class.getSimpleName());
        //优先选中的是第一个
        if (!CheckUtils.isListEmpty(userList)) {
            currentUser = userList.get(0);
        }
        //刷新礼物通道位置
        mainHandler.postDelayed(this::refreshGiftChannelPosition, 100);

        if (currentGift == null || CheckUtils.isListEmpty(gifts)) {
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

    /**
     * Quick gift countdown ended: the row is placed above the tip or the bar, the remembered gift
     * is cleared and the intercept banner repositioned.
     */
    @Override
    public void countdownFinish() {
        if (giftLayoutAnchor.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, giftLayoutAnchor.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, 30, 20);
            quickGiftLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, 30, 20);
            quickGiftLayout.setLayoutParams(params);
        }
        currentGift = null;
        //更新拦截礼物栏布局
        updateInterceptGiftLayout();
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Closes the user card, hides the private dialog's keyboard, releases the record button
        // and hides the game view.
        if (userDialog != null) {
            userDialog.dismiss();
            userDialog = null;
        }

        if (chatDialog != null) {
            KeyboardUtils.hideKeyboard(chatDialog.getInputView());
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
        // Opens a confirmation for a user action; confirming posts an EventAction that
        // onEvent(EventAction) turns into a socket call.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ActionTipDialogFragment actionDialog = new ActionTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("idx", idx);
        bundle.putString("user", nickname);
        actionDialog.setArguments(bundle);
        transaction.add(actionDialog, "ActionTipDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onUserSelected(RoomUser u) {
        // Sets the gift recipient: an open gift panel is retargeted, otherwise the panel opens.
        currentUser = u;
        if (giftPanel!=null && giftPanel.isDialogShowing()) {
            giftPanel.setUser(currentUser);
        } else {
            openGiftPanel(false);
        }
    }

    @Override
    public void startChat(RoomUser roomUser, int position) {
        onChatItemClick(roomUser,position);
    }

    @Override
    public void onUserUpdated(RoomUser user) {
        mainPanel.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel2.setVisibility(View.VISIBLE);
        inputEdit2.addAtUser(user);
        selectedUser = user;
        actionButton.callOnClick();
    }

    @Override
    public void onIdxChanged(int idx) {
        // The user must still be in the room before the kick confirmation opens.
        RoomUser mUser = mobileRoom.getUserIndexMap().get(String.valueOf(idx));
        if (mUser == null) {
            ToastUtils.showToast(getString(R.string.user_leave));
            return;
        }
        showActionTipDialog(ACTION_KICK_OUT, idx, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        // Maps the confirmed action code to its socket call; unknown codes do nothing.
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
    public void onLevelChanged(int idx) {
        showActionTipDialog(ACTION_FORBID_TALK, idx, "");
    }

    @Override
    public void onUserChecked(RoomUser u) {
        // A user already on the anchor list cannot be invited.
        if (mobileRoom.getAnchorWithId(u.getIdx()) != null) {
            ToastUtils.showToast(getString(R.string.live_invite_fail_already));
            return;
        }
        showActionTipDialog(ACTION_REQUEST_PHONE, u.getIdx(), u.getNickname());
    }

    @Override
    public void onUserFollowed(RoomUser u) {
        showActionTipDialog(ACTION_ADD_ADMIN, u.getIdx(), u.getNickname());
    }

    @Override
    public void onFansUpdated(int idx) {
        showActionTipDialog(ACTION_OFF_LIVE, idx, "");
    }

    @Override
    public void onUserPromoted(RoomUser u) {
        showActionTipDialog(ACTION_SET_MAIN_MIC, u.getIdx(), u.getNickname());
    }

    @Override
    public void onGuardUpdated(int idx) {
        // Asks the socket for the user's transfer IP.
        BaseSocket.getInstance().getUserTransIp(idx);
    }

    @Override
    public void onDismissed() {
        if (userDialog != null) {
            userDialog = null;
        }
    }

    @Override
    public void onShown() {
        showRedPacketDialog();
    }


    /**
     * 启动GiftChannelLayout动画，自己送的礼物与他人送的礼物效果不同
     */
    private void startGiftChannelAnimation(GiftChannelLayout layout) {
        // Own gifts emit 30 ticks 50 ms apart (about 1.5 s), each adding money twice, so 60 calls;
        // others' gifts drop money once. Both start at the gift channel's Y.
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
        // A null channel leaves animIndex at its last value.
        if (giftChannel == null) return;
        int[] position = new int[2];
        giftChannel.getLocationOnScreen(position);
        animIndex = position[1];
    }

    /**
     * The size is in dip because of the true flag.
     */
    private Spanned buildColoredText(String text, int size, int color) {
        Spannable colored = new SpannableString(text);
        colored.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        colored.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return colored;
    }

    private void showBanner(String text) {
        // The 10 s bannerTimer hides the banner again.
        bannerLayout.setVisibility(View.VISIBLE);
        bannerText.setText(text);
        bannerTimer.start();
    }

    /**
     * If the input bottom panel is open, it folds back to the main panel before the guide shows.
     * topLayerListener is called without a null check here, unlike in setupTalkButtons.
     */
    private void showGuideDialog(int type) {
        // Dismiss of the guide calls onDialogResult with this guide's type.
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
            bottomPanel2.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
        }

        topLayerListener.onPanelClosed();
        guideDialog = new GuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialog_type", type);
        guideDialog.setArguments(bundle);
        guideDialog.setDismissListener(str ->onDialogResult(type,str));

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(guideDialog, "dialog_user_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closing the first-time guide releases guideShown and offers the new-hand gift bag.
     */
    private void onDialogResult(int type,String str){
        if (type == 1) {
            guideShown = false;
            showNewHandGiftBag();
        }
    }

    private void setupTalkButtons() {
        // Mobile rooms hide the anchor row; other rooms build the anchor list popup, with a tap on
        // the list row toggling it.
        if (mobileRoom.getRoom().isMobileRoom()) {
            anchorLayout.setVisibility(View.INVISIBLE);
            actionButton.setImageResource(R.drawable.icon_public_talk);
            privateTalkButton.setImageResource(R.drawable.icon_private_talk);
            photoView.setImage(R.drawable.icon_send_gift);
            bottomIcon.setImageResource(R.drawable.icon_screenshot);
            if (topLayerListener != null) {
                topLayerListener.onBottomBarToggled(true);
            }
        } else {
            actionButton.setImageResource(R.drawable.icon_public_talk);
            privateTalkButton.setImageResource(R.drawable.icon_private_talk);
            photoView.setImage(R.drawable.icon_send_gift);
            bottomIcon.setImageResource(R.drawable.icon_screenshot);
            adapter = new AnchorListAdapter(mobileRoom.getAnchorList(), mobileRoom.getWatchAnchorId(), mobileRoom);
            adapter.setOnAnchorClickListener(this);
            if (topLayerListener != null) {
                topLayerListener.onBottomBarToggled(false);
            }
            anchorPopup = new AnchorListPopup(adapter);
            anchorPopup.setOnDismissListener(() -> resetPullDownIcon());
            anchorListLayout.setOnClickListener(v1 -> togglePullDown(v1));
        }
    }

    /**
     * The popup closed, so the arrow and adapterIndex return to closed.
     */
    private void resetPullDownIcon() {
        openListIcon.setImageResource(R.drawable.home_btn_pull_down);
        adapterIndex = 0;
    }

    /**
     * Opens the popup (closing the chat list first) or closes it, tracked by adapterIndex.
     */
    private void togglePullDown(View v) {
        if (adapterIndex == 0) {
            if (dropdownMenu != null)
                dropdownMenu.dismiss();
            anchorPopup.showAtLocation(anchorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            anchorPopup.showAsDropDown(anchorLayout);
            openListIcon.setImageResource(R.drawable.home_btn_pull_down1);
            adapterIndex = 1;
        } else if (adapterIndex == 1 && anchorPopup != null) {
            openListIcon.setImageResource(R.drawable.home_btn_pull_down);
            anchorPopup.dismiss();
            adapterIndex = 0;
        }
    }

    private void updateHeadFrame(RoomUser currentUser) {
        // VIP level, photo and head id pick the avatar frame.
        headFrame.setAvatarFrameForVip(currentUser.getnShortLevel(), false, currentUser.getPhoto(), currentUser.headID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSuccess event) {
        // On success the share is reported, and when an anchor is watched the socket gets a JSON
        // body, e.g. {"useridx":5, "anchoridx":7}.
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
        // Replaces any open anchor dialog; closing it restores the bottom panels. Anchor levels
        // show only for anchors with a level above 0.
        if (anchorDialog != null) {
            anchorDialog.dismiss();
            anchorDialog = null;
        }
        anchorDialog = new AnchorInfoDialog(getActivity());
        anchorDialog.show();
        hideBottomPanels();
        anchorDialog.setOnDismissListener(this::onAnchorDialogDismiss);
        UserInfo anchor = RoomManager.getRoomInfo().mapUserList.get(String.valueOf(mobileRoom.getWatchAnchorId()));
        boolean isLevel = anchor == null || anchor.getnAnchorLevel() <= 0;
        anchorDialog.showAnchorLevel(!isLevel);
    }

    private void onAnchorDialogDismiss(DialogInterface dialog) {
        showBottomPanels();
    }

    /**
     * Used while live: input buttons, cash bar and VIP panel stop reacting.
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
        privateTalkButton.setEnabled(false);
        photoView.setEnabled(false);
        bottomIcon.setEnabled(false);
    }

    private void enableInputButtons() {
        extraButton.setEnabled(true);
        actionButton.setEnabled(true);
        privateTalkButton.setEnabled(true);
        photoView.setEnabled(true);
        bottomIcon.setEnabled(true);
    }

    /**
     * Clears gifts, switch, input, ranking, intercept banner and quick message guide when the room
     * is left.
     */
    private void resetInputState() {
        if (giftControl != null) {
            giftControl.clearAll();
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
        if (fasterMsgGuide != null && fasterMsgGuide.isAdded()) {
            fasterMsgGuide.hideGuide();
        }
    }

    /**
     * The wish banner follows the activity banner.
     */
    public void setBannerHidden(boolean hidden) {
        if (hidden) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        setWishBannerVisible(!hidden);
    }

    @Override
    public void onDismiss(String tag) {
        if (UserInfoDialog.class.getSimpleName().equals(tag)) {
            chatDialog.release();
            if (dropdownMenu == null) {
                refreshUnreadBadge();
                showBottomPanels();
            }
            if (dropdownMenu == null) {
                giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
            }
            chatDialog = null;

            new Handler().postDelayed(this::hideInputKeyboard, 100);

        } else if (PrivateChatDialog.class.getSimpleName().equals(tag)) {
            if (dropdownMenu != null) {
                dropdownMenu.dismiss();
            }
            if (chatDialog == null) {
                showBottomPanels();
                giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
            }
        } else if (GiftPanelDF.class.getSimpleName().equals(tag)) {
            giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
        } else if (ShareDialog.class.getSimpleName().equals(tag)) {
            showBottomPanels();
            giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
        } else if (FasterMsgDF.class.getSimpleName().equals(tag)) {
            if (!expressionShowing) {
                slidePanelsIn();
            }
            if (topLayerListener != null) {
                topLayerListener.onFasterVisibilityChanged(false);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            lp.bottomMargin = 0;
            bottomContainer.setLayoutParams(lp);
        }
    }

    private void hideInputKeyboard() {
        KeyboardUtils.hideKeyboard(inputEdit2);
    }

    /**
     * Raises the gift layer when a dialog is taller than list plus 60 dp: at density 2 a 400 px
     * list gives 520 px, and a 300 dp (600 px) panel sets 80 px; shorter dialogs change nothing.
     */
    public void updateGiftLayoutHeight(String tag) {
        int height3 = listView.getHeight() + DensityUtil.dp2px(60);
        int height2;
        if (UserInfoDialog.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(320);
        } else if (PrivateChatDialog.class.getSimpleName().equals(tag)) {
            height2 = dropdownMenu.getPeekHeight();
        } else if (GiftPanelDF.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(300);
        } else if (ShareDialog.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(200);
        } else {
            height2 = 10;
        }

        if (height2 > height3) {
            giftControl.setGiftControlLayoutHeight(height2 - height3);
        }
    }

    public boolean isChatEnabled() {
        // Returns whether the soft keyboard is visible.
        return barrageController.isKeyboardVisible();
    }

    private void openWebPage(String jumpUrl, String noticeTitle) {
        // Opens a URL in WebActivity as an ad page.
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("web_url", jumpUrl);
        intent.putExtra("web_title", noticeTitle);
        intent.putExtra("web_type", "web_ad");
        startActivity(intent);
    }

    @Override
    public void sendGift(Gift gift) {

        // Tourists get login. Quick gifts are sent as 9 of the gift through the regular path (from
        // 0).
        if (LoginDialogUtil.INSTANCE.getIsTourists()) {
            LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), () -> {
                LoginDialogUtil.INSTANCE.loginRoom();
            });
            return;
        }

        gift.setCount(9);
        gift.setFrom(0);
        onGiftSend(gift, null);
    }

    @Override
    public void onGiftAction(Gift gift, List<RoomUser> userList) {
        sendGift(gift);
    }

    /**
     * @param list 标签列表
     */
    public void addLabels(List<String> list) {
        // Adds a "more" label to the end of the passed list itself, then one view per entry; with
        // no labels the area hides.
        FasterLayout fasterLayout = this.fasterLayout;
        if (list != null && list.size() > 0) {
            list.add(getResources().getString(R.string.more));
            fasterLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                fasterLayout.addView(createFasterLabel(list.get(i)));
            }
        } else {
            fasterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The "more" label gets the main color and its own background.
     */
    private TextView createFasterLabel(String content) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(3), DensityUtil.dp2px(15), DensityUtil.dp2px(3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.grey_33));
        if (content.equals(getResources().getString(R.string.more))) {
            textView.setBackgroundResource(R.drawable.app_common_cbg);
            textView.setTextColor(getResources().getColor(R.color.app_main));
        } else {
            textView.setTextColor(getResources().getColor(R.color.grey_33));
            textView.setBackgroundResource(R.drawable.app_faster_label_bg);
        }
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(10);
        layoutParams.bottomMargin = DensityUtil.dp2px(10);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(v -> onFasterLabelClick(textView, content, v));
        return textView;
    }

    private void onFasterLabelClick(TextView textView, String content, View v) {
        // "More" opens text input when no keyboard height is known yet, so the keyboard can be
        // measured; otherwise the quick message panel opens. Other labels send their text.
        if (textView.getText().toString().equals(getResources().getString(R.string.more))) {
            int count = AppHolder.getInstance().pendingCount;
            if (count == 0) {
                actionButton.callOnClick();
            } else {
                showFasterMsgPanel();
            }
        } else {
            sendInputText(content);
        }
    }

    private void showFasterMsgPanel() {
        // A showing panel makes the panels slide back. Otherwise, with a known keyboard height,
        // the bar is lifted by it, the panel is created once and shown, the side panels slide out
        // and the parent collapses 500 ms later.
        int pendingCount = AppHolder.getInstance().pendingCount;
        FrameLayout layout = bottomContainer;
        if (fasterMsgDialog != null && fasterMsgDialog.isDialogShowing()) {
            slidePanelsIn();
        } else {
            if (pendingCount == 0) {
                return;
            }
            // 为弹出的快捷消息面板留出底部空间
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            layoutParams.bottomMargin = pendingCount;
            layout.setLayoutParams(layoutParams);
            if (fasterMsgDialog == null) {
                fasterMsgDialog = FasterMsgDF.newInstance(pendingCount);
                fasterMsgDialog.addDismissListener(this);
                fasterMsgDialog.setListener(this);
            }
            if (!fasterMsgDialog.isDialogShowing()) {
                fasterMsgDialog.showSafely(getActivity().getSupportFragmentManager());
            }

            slidePanelsOut();
            layout.postDelayed(this::collapseParentPanel, 500);
        }
    }

    private void collapseParentPanel() {
        // The parent must be a MainDialogFragment.
        MainDialogFragment parent = (MainDialogFragment) getParentFragment();
        parent.collapse();
    }

    @Override
    public void onFasterMsgSelected(String content) {
        sendInputText(content);
    }

    @Override
    public void onSoftKeyboard(boolean keyboardOpen, int keyboardHeight) {
        onKeyboardVisibilityChanged(keyboardOpen, keyboardHeight);
    }

    private void showBoxDialog() {
        BoxDF dialog = new BoxDF();
        dialog.showSafely(getChildFragmentManager());
    }

    private void showOpenGuardDialog() {
        // The guard dialog needs a known watched anchor for its grade.
        if (mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()) == null) {
            return;
        }
        OpenGuardDF openGuardDF = new OpenGuardDF();
        Bundle arguments = new Bundle();
        arguments.putInt("room_id", mobileRoom.getRoom().getRoomId());
        arguments.putInt("anchor_idx", mobileRoom.getWatchAnchorId());
        arguments.putInt("anchor_grade", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getGrandLevel());
        openGuardDF.setArguments(arguments);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(openGuardDF, "openGuardDF");
        ft.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(StickerEvent event) {
        // Type 1 shows the default sticker, type 2 reloads sticker text.
        if (event.getType() == 1) {
            showDefaultSticker();
        } else if (event.getType() == 2) {
            hideSticker();
        }
    }

    /**
     * 默认显示内容
     */
    public void showDefaultSticker() {
        showSticker(null);
    }

    public void showSticker(RoomStickerInfo stickerInfo) {
        // With no stored sticker background and no data, nothing shows. The layout inflates from
        // its stub once; data sets the sticker, otherwise it refreshes.
        if (SpUtil.get(AppHolder.getInstance().getUserIdx() + "sticker_id_bg", -1) == -1) {
            if (stickerInfo == null) {
                return;
            }
        }

        if (stickerConstrainLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker);
            if (viewStub != null) {
                stickerConstrainLayout = (StickerConstrainLayout) viewStub.inflate();
            }
        }
        stickerConstrainLayout.setVisibility(View.VISIBLE);
        if (stickerInfo != null) {
            stickerConstrainLayout.setSticker(stickerInfo.getPaperid(), stickerInfo.getPapercontent());
        } else {
            stickerConstrainLayout.refresh();
        }
        stickerConstrainLayout.setOnStickerClickListener(new StickerConstrainLayout.OnStickerClickListener() {
            @Override
            public void onContentClick() {
                //输入内容
                showStickerInput();
            }

            @Override
            public void onCloseClick() {
                //关闭贴纸
                stickerConstrainLayout.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(inputEdit);
            }
        });

    }

    public void showStickerInput() {
        // keyboardFlag lets the keyboard handler lift this layout; the edit field is found after
        // the first inflate.
        keyboardFlag = true;
        if (stickerEditLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker_input);
            if (viewStub != null) {
                stickerEditLayout = (StickerEditConstrainLayout) viewStub.inflate();
                inputEdit = rootView.findViewById(R.id.et_text);
            }
        } else {
            stickerEditLayout.loadText();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        KeyboardUtils.showKeyboardDelayed(inputEdit, 100);
    }


    public void hideStickerInput() {
        // Saves the sticker text and hides the editor and close icon.
        if (stickerEditLayout != null) {
            stickerEditLayout.saveSticker(false);
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerConstrainLayout != null) {
                stickerConstrainLayout.setIvStickerCloseShow(View.GONE);
            }
        }
    }

    public void hideSticker() {
        if (stickerConstrainLayout != null) {
            stickerConstrainLayout.loadStickerText();
        }
    }

    @Subscribe
    public void onEvent(EventLiveAction event) {
        // Live actions: 5 font size, 6 toggles gift effects and shows a toast by the old value, 7
        // beauty, 8 sticker templates (turning off its reminder), 9 wish, 10 beauty stickers with
        // a reused dialog.
        if (event.getAction() == 5) {
            if (anchorDialog != null && anchorDialog.isShowing()) {
                anchorDialog.dismiss();
            }
            showFontSizeDialog();
        } else if (event.getAction() == 6) {
            String key = "gift_type" + AppHolder.getInstance().getUserIdx();
            boolean OPEN = SpUtil.get(key, false);
            SpUtil.put(key, !OPEN);
            if (OPEN) {
                ToastUtils.showToast(getString(R.string.gift_type_open));
            } else {
                ToastUtils.showToast(getString(R.string.gift_type_close));
            }
        } else if (event.getAction() == 7) {
            if (anchorDialog != null && anchorDialog.isShowing()) {
                anchorDialog.dismiss();
            }
            BeautyFragment df = new BeautyFragment();
            df.showSafely(getChildFragmentManager());
        } else if (event.getAction() == 8) {

            StickerTemplateDF template = new StickerTemplateDF();
            template.showSafely(getParentFragmentManager());
            SpUtil.put("sticker_first_remind", false);

        } else if (event.getAction() == 9) {
            //心愿
            WishDF wishDF = new WishDF();
            wishDF.showSafely(getChildFragmentManager());

        } else if (event.getAction() == 10) {
            //美颜贴纸
            if (beautyStickerDf == null) {
                beautyStickerDf = new BeautyStickerDF();
            }
            beautyStickerDf.show(getChildFragmentManager());

        }
    }

    /**
     * 字体大小
     */
    protected void showFontSizeDialog() {
        // Only while live. The popup is created once and restored to the stored level.
        if (!mobileRoom.isLive()) {
            return;
        }
        if (dialogHolder == null) {
            dialogHolder = new FontAdjustPopup(getActivity()) {
                @Override
                public void onFontSizeChanged(int level) {
                    SpUtil.put("font_size", level);
                    messageAdapter.setFontSize(level);
                    messageAdapter.notifyDataSetChanged();
                }
            };
            dialogHolder.setOnDismissListener(null);
            int oldLevel = SpUtil.get("font_size", -1);
            if (oldLevel != -1) {
                dialogHolder.onFontSizeChanged2(oldLevel);
            }
        }
        dialogHolder.showAtBottom(rootView);
    }


    private void observeLiveData() {
        // Wish data fills the banner and new-hand state may offer the gift bag.
        BarrageManager.getInstance().getWishLiveData().observe(getViewLifecycleOwner(), this::updateBannerData);
        BarrageManager.getInstance().getNewHandLiveData().observe(getViewLifecycleOwner(), this::onHandGiftStateChanged);
        lifecycleHelper.observeLiveData();
    }

    private void updateBannerData(ArrayList datas) {
        // The banner stays hidden while the keyboard is up.
        wishBanner.setDatas(datas);
        setWishBannerVisible(!isChatEnabled());
    }

    private void onHandGiftStateChanged(Boolean add) {
        showNewHandGiftBag();
    }

    /**
     * 显示/隐藏心愿banner
     */
    public void setWishBannerVisible(boolean visible) {
        // Only acts when the banner itself reports it may be visible.
        if (wishBanner != null && wishBanner.getVisible()) {
            wishBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示心愿礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EventRoomUI event) {
        // Code 131072 opens the gift panel on the wish gift for the watched anchor.
        if (event.getCode() == 131072) {
            currentUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
            WishData wishData = (WishData) event.getArg()[0];
            showGiftPanel(false, 1, wishData.giftindex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overDueEvent(FansOverDueEvent event) {
        // Shows the fan overdue bar when the wrapper allows it for this room, records it, opens
        // the task center on tap and hides it after 3 s.
        FanOverdueMapWrapper overdueMapWrapper = FanOverdueMapWrapper.getFanOverdueMapWrapper();
        if (overdueMapWrapper.needShow(getContext(), mobileRoom.getRoom().getRoomId())) {
            overdueMapWrapper.update(mobileRoom.getRoom().getRoomId());
            contentView.setVisibility(View.VISIBLE);
            contentView.setOnClickListener(this::onFanOverdueClick);
            contentView.postDelayed(this::hideFanOverdueBanner, 3000);
        }
    }

    private void onFanOverdueClick(View v) {
        bannerPhoto.performClick();
    }

    private void hideFanOverdueBanner() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * 打开礼物面板并延时显示指引
     */
    private void showFirstGiftRemind() {
        // Skipped while the first guide is pending. Watched anchor 0 falls back to oneself; the
        // gift panel opens on the new gift and guide type 6 follows 200 ms later on the main
        // thread.
        if (guideShown) {
            return;
        }

        int anchorId = mobileRoom.getWatchAnchorId();
        if (anchorId == 0) {
            anchorId = AppHolder.getInstance().getUserIdx();
        }
        currentUser = mobileRoom.getRoomUserWithId(anchorId);

        showGiftPanel(false, 1, UserConfigManager.getInstance().getNewGiftId());

        addDisposables(new Disposable[]{Observable.just(6)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<Integer>asOnMain(this))
                .subscribe((Consumer<Integer>) this::showGuideDialog)});
    }

    private void showNewHandGiftBag() {
        // Needs new-hand enabled, the config asking for it and no pending guide; its dismissal
        // opens the first gift reminder.
        if (BarrageManager.getInstance().isNewHandEnabled() && UserConfigManager.getInstance().isNeedShowNewDF() && !guideShown) {
            NewHandGiftBagDf df = new NewHandGiftBagDf();
            df.addDismissListener(this::onNewHandGiftDismiss);
            df.showSafely(getChildFragmentManager());
        }
    }

    private void onNewHandGiftDismiss() {
        showFirstGiftRemind();
    }

    private void showMiaoGame() {
        // Inflates the game view once from its stub and shows it for the room; the parent's tab
        // bar hides while it shows.
        if (getActivity() == null || mobileRoom.getRoom() == null) {
            return;
        }
        if (gameWebView == null) {
            gameWebView = (MiaoGameWebView) gameStub.inflate();
        }
        gameWebView.setShowListener(this::setGameVisible);
        gameWebView.show(getActivity(), mobileRoom.getRoom().getRoomId());
    }

    //游戏页面显示/隐藏时，主页面tab也需要同步隐藏/显示
    private void setGameVisible(boolean visible) {
        if (getParentFragment() instanceof MainDialogFragment) {
            ((MainDialogFragment) getParentFragment()).setTabBarVisible(!visible);
        }
    }

    @Override
    public void onBarrageDismissed(Barrage barrage) {
        if (barrage == null) {
            return;
        }
        switch (barrage.getType()) {
            case 100:
                //游戏入口
                showMiaoGame();
                break;
            case 103:
                openBarrageUrl(barrage.getJumpUrl(), 2);
                break;
            case 102:
                showBoxDialog();
                break;
        }
    }

    private void openBarrageUrl(String jumpUrl, int type) {
        // Appends the device login query to the URL and shows it in a bottom web dialog.
        String url = jumpUrl + DeviceUtil.buildLoginQuery(type);
        WebBottomDF.newInstance(url, 552, 2).show(getParentFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterSuccess event) {
        // The room's events reach handleEvent from here until the room is left (event 26).
        isLiveState = true;
        // While muted the quick message guide is not scheduled.
        if (AppHolder.getInstance().isMuted()) {
            return;
        }
        scheduleFastMsgGuide();
    }

    /**
     * Shared click handler. Tourists get login for every button but the cancel area.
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
                    // end of the text. A text too long to send stays in the input.
                    String sendContent = inputEdit2.getText().toString().trim();
                    sendInputText(sendContent);
                    // Over 40 characters nothing was sent, so the text stays for editing.
                    if (sendContent.length() > 40) {
                        break;
                    }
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
                    // Opens the guard ranking for the watched anchor; nothing happens when the
                    // anchor is unknown.
                    GuardRankDF guardRankDF = new GuardRankDF();
                    Bundle bundle = new Bundle();
                    if (mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()) == null) return;
                    bundle.putString("anchor_photo", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getPhoto());
                    bundle.putInt("anchor_grade", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getGrandLevel());
                    bundle.putInt("room_id", mobileRoom.getRoom().getRoomId());
                    bundle.putInt("anchor_idx", mobileRoom.getWatchAnchorId());
                    guardRankDF.setArguments(bundle);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(guardRankDF, "guardRankDF");
                    transaction.commitAllowingStateLoss();
                    break;
                }
                case R.id.icon_task: {
                    //任务中心
                    taskDialog = new TaskListDialogFragment();
                    // Opens the task center.
                    taskDialog.showSafely(getChildFragmentManager());
                    break;
                }
                case R.id.iv_box_activity: {
                    new LucklyBoxDF().showDialog(getChildFragmentManager());
                    break;
                }
                case R.id.iv_follow: {
                    // Guests get login. Followed anchors open the guard dialog, others are
                    // followed.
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
                    // First gift tap when not live with at least 40 cash shows guide type 3 after
                    // 200 ms, once; the panel opens in every case.
                    if (SpUtil.getBoolean("PrefsFile_gift", true) && !mobileRoom.isLive() && AppHolder.getInstance().getCash() >= 40) {
                        if (guideDialog != null) {
                            guideDialog.dismissAllowingStateLoss();
                        }
                        Disposable disposable = Observable.just(3)
                                .delay(200, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io()).as(RxLife.<Integer>asOnMain(TopLayerFragment.this))
                                .subscribe(TopLayerFragment.this::showGuideDialog);
                        addDisposables(disposable);
                        SpUtil.putBoolean("PrefsFile_gift", false);
                    }
                    //打开礼物面板
                    openGiftPanel(false);
                    break;
                }
                //右边键盘
                case R.id.iv_keyboard: {
                    // Stored input type 0 switches to voice and stores 1; 1 switches to text with
                    // keyboard and stores 0. The public talk button reopens the stored mode.
                    ImageView imageView = (ImageView) v;
                    if (SpUtil.getInt("room_input_type", 0) == 0) {
                        keyboardButton.setVisibility(View.VISIBLE);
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
                        if (TextUtils.isEmpty(inputEdit2.getText().toString())) {
                            imageView.setImageResource(R.drawable.icon_voice);
                            sendButton.setVisibility(View.INVISIBLE);
                            keyboardButton.setVisibility(View.VISIBLE);
                        } else {
                            sendButton.setVisibility(View.VISIBLE);
                            keyboardButton.setVisibility(View.INVISIBLE);
                        }
                        KeyboardUtils.showKeyboardDelayed(inputEdit2, 100);
                        SpUtil.putInt("room_input_type", 0);
                    }
                    break;
                }
                case R.id.iv_more_function: {
                    // More functions dialog; onMoreItemSelected handles its choice.
                    MoreFunctionDF functionDF = new MoreFunctionDF();
                    functionDF.showSafely(getChildFragmentManager());
                    functionDF.setListener(this::onMoreItemSelected);
                    break;
                }
                case R.id.iv_player_head: {
                    // With an anchor watched, an open input closes and the anchor card opens.
                    if (mobileRoom.getWatchAnchorId() != 0) {
                        if (bottomPanel.getVisibility() == View.VISIBLE) {
                            expressionShowing = true;
                            hideInputPanels();
                        }
                        showAnchorOrUserDialog(mobileRoom.getWatchAnchorId(), true);
                    }
                    break;
                }
                case R.id.iv_private_talk: {
                    // Needs network; guests get login.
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
                    // Needs network. Hides the quick message guide, opens the stored input mode
                    // and tells the host.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showResToast(R.string.network_error);
                    } else {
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
                            keyboardButton.setVisibility(View.VISIBLE);
                            sendButton.setVisibility(View.GONE);
                            recordButton.setVisibility(View.VISIBLE);
                            inputEdit2.setVisibility(View.GONE);
                            keyboardButton.setImageResource(R.drawable.icon_keyboard);
                            KeyboardUtils.hideKeyboard(inputEdit2);
                        } else if (SpUtil.getInt("room_input_type", 0) == 0) {
                            mainPanel.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.VISIBLE);
                            bottomPanel2.setVisibility(View.VISIBLE);
                            recordButton.setVisibility(View.GONE);
                            inputEdit2.setVisibility(View.VISIBLE);
                            inputEdit2.requestFocus();
                            if (TextUtils.isEmpty(inputEdit2.getText().toString())) {
                                keyboardButton.setImageResource(R.drawable.icon_voice);
                                sendButton.setVisibility(View.INVISIBLE);
                                keyboardButton.setVisibility(View.VISIBLE);
                            } else {
                                sendButton.setVisibility(View.VISIBLE);
                                keyboardButton.setVisibility(View.INVISIBLE);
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
                    // Opens the red envelope page in a web dialog.
                    WebWeiXinDF.newInstance(ApiUrls.buildMobileUrl("weixinpublic_new/index.html"))
                            .showSafely(getChildFragmentManager());
                    break;
                }
                case R.id.iv_share: {
                    // A room with anchor index and room id both 0 cannot be shared.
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
                    // Shows the VIP online dialog when allowed, but not twice.
                    if (com.tg.live.util.RoomManager.INSTANCE.canShowVipOnline(mobileRoom)) {
                        if (ViewUtils.isShowing(chatInputPanel) || (vipOnlineDialog != null && vipOnlineDialog.isDialogShowing()))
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
                    // Rapid taps are ignored; a new helper starts each capture.
                    if (ClickThrottle.isRapidClick()) return;
                    redPacketHelper = ScreenshotHelper.create(TopLayerFragment.this, mobileRoom);
                    redPacketHelper.startCapture();
                    EventTracker.getInstance().track(new ClickParam("room_screenshot_click"));
                    break;
                }
                case R.id.tv_catFood: {
                    // Opens the contribution ranking page for the watched anchor and tracks the
                    // tap.
                    if (bottomPanel.getVisibility() == View.VISIBLE) {
                        expressionShowing = true;
                        hideInputPanels();
                    }
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("web_type", "web_friendly");
                    intent.putExtra("web_user_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
                    intent.putExtra("web_idx", String.valueOf(mobileRoom.getWatchAnchorId()));
                    intent.putExtra("web_room_id", String.valueOf(mobileRoom.getRoom().getRoomId()));
                    startActivity(intent);
                    EventTracker.getInstance().track(new ClickParam("room_contributionRankingButton_click"));
                    break;
                }
                case R.id.tv_name: {
                    // Opens the user picker; the result returns through onActivityResult.
                    Intent intent = new Intent(getActivity(), SelectChatActivity.class);
                    intent.putExtra("room", (Serializable) mobileRoom.getRoomUserList());
                    intent.putExtra("watch_anchor_id", mobileRoom.getWatchAnchorId());
                    intent.putExtra("room_user_list", 1);
                    startActivityForResult(intent, 1);
                    break;
                }
                case R.id.unread_message: {
                    // Scrolls to the newest message: smooth within 50 items, e.g. 200 items with
                    // 180 visible; a jump for 200 with 100. All then count as seen.
                    barrageCountText.setVisibility(View.GONE);

                    int itemCount = mobileRoom.getPublicChatList().size();
                    if (itemCount - listView.getLastVisiblePosition() < 50) {
                        listView.smoothScrollToPosition(itemCount - 1);
                    } else {
                        listView.setSelection(itemCount - 1);//直接滑到底部
                    }
                    flagIndex = itemCount;
                    flagA = false;
                    break;
                }
                case R.id.view_cancel: {
                    // Closes an open input and restores the main buttons.
                    if (bottomPanel.getVisibility() == View.VISIBLE) {
                        expressionShowing = true;
                        hideInputPanels();
                    }
                    break;
                }
                case R.id.vs_wish: {
                    // Opens the anchor's wish list page with a token query.
                    String url = ApiUrls.buildYuebaUrl("/Guard/AnchorWishList") + WebUrlHelper.buildTokenQuery(WebUrlHelper.buildUserInfoParams(mobileRoom.getWatchAnchorId(), mobileRoom.getRoom().getRoomId()));
                    WebBottomDF.newInstance(url, 440)
                            .show(requireActivity().getSupportFragmentManager());
                    break;
                }
                default:
                    break;
            }

        }

        private void onMoreItemSelected(int position) {
            // Positions 1, 3, 4, 5 and 6 map to screenshot, share, game, box and gashapon page;
            // others do nothing.
            switch (position) {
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
                    openBarrageUrl(ApiUrls.gashaponMachineUrl, 1);
                    break;
            }
        }
    }

    /**
     * Host callbacks for visibility changes of the overlay's panels and bars.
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
