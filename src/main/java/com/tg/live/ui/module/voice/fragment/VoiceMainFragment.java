/*
 * Drives the main screen of a voice chat room. It inflates the room layout and binds it to the
 * shared VoiceRoom singleton. It observes LiveData from that singleton, the gift, task and follow
 * managers and the view model to keep the header, seats, chat list, banners and task icon current.
 * Socket traffic reaches it through handleRoomMessage, called with an integer tag, and through
 * EventBus subscriptions registered in onCreateView and removed in onDestroyView. Taps go through
 * onClick and many listener callbacks, which open dialogs, send gifts and seat requests through
 * BaseSocket, or open web pages.
 */
package com.tg.live.ui.module.voice.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.barrageview.BarrageControlLayout;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceMainBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.manager.TaskManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.entity.ALInfo;
import com.tg.live.entity.AbstractSlideRoomBean;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.FanOverdueMapWrapper;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.MyCompany;
import com.tg.live.entity.MyCompanyList;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomEvent;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.TeamFightDamageData;
import com.tg.live.entity.VoiceGameInfo;
import com.tg.live.entity.VoiceGiftUser;
import com.tg.live.entity.socket.PhoneLuckyWin;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.VoiceShareInfo;
import com.tg.live.entity.VoiceSlideAnchorList;
import com.tg.live.entity.WishData;
import com.tg.live.entity.event.ChatTop;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.GameClickEvent;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.entity.mytask.Task;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.LevelManager;
import com.tg.live.util.LiveCommands;
import com.tg.live.util.Logger;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.LuckyWinHolder;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.RoomCommonUi;
import com.tg.live.util.RoomManager;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.ViewUtils;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.cache.LocalCache;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.crypto.StringUtils;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.banner.BannerHolder;
import com.tg.live.ui.activity.SelectChatActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.SlideAnchorAdapter;
import com.tg.live.ui.adapter.VoiceRoomUserAdapter;
import com.tg.live.ui.df.AlertDialogFragment;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.BoxVipDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.GuardRankDF;
import com.tg.live.ui.df.NewHandGiftBagDf;
import com.tg.live.ui.df.OpenFansGroupDialog;
import com.tg.live.ui.df.RechargeBindDF;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.fragment.GuideDialogFragment;
import com.tg.live.ui.fragment.OpenGuardDF;
import com.tg.live.ui.fragment.RoomDiscountFragment;
import com.tg.live.ui.fragment.TaskListDialogFragment;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.fragment.VoiceGuideDialogFragment;
import com.tg.live.ui.fragment.roomGame.VoiceGameDF;
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF;
import com.tg.live.ui.module.voice.adapter.ChatMessageAdapter;
import com.tg.live.ui.module.voice.account.VoiceRoomViewModel;
import com.tg.live.ui.module.voice.activity.RoomSettingActivity;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.ui.module.voice.df.EmojiDialogFragment;
import com.tg.live.ui.module.voice.df.TalkQueueDF;
import com.tg.live.ui.df.InterceptGiftTipDF;
import com.tg.live.ui.module.voice.df.VoiceGiftPanelDF;
import com.tg.live.ui.module.voice.df.VoiceManagerDF;
import com.tg.live.ui.module.voice.df.VoiceMoreDF;
import com.tg.live.ui.module.voice.df.VoiceTopicDF;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.InterceptGiftBanner;
import com.tg.live.ui.view.MiaoGameWebView;
import com.tg.live.ui.view.NoTouchRecyclerView;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.VoiceInputView;
import com.tg.live.ui.view.VoiceLinearLayoutManager;
import com.tg.live.ui.view.WishBanner;
import com.tg.live.ui.view.DividerDecoration;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.UserInfoDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for most of its child views and dialogs at once. Callbacks from gift
 * panels, private chat dialogs, the input bar, barrages, the entry animation and the recharge view
 * all land here and share the fragment's fields.
 */
public class VoiceMainFragment extends BaseFragment implements View.OnClickListener, DismissListener, InterceptGiftListener, GiftDrawListener, UserActionListener, BarrageLayoutFactory.BarrageListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, VoiceInputView.VoiceLayerListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {


	public VoiceMainBinding binding;
	private VoiceRoom voiceRoom;
	public ImageView voice_iv_user;
	/**
	 * Local copy of the room's seat-request queue, rebuilt by refreshTalkQueue. The same list
	 * object is handed to TalkQueueDF when that dialog is created, so it is cleared and refilled
	 * in place rather than replaced.
	 */
	private List<RoomUser> talkQueue = new LinkedList<>();
	/**
	 * Users a gift is addressed to. showGiftPanelAt creates it on first use, onGiftSend replaces
	 * it with the panel's selection, and tag 12 in handleRoomMessage prunes it when a seat user
	 * changes while the panel is closed.
	 */
	private List<RoomUser> giftTargets;
	private ChatMessageAdapter chatAdapter;
	private VoiceRoomUserAdapter roomUserAdapter;
	private List<MyCompany> accompanyList = new ArrayList<>();
	private static final String TAG = "VoiceMainFragment";
	/**
	 * Toggles between 0 and 1 so the two floating hot-value labels take turns; see
	 * animateHotValueDelta.
	 */
	private int hotValue = 0;

	/**
	 * True when the current user appears in the seat-request queue. It is recomputed from scratch
	 * on every refreshTalkQueue.
	 */
	private boolean isTalkQueue;

	private QuickRechargeView rechargeView;
	private PrivateChatDialog userListDialog;
	private UserInfoDialog userInfoDialog;
	/**
	 * Number of public chats counted as read. The unread badge is the list size minus this value.
	 */
	private int lastReadCount;
	private TalkQueueDF talkQueueDialog;
	private VoiceGiftPanelDF giftPanel;
	private BarrageControlLayout barrageLayout;
	private QuickGiftLayout quickGiftLayout;
	private UserDialogFragment userDialog;
	private FasterMsgDF fasterMsgDialog;
	private Gift quickGift;
	/**
	 * One-based position of the current user in the seat-request queue. It is meaningful only
	 * while isTalkQueue is true, because refreshTalkQueue does not reset it.
	 */
	private int talkPosition;
	private AlertDialogFragment alertDialog;
	private VoiceMoreDF voiceMoreDF;
	private VoiceRoomViewModel voiceViewModel;
	private VipOnlineDialog vipOnlineDialog;

	private boolean isTaskDoing;
	private WishBanner wishBanner;
	private InterceptGiftBanner interceptGiftBanner;
	private NoTouchRecyclerView privatePlayerList;
	private androidx.appcompat.app.AlertDialog dialogHelper;
	private RoomCommonUi roomCommonUi;
	private SoftKeyboardListener softKeyboardTool;
	private MiaoGameWebView miaoGameView;
	private int vipNum;
	private LoginHelper mLoginHelper;
	/**
	 * True while the first-entry preference flag is not set. It blocks the new-user gift bag until
	 * the voice guide is dismissed, which clears it in onGuideDismiss.
	 */
	private boolean system_user_enter_message;
	/**
	 * True while the chat list is scrolled away from its newest item. It decides whether
	 * updateChatList inserts quietly and shows a badge, or refreshes and jumps to the newest
	 * message.
	 */
	private boolean isScroll;
	/**
	 * True during the daily coin countdown. While it is set, onMasterInfoChanged skips the task
	 * refresh, and task observation waits for onCoinTimerTick.
	 */
	private boolean isCoinCountdown = false;
	private boolean bannerRaised = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_main, container, false);
		binding.setClickListener(this);
		roomCommonUi = new RoomCommonUi(requireActivity(), binding.getRoot(), getViewLifecycleOwner());
		voice_iv_user = binding.publicTalkIcon;
		softKeyboardTool = new SoftKeyboardListener(binding.getRoot());
		privatePlayerList = binding.getRoot().findViewById(R.id.recycler_privatePlayer);
		softKeyboardTool.setListener(new SoftKeyboardListener.OnSoftKeyboardListener() {
			@Override
			public void onSoftKeyboard(boolean isShowKeyboard, int height) {
				VoiceInputView inputView = binding.voiceInputView;
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inputView.getLayoutParams();
				// The soft-key flag stays true when the keyboard closes but the input panel is
				// still open, so the room keeps treating text input as active.
				voiceRoom.setIfSoftKey(isShowKeyboard);
				if (!isShowKeyboard && inputView.isInputShowing()) {
					voiceRoom.setIfSoftKey(true);
				}

				if (isShowKeyboard) {
					AppHolder.getInstance().keyboardHeight = height;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						// Lifts the input view by exactly the keyboard height. The height is also
						// stored globally, where onMoreClick and the quick message dialog read it.
						params.bottomMargin = height;
						inputView.setLayoutParams(params);
					}
				} else {
					// A negative height can arrive when the keyboard hides; clamping to 0 keeps
					// the bottom margin valid.
					if (height < 0) {
						height = 0;
					}
					// While the quick message dialog fills the keyboard's space, the margin is
					// left at the keyboard height so the input bar stays above the dialog. A
					// stored height of 0 means none was ever measured, so the reset goes ahead in
					// that case.
					if (fasterMsgDialog == null || !fasterMsgDialog.isDialogShowing() || AppHolder.getInstance().keyboardHeight == 0) {
						params.bottomMargin = height;
						inputView.setLayoutParams(params);
					}
				}

			}
		});

		voiceViewModel = getViewModel(VoiceRoomViewModel.class);
		// The view model receives the fragment itself; getRoomEventsLiveData and getShareInfo,
		// used later, come from it.
		voiceViewModel.init(this);

		// This registration pairs with the unregister in onDestroyView. Every @Subscribe method
		// below depends on it, including the sticky ChatTop handler.
		EventBus.getDefault().register(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Pushes the room info bar down by the status bar height so it is not drawn under the
			// status bar.
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewRoomInfo.getLayoutParams();
			layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getContext());
			binding.viewRoomInfo.setLayoutParams(layoutParams);
		}
		//登录后提示会员
		ALInfo levelInfo = LevelManager.getInstance().getLevelInfo();
		// The member prompt shows once. LiveCommands.mode is reset to 0 before showing, so a later
		// view creation does not show it again.
		if (levelInfo.getnNeedPop() != 0 && LiveCommands.mode == 1) {
			LiveCommands.mode = 0;
			BoxVipDF.newInstance(levelInfo).showDialog(getChildFragmentManager());
		}
		// Reads the first-entry flag into the field that gates the new-user gift bag.
		system_user_enter_message = !SpUtil.getBoolean("first_into_voice", false);
		return binding.getRoot();
	}

	/**
	 * Waits 1200 ms on the shared handler before measuring, so the target icons have been laid out
	 * and report real screen positions. onDestroyView clears that handler, which drops a guide
	 * still pending.
	 */
	public void showVoiceGuide() {
		VoiceGuideDialogFragment guideDialog = new VoiceGuideDialogFragment();
		int[] giftLocation = new int[2];
		int[] userMoreLocation = new int[2];
		int[] talkLocation = new int[2];
		// Packed as x,y pairs: gift icon at 0 and 1, more-users icon at 2 and 3, mic icon at 4 and
		// 5.
		int[] locations = new int[6];
		handler.postDelayed(() -> showGuideAt(giftLocation, userMoreLocation, talkLocation, locations, guideDialog), 1200L);
	}

	private void showGuideAt(int[] giftLocation, int[] userMoreLocation, int[] talkLocation, int[] locations, VoiceGuideDialogFragment guideDialog) {
		binding.giftIcon.getLocationOnScreen(giftLocation);
		binding.userMoreIcon.getLocationOnScreen(userMoreLocation);
		binding.micStateIcon.getLocationOnScreen(talkLocation);
		System.arraycopy(giftLocation, 0, locations, 0, giftLocation.length);
		System.arraycopy(userMoreLocation, 0, locations, 2, 2);
		System.arraycopy(talkLocation, 0, locations, 4, 2);
		guideDialog.updateLocation(locations);
		// Dismissing the guide clears the entry block and then tries to show the new-user gift
		// bag.
		guideDialog.addDismissListener(this::onGuideDismiss);
		guideDialog.showDialog(getParentFragmentManager());
	}

	private void onGuideDismiss(String tag) {
		system_user_enter_message = false;
		showNewHandGiftBag();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every later method reads this reference. When no room exists the method returns before
		// any view is wired or observed.
		voiceRoom = VoiceRoom.getInstance();
		if (voiceRoom == null) {
			return;
		}
		//礼物图标
		binding.giftIcon.setImage(R.drawable.ic_voice_gift);
		//房间ID
		binding.roomIdText.setText(getString(R.string.voice_id, voiceRoom.getRoomId()));
		binding.roomNameText.setSelected(true);
		binding.enterRoomAnim.setShowFullListener(this);
		binding.voiceInputView.setVoiceLayerListener(this);
		binding.voiceInputView.setFragment(this);
		binding.giftContainer.setOnCurrentListener(this);
		binding.giftContainer.setIsVoice(true);
		binding.horizontalSlideLayout.setCanOpenMic(true);
		binding.transDoorView.setBarrageViewFactory(new BarrageLayoutFactory(this));
		binding.miaoGameIcon.setOnClickListener(this);
		//初始化界面和监听
		initChatLists();
		initChatScroll();

		//不能说话
		setInputEnabled(false);
		//刷新未读消息数量
		refreshUnreadBadge();
		// Starts the LiveData observers; all are bound to the view lifecycle owner and stop with
		// the view.
		observeRoomData();
		observeLuckyWin();

	}

	private void observeRoomData() {
		//隐身标识
		if (SpUtil.getBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false)) {
			binding.stealthIcon.setVisibility(View.VISIBLE);
		}
		voiceRoom.getPersonalRoomInfoMutableLiveData();
		// Room owner info drives the header, accompany seats and follow tracking; see
		// onMasterInfoChanged.
		VoiceRoom.getInstance().getPersonalRoomInfoMutableLiveData().observe(getViewLifecycleOwner(), this::onMasterInfoChanged);
		AppHolder.getInstance().getCashData().observe(getViewLifecycleOwner(), this::setGiftTitle);
		GiftManager3.getInstance().getHasPackageData().observe(getViewLifecycleOwner(), this::updateTaskButtonVisibility);
		GiftManager3.getInstance().getPropertyUpdateData().observe(getViewLifecycleOwner(), this::onPropertyChanged);
		// The key is the user index followed by the date in yyyy_MM_dd form. User 42 on one day
		// gives "42" plus that date, so the coin countdown runs at most once per user per day on
		// this device.
		SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
		Date date = new Date(System.currentTimeMillis());
		String uniueTimer = AppHolder.getInstance().getUserIdx() + format.format(date);

		//如果开关打开,今天只领取一次
		if (ConfigManager.getInstance().getConfigData(21) != null && ConfigManager.getInstance().getConfigData(21).equals("1")) {

			// A stored key that differs from today's means no countdown has run today. The key is
			// saved first, then the coin icon is shown and a timer starts.
			if (!SpUtil.getString("system_time", "").equals(uniueTimer)) {
				SpUtil.putString("system_time", uniueTimer);
				isCoinCountdown = true;
				binding.taskIcon.setImageResource(R.drawable.get_coin);
				// intervalRange(0, 180, 0, 1 s) emits 0 through 179 once per second, so the last
				// tick arrives about 179 s after the start. The disposable is kept through
				// addDisposables.
				addDisposables(new io.reactivex.disposables.Disposable[]{Observable.intervalRange(0L, 180L, 0L, 1L, TimeUnit.SECONDS)
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(this::onCoinTimerTick)});
			} else {
				// Outside the countdown the task icon follows TaskManager at once.
				isCoinCountdown = false;
				observeTaskState();
			}
		} else {
			isCoinCountdown = false;
			observeTaskState();
		}

		// Room events feed the rotating banner at the top; see setupRoomBanner.
		voiceViewModel.getRoomEventsLiveData().observe(getViewLifecycleOwner(), this::setupRoomBanner);
		//房间
		voiceRoom.getRoomInfoLiveData().observe(getViewLifecycleOwner(), this::onRoomInfoChanged);
		//房间热度值
		voiceRoom.getRoomHotValueLiveData().observe(getViewLifecycleOwner(), this::onHotValueChanged);
		VoiceRoom.getInstance().getIsUpLiveData().observe(getViewLifecycleOwner(), this::onMuteStateChanged);
		voiceRoom.getIsShareLiveData().observe(getViewLifecycleOwner(), this::onShareStateChanged);
		voiceRoom.getIsPwsRoom().observe(getViewLifecycleOwner(), this::updatePwsVisibility);
		//梦幻战队
		voiceRoom.getTeamFightState().observe(getViewLifecycleOwner(), this::updateTeamFightVisibility);
		voiceRoom.getVoiceSlideAnchorListMutableLiveData().observe(getViewLifecycleOwner(), this::updateSlideAnchors);

		observeChatData();

	}

	/**
	 * Stores the owner info used by the guard, more-menu and gift-panel actions. For a
	 * small-circle room it shows the header, loads the owner's accompany seats and starts follow
	 * tracking. It skips the task refresh while the coin countdown runs, because onCoinTimerTick
	 * refreshes at the end.
	 */
	private void onMasterInfoChanged(VoiceRoomTypeInfo info) {
		masterInfo = info;

		if (info.isSmallCircle()) {
			binding.headerLayout.setVisibility(View.VISIBLE);
			loadAccompanySeats(info.getMasterIdx());
			observeFollow(info.getMasterIdx());
			if (!isCoinCountdown) {
				TaskManager.getInstance().notifyTaskChanged();
			}
		} else {
			binding.headerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes the cash balance into the quick gift bar. Before that bar has been inflated, the
	 * value is ignored.
	 */
	private void setGiftTitle(Long aLong) {
		if (quickGiftLayout != null) {
			if (aLong != null) {
				quickGiftLayout.setTitleText(String.valueOf(aLong));
			}
		}
	}

	/**
	 * Driven by the package flag from GiftManager3; true shows the icon and false hides it.
	 */
	private void updateTaskButtonVisibility(Boolean aBoolean) {
		binding.stealthIcon.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
	}

	/**
	 * on property updated
	 */
	private void onPropertyChanged(PropertyInfo propertyInfo) {
		// Any property update restyles the input bar; the PropertyInfo itself is not read.
		binding.voiceInputView.refreshInputStyle();
	}

	private boolean isTop;
	private VoiceRoomTypeInfo masterInfo;

	/**
	 * Acts only on the last tick, 179. It ends the countdown, starts task observation and repaints
	 * the task icon with the last known task state.
	 */
	private void onCoinTimerTick(Long aLong) throws Exception {
		if (aLong == 179) {
			isCoinCountdown = false;
			observeTaskState();
			updateTaskIcon(isTaskDoing);
		}
	}

	/**
	 * Room main info update
	 */
	private void onRoomInfoChanged(VoiceRoomInfo roomInfo) {
		// Null room info is ignored.
		if (roomInfo == null) {
			return;
		}
		// The lock icon follows the password only while the password-room LiveData has no value.
		// Once it has one, updatePwsVisibility controls the icon.
		if (voiceRoom.getIsPwsRoom().getValue() == null) {
			if (!TextUtils.isEmpty(roomInfo.getRoomPwd())) {
				binding.roomLockIcon.setVisibility(View.VISIBLE);
			} else {
				binding.roomLockIcon.setVisibility(View.GONE);
			}
		}

		AppHolder.getInstance().getCashData().observe(getViewLifecycleOwner(), this::setGiftTitleFromLong);
		//房间名
		binding.roomNameText.setText(roomInfo.getRoomName());
		//房间logo
		binding.roomAvatar.setImage(roomInfo.getRoomPhoto());
		// With empty notice content the method stops here. The announcement chat and the
		// tvRoomType and tv_roomId texts are then not updated.
		if (roomInfo.getRoomNotifyContent().isEmpty()) {
			return;
		}
		// The added-announcement flag lives on the VoiceRoom, so the topic chat is added once per
		// room, not on every info update. A missing title falls back to a fixed topic line, and
		// the content follows on a new line.
		if (!VoiceRoom.getInstance().isAddAnnounce()) {
			VoiceRoom.getInstance().setAddAnnounce(true);
			Chat systemChat = new Chat();
			systemChat.setSystemMsg(true);
			systemChat.setTopic(true);
			systemChat.setContent((TextUtils.isEmpty(roomInfo.getRoomNotifyTitle()) ? "暂未设置本期话题":roomInfo.getRoomNotifyTitle()) + "\n" + roomInfo.getRoomNotifyContent());
			voiceRoom.addChat(systemChat);
			// updateChatList does nothing until a ChatTop event has set isTop, so the topic may
			// appear only on a later refresh.
			updateChatList(chatAdapter);
		}
		TextView tvRoomType = binding.getRoot().findViewById(R.id.tvRoomType);
		tvRoomType.setText(roomInfo.getRoomName());
		TextView tvRoomId = binding.getRoot().findViewById(R.id.tv_roomId);
		tvRoomId.setText(getString(R.string.room_idx, voiceRoom.getRoomId()));
	}

	/**
	 * Same update as setGiftTitle; this one is registered from onRoomInfoChanged.
	 */
	private void setGiftTitleFromLong(Long aLong) {
		if (quickGiftLayout != null) {
			if (aLong != null) {
				quickGiftLayout.setTitleText(String.valueOf(aLong));
			}
		}
	}

	/**
	 * Last hot value seen. A value of 0 means none yet, which suppresses the delta animation for
	 * the first value.
	 */
	private long heatIn = 0;

	/**
	 * on hot valued changed.
	 */
	private void onHotValueChanged(Long aLong) {
		if (aLong != null) {
			// The delta is taken against the previous value before heatIn is overwritten. For
			// example, 1000 followed by 1250 animates +250, and the label shows 1250 as formatted
			// by TextFormatUtils.
			long changed = aLong - heatIn;
			animateHotValueDelta(changed, heatIn);
			heatIn = aLong;
			binding.hotValueText.setText(getString(R.string.hot_value, TextFormatUtils.formatCount(getActivity(), aLong)));
		}
	}

	/**
	 * States 1 and 2 both push true into the mute LiveData and show the mute icon. State 0 only
	 * hides the icon and leaves the LiveData unchanged. Any other value does nothing.
	 */
	private void onMuteStateChanged(Integer aBoolean) {
		if (aBoolean != null) {
			if (aBoolean == 1 || aBoolean == 2) {
				VoiceRoom.getInstance().getMuteLiveData().setValue(true);
				binding.muteIcon.setVisibility(View.VISIBLE);
			} else if (aBoolean == 0) {
				binding.muteIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * share state
	 */
	private void onShareStateChanged(Boolean aBoolean) {
		// Any emission, true or false, opens the share flow.
		shareRoom();
	}
	private void updatePwsVisibility(Boolean aBoolean) {
		binding.roomLockIcon.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
	}


	/**
	 * A positive state shows the team fight view; zero or a negative value hides it.
	 */
	private void updateTeamFightVisibility(Integer aBoolean) {
		binding.teamFightView.setVisibility(aBoolean > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * An empty or missing slide list closes an open slide panel and gives the list an empty
	 * adapter. Otherwise a fresh adapter is built on every update with the watched anchor id, the
	 * entrance is shown and tvLiveNum shows the count; three rooms give "3".
	 */
	private void updateSlideAnchors(VoiceSlideAnchorList voiceSlideAnchorList) {
		List<AbstractSlideRoomBean> slideList = voiceSlideAnchorList.getSlideList();
		if (slideList == null || slideList.isEmpty()) {
			if (binding.horizontalSlideLayout.isOpened()) {
				binding.horizontalSlideLayout.close();
				SlideAnchorAdapter slideAnchorAdapter = new SlideAnchorAdapter(getContext(), new ArrayList<>(), voiceRoom.getWatchAnchorId());
				privatePlayerList.setAdapter(slideAnchorAdapter);
			}
		} else {
			binding.horizontalSlideLayout.setCanOpenMic(true);
			binding.slideEntrance.setVisibility(View.VISIBLE);
			SlideAnchorAdapter slideAnchorAdapter = new SlideAnchorAdapter(getContext(), voiceSlideAnchorList.getSlideList(), voiceRoom.getWatchAnchorId());
			privatePlayerList.setAdapter(slideAnchorAdapter);
			slideAnchorAdapter.setOnItemClickListener(this::onSlideAnchorClicked);
			TextView tvLiveNum = binding.getRoot().findViewById(R.id.tvLiveNum);
			if (slideList != null && slideList.size() > 0) {
				tvLiveNum.setText(slideList.size() + "");
			} else {
				tvLiveNum.setText("");
			}
		}

	}

	/**
	 * Switching rooms builds a minimal VoiceOnline with the target server and room ids and the
	 * current room background as the photo, then lets RoomNavigator enter it.
	 */
	private void onSlideAnchorClicked(AbstractSlideRoomBean bean) {
		VoiceOnline voiceOnline = new VoiceOnline();
		voiceOnline.setServerid(bean.getServerid());
		voiceOnline.setRoomid(bean.getRoomid());
		voiceOnline.setRoomphoto(voiceRoom.getRoomBg());
		RoomNavigator.enterVoiceRoom(getContext(), voiceOnline);
	}

	private void initChatLists() {
		if (getContext() == null) {
			return;
		}

		// Init chat list
		RecyclerView chatList = binding.publicChatList;
		LinearLayoutManager linearLayoutManager = new VoiceLinearLayoutManager(getContext());
		// Reverse layout draws position 0 at the bottom. New chats are announced at index 0 in
		// updateChatList, so the newest message sits at the bottom, and scrolling to 0 means
		// scrolling to the latest.
		linearLayoutManager.setReverseLayout(true);
		chatList.setLayoutManager(linearLayoutManager);
		// The adapter wraps the VoiceRoom's own list. addChat and removeChat therefore change what
		// it shows once the adapter is notified.
		chatAdapter = new ChatMessageAdapter(voiceRoom.getPublicChatList());
		chatList.setAdapter(chatAdapter);

		// Init user list
		RecyclerView userList = binding.roomUserList;
		LinearLayoutManager userLayoutManager = new VoiceLinearLayoutManager(getContext());
		//水平滚动
		userLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		userList.setHorizontalFadingEdgeEnabled(true);
		userList.setLayoutManager(userLayoutManager);
		// The user strip also wraps the room's live user list; tag 2 in handleRoomMessage notifies
		// it.
		roomUserAdapter = new VoiceRoomUserAdapter(getContext(), voiceRoom.getRoomUserList());
		userList.setAdapter(roomUserAdapter);
		roomUserAdapter.setOnItemClickListener(this::onUserClicked);

		// The slide-room list gets its layout, divider and fade here. Its adapter is set later by
		// updateSlideAnchors.
		privatePlayerList.setVisibility(View.VISIBLE);
		LinearLayoutManager privatePlayerLayoutManager = new LinearLayoutManager(getActivity());
		privatePlayerLayoutManager.setOrientation(RecyclerView.VERTICAL);
		privatePlayerList.setLayoutManager(privatePlayerLayoutManager);
		privatePlayerList.addItemDecoration(new DividerDecoration(getContext(), 0, 5.0F));
		privatePlayerList.setVerticalFadingEdgeEnabled(true);
		privatePlayerList.setFadingEdgeLength(50);
	}

	private void onUserClicked(View view, RoomUser user) {
		showUserDialog(user);
	}

	private void initChatScroll() {
		TextView tvUnreadMessage = binding.unreadMessageText;
		binding.publicChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int chatSize = voiceRoom.getPublicChatList().size();
				int firstCompletePosition = 0;
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager != null) {
					firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
				}
				// Position 0 fully visible means the user is at the newest message. Everything
				// counts as read and the badge hides.
				if (firstCompletePosition == 0) {
					isScroll = false;
					lastReadCount = chatSize;
					tvUnreadMessage.setVisibility(View.GONE);
				} else {
					isScroll = true;
					// Otherwise the read count rises to cover the oldest fully visible item and
					// never falls. For example, 30 chats with position 5 first fully visible give
					// 26 read and 4 unread.
					int currentRead = chatSize - firstCompletePosition + 1;
					if (currentRead > lastReadCount) {
						lastReadCount = currentRead;
					}
					int unRead = chatSize - lastReadCount;
					if (unRead > 0) {
						tvUnreadMessage.setText(getString(R.string.num, unRead));
					}
				}

				// Replays emoji animations for items that are fully on screen. The bounds check
				// skips the pass when no item is fully visible (position -1).
				int startPos = layoutManager.findFirstCompletelyVisibleItemPosition();
				int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();


				List<Chat> chatList2 = voiceRoom.getPublicChatList();
				if (startPos < 0 || lastPos >= chatList2.size()) {
					return;
				}
				for (int i = startPos; i <= lastPos; i++) {
					Chat chat = chatList2.get(i);
					if (!chat.isEmoji()) {
						continue;
					}

					View inView = layoutManager.findViewByPosition(i);
					if ((inView != null)) {
						EmojiWebpView ivGif = inView.findViewById(R.id.iv_svga);
						Emoji myEmoji = chat.getEmoji();
						// Only emoji type 1 is replayed here.
						if (ivGif != null && myEmoji.getType() == 1) {
							ivGif.playEmoji(myEmoji);
						}
					}
				}
			}
		});


		// Needs chatAdapter, so initChatLists must have run first.
		chatAdapter.setListener((view,postion) -> onChatItemClicked(view,postion));
	}

	/**
	 * Chat type 1 is the guard prompt added by showGuardTip and opens the guard dialog. For user
	 * chats, a link opens in WebActivity, then the sender's card is shown if the sender is still
	 * in the room; sender 0 means no user. A system team-fight damage chat opens the gift panel
	 * aimed at that anchor, and a critical-hit chat opens it with no target.
	 */
	private void onChatItemClicked(View view,int position) {
		Chat chat = voiceRoom.getPublicChatList().get(position);
		if (chat.getChatType() == 1) {
			openGuardDialog();
		} else {
			if (!chat.isSystemMsg() && !chat.isGiftMsg()) {
				if (!TextUtils.isEmpty(chat.getUrl())) {
					WebActivity.open(getActivity(), chat.getUrl());
				}

				if (chat.getFromUserIdx() == 0) {
					return;
				}

				RoomUser user = voiceRoom.getRoomUserWithId(chat.getFromUserIdx());
				if (user == null) {
					ToastUtils.showToast(getString(R.string.user_leave));
					return;
				}

				showUserDialog(user);
			}
			if (chat.isSystemMsg() && chat.isTeamFightDamage()) {
				TeamFightDamageData teamFightDamageData = chat.getTeamFightDamageData();
				RoomUser anchor = voiceRoom.getAnchorWithId(teamFightDamageData.getIdx());
				if (anchor != null) {
					showGiftPanel(true, anchor);
				}
			}
			if (chat.isSystemMsg() && chat.isCriticalHit()) {
				showGiftPanel(false, null);
			}
		}
	}

	/**
	 * Set by setInputEnabled; room banner links open only while it is true.
	 */
	private boolean isUsableSound;

	/**
	 * Enables or disables every bottom and header control together, and enabling also reopens the
	 * seat controls. The gift image is reset in both cases, and the mute button is tied to the
	 * mute LiveData.
	 */
	public void setInputEnabled(boolean isUsableSound) {
		if (isUsableSound) {
			setSeatState(true);
		}
		this.isUsableSound = isUsableSound;
		binding.publicTalkIcon.setEnabled(isUsableSound);
		binding.privateTalkIcon.setEnabled(isUsableSound);
		binding.moreFunctionIcon.setEnabled(isUsableSound);
		binding.giftIcon.setEnabled(isUsableSound);
		binding.queueCountText.setEnabled(isUsableSound);
		binding.micStateIcon.setEnabled(isUsableSound);
		binding.hotValueText.setEnabled(isUsableSound);
		binding.roomAvatar.setEnabled(isUsableSound);
		binding.roomNameText.setEnabled(isUsableSound);
		binding.roomNoticeText.setEnabled(isUsableSound);
		binding.userMoreIcon.setEnabled(isUsableSound);
		binding.taskIcon.setEnabled(isUsableSound);
		binding.onlineCountText.setEnabled(isUsableSound);
		binding.giftIcon.setImage(R.drawable.ic_voice_gift);
		VoiceRoom.getInstance().getMuteLiveData().observe(getViewLifecycleOwner(), this::refreshMuteButton);
	}

	/**
	 * The mute button shows only while the current user is among the seated anchors. Its selected
	 * state mirrors a non-null mute value.
	 */
	private void refreshMuteButton(Boolean aBoolean) {
		RoomUser roomUser = VoiceRoom.getInstance().getAnchorWithId(AppHolder.getInstance().getUserIdx());
		binding.muteIcon.setVisibility(roomUser != null ? View.VISIBLE : View.GONE);
		if (aBoolean!=null) {
			binding.muteIcon.setSelected(aBoolean);
		}
	}

	@Override
	public void onClick(View v) {
		//没有登录账号点击任何区域弹出登录框
		if (v.getId() != R.id.iv_close && LoginDialogUtil.INSTANCE.getIsTourists()) {
			// Tourist accounts get the login dialog for every control except close, so they can
			// still leave the room.
			LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
			return;
		}
		switch (v.getId()) {
			// Opens the guard ranking for the room owner. It needs masterInfo, and the owner's
			// photo and grade are added only when the owner is in the user list.
			case R.id.guard_seat: {
				GuardRankDF guardRankDF = new GuardRankDF();
				Bundle bundle = new Bundle();
				RoomUser anchor = null;
				if (masterInfo  == null) {
					return;
				}
				anchor = voiceRoom.getRoomUserWithId(masterInfo.getMasterIdx());
				if (anchor != null) {

					bundle.putString("anchor_photo", anchor.getPhoto());
					bundle.putInt("anchor_grade", anchor.getGrandLevel());
				}
				if (masterInfo == null) {
					return;
				}
				bundle.putInt("room_id", voiceRoom.getRoomId());
				bundle.putInt("anchor_idx", masterInfo.getMasterIdx());

				guardRankDF.setArguments(bundle);


				androidx.fragment.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(guardRankDF, "guardRankDF");
				ft.commitAllowingStateLoss();
			}
			break;
			case R.id.miao_game: {
				showMiaoGame();
			}
			break;
			case R.id.icon_task: {
				new TaskListDialogFragment().showDialog(getChildFragmentManager());

			}
			break;
			case R.id.iv_voice: {
				// Flips mute from the button's current selected state. refreshMuteButton then
				// repaints the button from the LiveData.
				VoiceRoom.getInstance().getMuteLiveData().setValue(!v.isSelected());
			}
			break;

			case R.id.tv_room_coin: {
				MobclickAgent.onEvent(getContext(), "voice_calorific_value_click");
				// Builds the hot ranking page URL with the room and user ids as query parameters
				// and opens it in WebActivity.
				String url = ApiUrls.buildYuebaUrl("/rank/VoiceRank") + "?roomidx=" + voiceRoom.getRoomId() + "&useridx=" + AppHolder.getInstance().getUserIdx();

				Intent intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("web_type", "voice_hot_coin");
				intent.putExtra("web_url", url);
				startActivity(intent);
				break;
			}
			case R.id.iv_gift: {
				showGiftPanel(false, null);
			}
			break;
			case R.id.tv_room_notice: {
				MobclickAgent.onEvent(getContext(), "voice_announcement_click");
				VoiceTopicDF.newInstance().showDialog(getChildFragmentManager());

				break;
			}
			case R.id.iv_close:
				// A seated user must confirm leaving, which then runs leaveAndFinish. Otherwise
				// the room is left and the activity finishes at once.
				if (voiceRoom.isUp()) {
					AlertDialogHelper.getInstance().showOkDialog(getContext(), "", this::leaveAndFinish);
				} else {
					leaveRoom();
					getActivity().finish();
				}
				break;
			case R.id.ll_vip_top_layer:
				// The VIP online dialog opens only when RoomManager allows it, the bottom layout
				// is not showing and no earlier instance is still open.
				if (RoomManager.INSTANCE.canShowVipOnline(voiceRoom)) {
					if (!ViewUtils.isShowing(binding.bottomLayout) && (vipOnlineDialog == null || !vipOnlineDialog.isDialogShowing())) {
						vipOnlineDialog = new VipOnlineDialog();
						vipOnlineDialog.show(requireActivity().getSupportFragmentManager());
					}
				}
				break;

			case R.id.iv_private_talk:
				if (AppHolder.getInstance().isGuestUser()){
					showLoginDialog();
					break;
				}
				showUserListDialog();
				break;
			case R.id.iv_more_function:
				// The more-menu dialog is created once and reused. The small-circle-owner flag is
				// fixed at creation from masterInfo as it is then.
				if (voiceMoreDF == null) {
					MobclickAgent.onEvent(getContext(), "voice_more_click");
					voiceMoreDF = VoiceMoreDF.newInstance();
					if (masterInfo != null) {
						voiceMoreDF.setSmallCircleOwner(AppHolder.getInstance().getUserIdx() == masterInfo.getMasterIdx() && masterInfo.isSmallCircle());
					}
				}
				if (!voiceMoreDF.isDialogShowing()) {
					voiceMoreDF.showDialog(getChildFragmentManager());
				}
				break;
			case R.id.iv_user_more:
			case R.id.tv_room_name:
				openChatSelector();
				break;

			case R.id.tv_team_fight_introduce:
				WebActivity.open(getContext(), ApiUrls.teamFightDescriptionUrl, false);

				break;
			case R.id.iv_public_talk: {
				//打开小游戏
				JSONObject jsonObject = new JSONObject();
				// Sends BarrageManager a JSON payload with an empty data field and the game URL.
				// It then marks soft input active, hides the seat controls and clears the input's
				// target user.
				try {
					jsonObject.put("data", "");
					jsonObject.put("gameurl", ApiUrls.gashaponMachineUrl);
					BarrageManager.getInstance().openGame(jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				voiceRoom.setIfSoftKey(true);
				setSeatState(false);
				binding.voiceInputView.bindUser(null);
				break;
			}
			case R.id.iv_room_queue: {
				MobclickAgent.onEvent(getContext(), "voice_button_on_wheat_click");
				// The queue dialog is built once around the shared talkQueue list and afterwards
				// only reshown; refreshTalkQueue updates or dismisses it.
				if (talkQueueDialog == null) {
					talkQueueDialog = TalkQueueDF.newInstance(talkQueue);
					talkQueueDialog.showDialog(getChildFragmentManager());
				} else if (!talkQueueDialog.isDialogShowing()) {
					talkQueueDialog.showDialog(getChildFragmentManager());
				}
				break;
			}
			case R.id.iv_room_bg: {
				// Only voice managers may open room settings. isMaster is led 100 or level 130,
				// and isOwner also accepts led 60.
				RoomUser admin = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());
				if (admin == null || !admin.isVoiceManager()) {
					return;
				}
				Intent intent = new Intent(getActivity(), RoomSettingActivity.class);
				intent.putExtra("isMaster", admin.getLed() == 100 || admin.getLevel() == 130);
				intent.putExtra("isOwner", admin.getLed() == 100 || admin.getLed() == 60 || admin.getLevel() == 130);
				startActivity(intent);
				break;
			}

			case R.id.bt_slide_room: {
				binding.horizontalSlideLayout.toggle();
				break;
			}
			// With fewer than 50 unread the list animates to the newest item; otherwise it jumps
			// there. For example, 120 chats with 100 read scroll smoothly, and 200 with 100 read
			// jump. Either way all are then marked read.
			case R.id.tv_unread_message: {
				binding.unreadMessageText.setVisibility(View.GONE);
				int chatSize = voiceRoom.getPublicChatList().size();
				if (chatSize - lastReadCount < 50) {
					//返回最新消息底部
					binding.publicChatList.smoothScrollToPosition(0);
				} else {
					binding.publicChatList.scrollToPosition(0);
				}
				lastReadCount = chatSize;
				isScroll = false;
				break;
			}
			case R.id.iv_room_talk:
				if (AppHolder.getInstance().isGuestUser()){
					showLoginDialog();
					break;
				}
				// The seat button has three states. Seated, it asks to confirm going down. Not
				// queued, it posts a TakeEvent. Queued, it shows the queue dialog.
				if (voiceRoom.isUp()) {
					RoomUser currentUser = voiceRoom.getAnchorWithId(AppHolder.getInstance().getUserIdx());
					if (currentUser == null) {
						return;
					}
					AlertDialogHelper.getInstance()
						.showOkDialog(getActivity(), getString(R.string.voice_down_lines_dialog), () -> requestDownMic(currentUser));
				} else if (!isTalkQueue) {
					EventBus.getDefault().post(new TakeEvent());
				} else {
					MobclickAgent.onEvent(getContext(), "voice_button_on_wheat_click");
					if (talkQueueDialog == null) {
						talkQueueDialog = TalkQueueDF.newInstance(talkQueue);
						talkQueueDialog.showDialog(getChildFragmentManager());
					} else if (!talkQueueDialog.isDialogShowing()) {
						talkQueueDialog.showDialog(getChildFragmentManager());
					}

				}
		}
	}

	/**
	 * Confirmation callback for the close button: leaves the room, then finishes the activity.
	 */
	private void leaveAndFinish() {
		leaveRoom();
		getActivity().finish();
	}

	/**
	 * Sends the seat request with false for this user's index and seat number, the same call
	 * cancelMicAndQueue uses to leave a seat.
	 */
	private static void requestDownMic(RoomUser currentUser) {
		BaseSocket.getInstance().voiceRequestPhone(currentUser.getIdx(), currentUser.getPhoneNo(), false);
	}

	/**
	 * Sticky, so a height posted before this fragment registered still arrives, and removing it
	 * stops redelivery. The layout changes are posted to run after the list's layout pass. The
	 * chat list sits 10 dp below the height and the VIP layer 10 dp above it; with height 300 px
	 * and 10 dp = 30 px, they get 330 and 270. Setting isTop unlocks updateChatList.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(ChatTop event) {
		EventBus.getDefault().removeStickyEvent(event);
		RecyclerView chatList = binding.publicChatList;
		chatList.post(() -> {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatList.getLayoutParams();
			int topMargin = event.getHeight();
			layoutParams.topMargin = topMargin + ScreenUtils.dp2px(10.0F);
			chatList.setLayoutParams(layoutParams);
			chatList.invalidate();
			ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.vipTopLayer.getLayoutParams();
			layoutParams1.topMargin = event.getHeight() - ScreenUtils.dp2px(10.0F);
			binding.vipTopLayer.setLayoutParams(layoutParams1);
			isTop = true;
			updateChatList(chatAdapter);
		});
	}

	/**
	 * Only type 3 acts. When phone binding is switched on and the phone is unverified, the bind
	 * dialog comes first and skipping it leads to recharge; otherwise recharge opens directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventChatNoCoin event) {
		if (getContext() == null) {
			return;
		}

		if (event.getType() == 3) {

			if (AppHolder.getInstance().getBindPhoneSwitch() == 1&&!AppHolder.getInstance().userInfo.isPhoneVerification()) {
				RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
				rechargeBindDF.showDialog(getActivity().getSupportFragmentManager());
				rechargeBindDF.setListener(this::onRechargeBindSkip);
			} else {
				showRecharge(false);
			}
		}

	}

	private void onRechargeBindSkip() {
		showRecharge(false);
	}

	/**
	 * A web request to open gifts simulates a tap on the gift icon, so it passes through the same
	 * onClick checks as a real tap.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventGift event) {

		String action = event.getAction();
		switch (action) {
			case "open_gift_from_web":
				binding.giftIcon.performClick();
				break;
		}
	}

	/**
	 * Central dispatcher for room socket messages, keyed by tag with a payload that depends on the
	 * tag. Unknown tags are ignored, and nothing runs while the room reference is unset.
	 */
	public void handleRoomMessage(int tag, Object object) {
		if (voiceRoom == null) {
			return;
		}

		switch (tag) {
			// Tag 2, user list change: refreshes the waiting count and the room user strip, and
			// recounts listeners from the room user list.
			case 2:
				onTalkUsersChanged();
				updateWaitingCount();
				roomUserAdapter.notifyDataSetChanged();
				if (voiceRoom != null) {
					int listenerNumber = RoomManager.INSTANCE.getListenerCount(voiceRoom.getRoomUserList());
					binding.onlineCountText.setText(String.valueOf(listenerNumber));
				}
				break;
			case 3:
				updateChatList(chatAdapter);
				break;
			case 4:
				onChatReceived((Chat) object);
				break;
			// Tag 7 only stores the VIP count.
			case 7:
				vipNum = (Integer) object;
				break;
			case 8:
				binding.enterRoomAnim.showEnterUser(voiceRoom.getVipUsers(), -1);
				break;
			// Barrages of type 3 go to the transfer door view. Others go to the barrage layer,
			// inflated from its stub on first use and kept in the field, because a stub can be
			// inflated only once.
			case 9: {
				BarrageControlLayout targetLayout = barrageLayout;
				Barrage barrage = (Barrage) object;
				if (barrage != null) {
					//进场特效
					if (barrage.getType() == 3) {
						binding.transDoorView.putTransDoorMsg(barrage);
						break;
					}
					if (targetLayout == null) {
						ViewStub barrageStub = binding.barrageControlStub.getViewStub();
						if (barrageStub != null) {
							targetLayout = (BarrageControlLayout) barrageStub.inflate();
							barrageLayout = targetLayout;
							targetLayout.setBarrageViewFactory(new BarrageLayoutFactory(this));
						}
					}
					if (targetLayout != null) {
						targetLayout.addBarrage(barrage);
					}
				}
				break;
			}
			case 10:
				refreshTalkQueue();
				break;
			// Tag 12, a seat user changed. With the gift panel open, the panel is told directly.
			// Otherwise stored gift targets on the same seat number are dropped, walking backwards
			// so removals do not shift entries not yet visited.
			case 12: {
				RoomUser user1 = (RoomUser) object;
				if (giftPanel != null && giftPanel.isDialogShowing()) {
					giftPanel.onMicUserChanged(user1);
				} else {
					if (giftTargets != null && giftTargets.size() > 0) {
						for (int i = giftTargets.size() - 1; i >= 0; i--) {
							if (giftTargets.get(i).getPhoneNo() == user1.getPhoneNo()) {
								giftTargets.remove(i);
							}
						}
					}
				}
				break;
			}
			case 13:
				distributeGift((Gift) object);
				break;
			// Tag 14 closes the quick message dialog and the input panels.
			case 14:
				if (fasterMsgDialog != null && fasterMsgDialog.isDialogShowing()) {
					fasterMsgDialog.dismissDialog();
				}
				closeInputPanels();
				break;
			// Tag 21, a lucky win. The sender's levels are copied in when the sender is present. A
			// clone goes to broadcastLuckyWin, which writes names into it, and the original shows
			// in the gift container only when gift effects are on.
			case 21: {
				PhoneLuckyWin luck = (PhoneLuckyWin) object;
				LuckyWin luckyWin = new LuckyWin(luck);
				RoomUser user = voiceRoom.getRoomUserWithId(luckyWin.getFromUserIdx());
				if (user != null) {
					luckyWin.setLevel(user.getLevel());
					luckyWin.setGrandLevel(user.getGrandLevel());
				}
				try {
					broadcastLuckyWin(luckyWin.clone());
				} catch (CloneNotSupportedException ignored) {
				}
				if (!voiceRoom.isGiftEffect()) {
					return;
				}
				binding.giftContainer.distributeLuckyWin(luckyWin);
				break;
			}
			case 27: {
				showInterceptGift((Integer) object);
			}
			break;
			case 28: {
				hideInterceptGift((Integer) object);
			}
			break;
			case 29: {
				cancelGuardTimer();
			}
			break;
			// With the owner header shown, the text opens the fans-group dialog whose action opens
			// the guard dialog; otherwise it is only a toast.
			case 30:
				if (binding.headerLayout.getVisibility() == View.VISIBLE) {
					OpenFansGroupDialog.Companion.getInstance((String) object, () -> openGuardDialog()).showDialog(requireActivity().getSupportFragmentManager());
				} else {
					ToastUtils.showText((String) object);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Distribute gift
	 */
	private void distributeGift(Gift gift) {
		// Splits one gift to several recipients into a clone per recipient, carrying the sender's
		// name, photo and level and that recipient's count. It stops at the first recipient not in
		// the room, so later ones are not shown. A missing sender or recipient list shows nothing.
		List<VoiceGiftUser> userList = gift.getToUseList();
		if (userList == null) {
			return;
		}
		RoomUser fromUser = voiceRoom.getRoomUserWithId(gift.getFromUserIdx());
		if (fromUser == null) {
			return;
		}
		for (VoiceGiftUser voiceGiftUser : userList) {
			Gift tempGift = (Gift) gift.clone();

			tempGift.setFromName(fromUser.getNickname());
			tempGift.setHeadUrl(fromUser.getPhoto());
			tempGift.setShortLevel(fromUser.getnShortLevel());
			tempGift.setCount(voiceGiftUser.getToNumber());
			tempGift.setEndNum(voiceGiftUser.getToNumber());

			RoomUser toUser = voiceRoom.getRoomUserWithId(voiceGiftUser.getToIdx());
			if (toUser == null) {
				break;
			}

			tempGift.setToUserIdx(toUser.getIdx());
			tempGift.setToName(toUser.getNickname());
			tempGift.setToHeadUrl(toUser.getPhoto());
			binding.giftContainer.addGift(tempGift);
		}
	}

	/**
	 * Stores a private chat and updates unread state. The conversation peer is the recipient when
	 * the message came from this user or from -1, and the sender otherwise; a reply from user 7 is
	 * filed under 7. isOpen marks that a conversation dialog with that peer is showing, which also
	 * receives the chat live.
	 */
	private void onChatReceived(Chat chat) {
		boolean isOpen = false;
		if (userInfoDialog != null && userInfoDialog.isShowing() && (userInfoDialog.getTargetUser().getIdx() == chat.getFromUserIdx() || userInfoDialog.getTargetUser().getIdx() == chat.getToUserIdx())) {
			isOpen = true;
		}
		RoomUser user = new RoomUser();
		if (chat.getFromUserIdx() == AppHolder.getInstance().getUserIdx() || chat.getFromUserIdx() == -1) {
			user.setIdx(chat.getToUserIdx());
			user.setNickname(chat.getToUserName());
			user.setPhoto(chat.getToHead());
			user.setSex(chat.getToSex());
			user.setLevel(chat.getToLevel());
			user.setGrandLevel(chat.getToGrandLevel());
		} else {
			user.setIdx(chat.getFromUserIdx());
			user.setNickname(chat.getFromUserName());
			user.setPhoto(chat.getFromHead());
			user.setSex(chat.getFromSex());
			user.setLevel(chat.getFromLevel());
			user.setGrandLevel(chat.getFromGrandLevel());
		}

		LocalCache.getInstance(getActivity()).saveChatList(user, chat, isOpen);
		LocalCache.getInstance(getActivity()).saveChatContent(chat);

		// With the chat list dialog open, that row and the badge refresh. Otherwise the badge
		// refreshes only for messages from other users.
		if (userListDialog != null && userListDialog.isShowing()) {
			userListDialog.refreshData(chat.getFromUserIdx());
			refreshUnreadBadge();
		} else {
			if (chat.getFromUserIdx() != AppHolder.getInstance().getUserIdx()) {
				refreshUnreadBadge();
			}
			if (userInfoDialog != null && isOpen) {
				userInfoDialog.addChat(chat);
			}
		}
	}

	/**
	 * open chat selector
	 */
	private void openChatSelector() {
		// Request code 1. Results come back in onActivityResult, which branches on the result
		// code.
		Intent intent = new Intent(getActivity(), SelectChatActivity.class);
		intent.putExtra("room", (Serializable) voiceRoom.getRoomUserList());
		intent.putExtra("room_user_list", 1);
		intent.putExtra("voice_isvoice", true);
		startActivityForResult(intent, 1);
	}

	/**
	 * 刷新连麦
	 */
	private void refreshTalkQueue() {
		// Rebuilds talkQueue in place from the room's request list, treating null as empty, and
		// records this user's one-based position; third in line gives talkPosition 3.
		talkQueue.clear();
		isTalkQueue = false;
		List<RoomUser> queue = voiceRoom.getRequestPhoneList();

		List<RoomUser> temp = queue != null ? queue : new LinkedList<>();

		for (int i = 0; i < temp.size(); i++) {
			talkQueue.add(temp.get(i));
			if (temp.get(i).getIdx() == AppHolder.getInstance().getUserIdx()) {
				isTalkQueue = true;
				talkPosition = i + 1;
			}
		}

		// The seat controls refresh only while the bottom button group is on screen.
		if (binding.bottomBtnGroup.getVisibility() != View.GONE) {
			setSeatState(true);
		}

		// An open queue dialog closes once this user has left the queue; otherwise it gets the new
		// list.
		if (talkQueueDialog != null && talkQueueDialog.isDialogShowing()) {
			if (!isTalkQueue) {
				talkQueueDialog.dismiss();
			} else {
				talkQueueDialog.updateQueue(talkQueue);
			}
		}
	}

	/**
	 * Needs masterInfo to be set; the panel is aimed at the owner as found in the user list.
	 */
	public void showMasterGiftPanel() {
		showGiftPanel(true, voiceRoom.getRoomUserWithId(masterInfo.getMasterIdx()));
	}

	/**
	 * Shortcut with no preselected section or gift.
	 */
	public void showGiftPanel(boolean isShowB, RoomUser currentUser) {

		showGiftPanelAt(isShowB, currentUser, 0, 0);
	}

	/**
	 * Tourists get the login dialog. The quick gift bar hides, any open panel is dismissed, and a
	 * new panel is created each time. With isShowB the targets reset to the one user; without it
	 * the previous targets carry over. giftScei and giftId pass a preselection, such as 1 and a
	 * wish gift index from onBusEvent.
	 */
	public void showGiftPanelAt(boolean isShowB, RoomUser currentUser, int giftScei, int giftId) {
		if (LoginDialogUtil.INSTANCE.getIsTourists()) {
			LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
			return;
		}

		if (giftTargets == null) {
			giftTargets = new LinkedList<>();
		}
		if (quickGiftLayout != null && quickGiftLayout.getVisibility() == View.VISIBLE) {
			quickGiftLayout.setVisibility(View.GONE);
		}
		if (isShowB) {
			giftTargets.clear();
			giftTargets.add(currentUser);
		}
		if (giftPanel != null) {
			giftPanel.dismiss();
		}
		giftPanel = VoiceGiftPanelDF.newInstance(giftTargets, isShowB, giftScei, giftId);
		giftPanel.setGiftListener(this);
		giftPanel.showDialog(getChildFragmentManager());
	}

	/**
	 * Shows or hides the mic button and the bottom button group. Seated, the icon offers going
	 * down. Queued, it shows waiting and the queue position. Otherwise it offers joining.
	 * updateWaitingCount then overrides this for voice managers.
	 */
	public void setSeatState(boolean isOpened) {
		TextView tvManagerCount = binding.queueCountText;
		ImageView micState = binding.micStateIcon;
		Group group = binding.bottomBtnGroup;
		tvManagerCount.setVisibility(View.GONE);
		if (isOpened) {
			micState.setVisibility(View.VISIBLE);
			group.setVisibility(View.VISIBLE);
			if (voiceRoom.getAnchorWithId(AppHolder.getInstance().getUserIdx()) != null) {
				micState.setImageResource(R.drawable.icon_voice_unline);
			} else {
				if (isTalkQueue) {
					micState.setImageResource(R.drawable.icon_voice_wait);
				} else {
					micState.setImageResource(R.drawable.icon_voice_talk);
				}
				if (isTalkQueue) {
					tvManagerCount.setText(String.valueOf(talkPosition));
				}
			}

			updateWaitingCount();
		} else {
			micState.setVisibility(View.GONE);
			group.setVisibility(View.GONE);
		}
	}

	/**
	 * Managers see the queue size in place of the mic button, and only while the bottom group is
	 * visible.
	 */
	private void updateWaitingCount() {
		TextView tvManagerCount = binding.queueCountText;
		ImageView micState = binding.micStateIcon;
		Group group = binding.bottomBtnGroup;
		tvManagerCount.setVisibility(View.GONE);
		RoomUser currentUser = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());
		if (currentUser != null && currentUser.isVoiceManager()) {
			micState.setVisibility(View.GONE);
			if (group.getVisibility() != View.GONE) {
				tvManagerCount.setVisibility(View.VISIBLE);
				tvManagerCount.setText(talkQueue != null ? String.valueOf(talkQueue.size()) : "0");
			}
		}
	}

	/**
	 * show user list
	 */
	private void showUserListDialog() {
		// Only one chat list dialog at a time; a closed one is replaced by a new instance.
		if (userListDialog != null && userListDialog.isShowing()) {
			return;
		}
		userListDialog = new PrivateChatDialog(getActivity(), this, voiceRoom.getChatUserList(), null, 0, true);
		userListDialog.setDismissCallback(this);
		userListDialog.show();
	}


	/**
	 * 刷新未读私聊消息数量
	 */
	private void refreshUnreadBadge() {
		// Reloads conversations from LocalCache into the room and shows the badge as soon as one
		// has unread messages. The badge text is the capped total from getUnreadTotalText.
		List<RoomUser> chatUserList = LocalCache.getInstance(getActivity()).getChatList();
		voiceRoom.setChatUserList(chatUserList);
		for (RoomUser user : chatUserList) {
			if (user.getUnreadCount() != 0) {
				binding.privateUnreadText.setVisibility(View.VISIBLE);
				binding.privateUnreadText.setText(getUnreadTotalText());
				return;
			}
		}
		binding.privateUnreadText.setVisibility(View.GONE);
	}


	/**
	 * More than one event turns pages every 3000 ms with a visible indicator; a single event loops
	 * but hides the indicator. Clicks open the event at the clicked index.
	 */
	private void setupRoomBanner(List<RoomEvent> events) {
		ConvenientBanner banner = binding.roomBanner;
		banner.setPages(BannerHolder::new, events)
			.setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_select});

		if (events.size() > 1) {
			banner.startTurning(3000L);
			banner.setCanLoop(true);
			banner.setPointViewVisible(true);
		} else {
			banner.setCanLoop(true);
			banner.setPointViewVisible(false);
		}

		banner.setOnItemClickListener(index -> {
			MobclickAgent.onEvent(getContext(), "voice_shaky_click");
			openRoomEvent(events.get(index));
		});
	}

	/**
	 * Opens only while controls are enabled, and never for the room's game index page. For
	 * app-owned addresses a token query is appended: the user index and password joined in one
	 * string, encrypted by CryptoUtil and Base64-encoded without line breaks, then the user index.
	 * If encryption throws, the query stays empty.
	 */
	private void openRoomEvent(RoomEvent roomEvent) {
		if (isUsableSound) {
			if (!roomEvent.getAddress().toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx"))) {
				String token = "" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=android";
				String query = "";
				try {
					query = "?token=" +
						Base64.encodeToString(
							CryptoUtil.encrypt("".getBytes(), token.getBytes())
							, Base64.NO_WRAP);
					query += "&useridx=" + AppHolder.getInstance().getUserIdx();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("web_url", ApiUrls.isAppUrl(roomEvent.getAddress()) ? roomEvent.getAddress() + query : roomEvent.getAddress());
				intent.putExtra("web_title", roomEvent.getName());
				intent.putExtra("web_type", "web_default");
				if (getActivity() != null) {
					getActivity().startActivity(intent);
				}
			}
		}
	}

	/**
	 * Passes the text, message type and target anchor to the input view's mode-based send.
	 */
	public void sendRoomMessage(String content, int msgType, RoomUser anchor) {
		binding.voiceInputView.sendByMode(content, msgType, anchor);
	}


	/**
	 * close input controls
	 */
	private void closeInputPanels() {
		// Restores the seat controls before hiding input, and clears the soft-key flag.
		setSeatState(true);
		binding.voiceInputView.hideInput();
		voiceRoom.setIfSoftKey(false);
	}

	/**
	 * Update all chats displayed on screen, including unread count.
	 */
	private void updateChatList(ChatMessageAdapter adapter) {
		// Nothing updates before the ChatTop event sets isTop, and a null adapter is ignored.
		if (!isTop) {
			return;
		}
		TextView unReadCount = binding.unreadMessageText;
		if (adapter == null) {
			return;
		}


		// Scrolled away: only the new item at 0 is announced, so the view stays put, and the badge
		// shows count minus read; 40 items with 35 read show 5. At the bottom: full refresh,
		// everything read, scroll to the newest.
		if (isScroll) {
			adapter.notifyItemInserted(0);
			int unRead = adapter.getItemCount() - lastReadCount;
			unReadCount.setText(getString(R.string.num, unRead));
			if (unRead > 0) {
				unReadCount.setVisibility(View.VISIBLE);
			} else {
				unReadCount.setVisibility(View.GONE);
			}
		} else {
			adapter.notifyDataSetChanged();
			lastReadCount = adapter.getItemCount();
			if (adapter.getItemCount() > 0) {
				binding.publicChatList.scrollToPosition(0);
			}
		}
	}

	/**
	 * open else dialog.
	 */
	public void showUserDialogById(int idx) {
		// Opens a user card by index alone, without a room user object. The caller's led value is
		// added only when this user is in the index map.
		if (LoginDialogUtil.INSTANCE.getIsTourists()) {
			LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
			return;
		}
		userDialog = new UserDialogFragment();
		Bundle bundle = new Bundle();
		RoomUser me = voiceRoom.getUserIndexMap().get(AppHolder.getInstance().getUserIdx(), null);
		bundle.putInt("dialog_idx", idx);
		if (me != null) {
			bundle.putInt("dialog_me", me.getLed());
		}
		bundle.putBoolean("dialog_menu", true);
		bundle.putBoolean("voice_isvoice", true);
		bundle.putBoolean("dialog_is_room", true);
		userDialog.setArguments(bundle);
		userDialog.setListener(this);
		androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(userDialog, "dialog_user_fragment");
		ft.commitAllowingStateLoss();
	}


	/**
	 * Checks run in order: tourist login, null user or detached fragment, room not yet entered,
	 * seated users handed to showAnchorDialog, a card already open, guest users with a toast, and
	 * this user missing from the index map. Only then is a card with its menu added to the
	 * activity's fragment manager, allowing state loss.
	 */
	public void showUserDialog(RoomUser user) {
		if (LoginDialogUtil.INSTANCE.getIsTourists()) {
			LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
			return;
		}
		if (user == null || getActivity() == null) {
			return;
		}

		if (!voiceRoom.isEnterVoiceRoom()) {
			return;
		}


		if (voiceRoom.getAnchorWithId(user.getIdx()) != null) {
			showAnchorDialog(user);
			return;
		}

		if (userDialog != null && userDialog.isDialogShowing()) {
			return;
		}
		if (user.isGuest()) {
			ToastUtils.showResToast(R.string.no_info);
			return;
		}
		RoomUser me = voiceRoom.getUserIndexMap().get(AppHolder.getInstance().getUserIdx(), null);
		if (me == null) {
			return;
		}


		userDialog = new UserDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("dialog_idx", user.getIdx());
		bundle.putSerializable("dialog_user", user);
		bundle.putInt("dialog_me", me.getLed());
		bundle.putBoolean("dialog_menu", true);
		bundle.putBoolean("voice_isvoice", true);
		bundle.putBoolean("dialog_is_room", true);
		userDialog.setArguments(bundle);
		userDialog.setListener(this);
		androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(userDialog, "dialog_user_fragment");
		ft.commitAllowingStateLoss();
	}


	/**
	 * Same card flow for a seated user, adding the anchor flags and marking it as not PC.
	 */
	private void showAnchorDialog(RoomUser user) {
		if (userDialog != null && userDialog.isDialogShowing()) {
			return;
		}
		RoomUser me = voiceRoom.getUserIndexMap().get(AppHolder.getInstance().getUserIdx(), null);
		if (me == null) {
			return;
		}

		final Bundle bundle = new Bundle();
		bundle.putInt("dialog_idx", user.getIdx());
		bundle.putSerializable("dialog_user", user);
		bundle.putBoolean("dialog_anchor", true);
		bundle.putBoolean("dialog_is_current_anchor", true);
		bundle.putInt("dialog_me", me.getLed());
		bundle.putBoolean("dialog_is_pc", false);
		bundle.putBoolean("dialog_menu", true);
		bundle.putBoolean("voice_isvoice", true);
		bundle.putBoolean("dialog_is_room", true);
		userDialog = new UserDialogFragment();
		userDialog.setArguments(bundle);
		userDialog.setListener(this);
		if (getActivity() == null) {
			return;
		}
		androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(userDialog, "dialog_user_fragment");
		ft.commitAllowingStateLoss();
	}

	/**
	 * Leaves a seat if on one, then cancels a pending seat request if this user is in the local
	 * queue; both requests can be sent in one call.
	 */
	private void cancelMicAndQueue() {

		RoomUser currentUser = voiceRoom.getAnchorWithId(AppHolder.getInstance().getUserIdx());
		// If is on MIC. then cancel it
		// 取消MIC
		if (currentUser != null) {
			BaseSocket.getInstance().voiceRequestPhone(currentUser.getIdx(), currentUser.getPhoneNo(), false);
		}

		// if in talk queue, just remove myself
		if (talkQueue.size() <= 0) {
			return;
		}
		for (RoomUser user : talkQueue) {
			// if found, cancel the talk queue
			if (user.getIdx() == AppHolder.getInstance().getUserIdx()) {
				BaseSocket.getInstance().cancelRequestPhone();
				break;
			}
		}
	}

	/**
	 * Stops any chat scroll first. It then clears the room, releases seat and queue, sends exit
	 * through the socket and dismisses every dialog this fragment holds, nulling the references.
	 */
	public void leaveRoom() {
		if (binding.publicChatList.getScrollState() != 0) {
			binding.publicChatList.stopScroll();
		}
		if (voiceRoom == null) {
			return;
		}
		voiceRoom.clear();
		cancelMicAndQueue();
		BaseSocket.getInstance().exitRoom();

		if (giftPanel != null) {
			giftPanel.dismiss();
		}
		if (userListDialog != null) {
			userListDialog.dismiss();
			userListDialog = null;
		}
		if (userInfoDialog != null) {
			userInfoDialog.dismiss();
			userInfoDialog = null;
		}
		if (rechargeView != null) {
			rechargeView.dismissDialog();
			rechargeView = null;
		}
		if (userDialog != null) {
			userDialog.dismiss();
			userDialog = null;
		}
		if (talkQueueDialog != null) {
			talkQueueDialog.dismiss();
			talkQueueDialog = null;
		}
		if (voiceMoreDF != null) {
			voiceMoreDF.dismissDialog();
			voiceMoreDF = null;
		}
	}

	/**
	 * When the entry view reports a user dismissed, it plays the room's VIP entry list again.
	 */
	@Override
	public void onUserDismissed(RoomUser user) {
		if (getActivity() == null) {
			return;
		}

		binding.enterRoomAnim.showEnterUser(voiceRoom.getVipUsers(), -1);
	}

	/**
	 * Turns a shown entry into an "entered" chat carrying the user's levels, medals and guard
	 * data. If the newest chat is also an entry message it is removed first, so a run of entries
	 * collapses into one line. The list refreshes only if addChat accepted the chat.
	 */
	@Override
	public void onUserShown(RoomUser user) {
		if (getActivity() == null) {
			return;
		}

		Chat chat = new Chat();
		chat.setContent(getString(R.string.user_enter));
		chat.setUserEnterMsg(true);
		chat.setEnterForYou(false);
		chat.setFromUserIdx(user.getIdx());

		chat.setFromUserName(user.getNickname());
		chat.setFromLevel(user.getLevel());
		chat.setFromGrandLevel(user.getGrandLevel());

		chat.setnShortIdx(user.getGoodId());
		chat.setGuardType(user.getGuardType());
		chat.setPaymedel(user.getfRecharge());
		chat.setGuardmedalname(user.getFansName());

		chat.setnShortLevel(user.getnShortLevel());
		chat.setnActivMedal(user.getActivityMedal());

		Chat currentLastChat = voiceRoom.findLastChat();

		// remove combine entry message automatically
		if (currentLastChat != null && currentLastChat.isUserEnterMsg()) {
			voiceRoom.removeChat(currentLastChat);
		}

		if (voiceRoom.addChat(chat)) {
			updateChatList(chatAdapter);
		}
	}

	/**
	 * Passes the discount name and amount to the discount dialog as arguments.
	 */
	@Override
	public void showDiscountInfo(String name, double discountAmount) {
		RoomDiscountFragment roomDiscountFragment = new RoomDiscountFragment();

		Bundle discountInfo = new Bundle();
		discountInfo.putString("room_discount", name);
		discountInfo.putDouble("discount_info", discountAmount);
		roomDiscountFragment.setArguments(discountInfo);
		roomDiscountFragment.show(getChildFragmentManager());
	}

	/**
	 * Guests get the login dialog. The recharge view gets fixed room and anchor ids of 0;
	 * isShowPackage is not read.
	 */
	@Override
	public void showRecharge(boolean isShowPackage) {
		if (AppHolder.getInstance().isGuestUser()){
			showLoginDialog();
			return;
		}
		Bundle rechargeInfo = new Bundle();
		rechargeInfo.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
		rechargeInfo.putString("user", AppHolder.getInstance().userInfo.getUserName());
		rechargeInfo.putString("web_room_id", String.valueOf(0));
		rechargeInfo.putString("web_anchor", String.valueOf(0));
		rechargeInfo.putBoolean("", true);

		rechargeView = QuickRechargeView.newInstance(rechargeInfo);
		if (rechargeView != null) {
			rechargeView.setRechargeListener(this);
			rechargeView.show(getChildFragmentManager());
		}
	}

	/**
	 * Guests, a null list and an empty list stop the send. Several targets are sorted by seat
	 * number ascending and their indices joined; seats 3 and 1 holding users 20 and 10 give
	 * "10,20". Gifts with from 0 go through voiceRoomGift, with tab 200 sent as 2; others go
	 * through sendVoiceProperty. The gift is kept for the quick gift bar.
	 */
	@Override
	public void onGiftSend(Gift gift, List<RoomUser> selected) {
		if (AppHolder.getInstance().isGuestUser()){
			showLoginDialog();
			return;
		}
		if (selected == null) {
			return;
		}
		giftTargets = selected;
		if (giftTargets.size() <= 0) {
			ToastUtils.showToast(getString(R.string.select_gift_user));
			return;
		}
		this.quickGift = gift;
		/*
		 * send to users ordered by their seat
		 */
		List<Integer> giftUsers = new ArrayList<>();
		if (giftTargets.size() > 1) {
			Collections.sort(giftTargets, (o1, o2) -> (o1.getPhoneNo() - o2.getPhoneNo()));
		}
		for (RoomUser roomUser : giftTargets) {
			giftUsers.add(roomUser.getIdx());
		}

		if (quickGift.getFrom() == 0) {
			if (quickGift.getTabId() == 200) {
				BaseSocket.getInstance().voiceRoomGift(quickGift.getGiftId(), quickGift.getCount(), 2, TextUtils.join(",", giftUsers));
			} else {
				BaseSocket.getInstance().voiceRoomGift(quickGift.getGiftId(), quickGift.getCount(), quickGift.getTabId(), TextUtils.join(",", giftUsers));
			}
		} else {
			BaseSocket.getInstance().sendVoiceProperty(1, quickGift.getFuntype(), quickGift.getGiftId(), quickGift.getCount(), TextUtils.join(",", giftUsers));
		}
	}

	/**
	 * Quick sends always use count 9 and from 0. Without stored targets, the first anchor is used
	 * if its anchor index is nonzero. With targets, only the first is kept. No recipient shows the
	 * select-user toast.
	 */
	public void sendQuickGift(Gift gift) {
		if (LoginDialogUtil.INSTANCE.getIsTourists()) {
			LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
			return;
		}
		gift.setCount(9);
		gift.setFrom(0);

		RoomUser toUser = null;
		if (CheckUtils.isListEmpty(giftTargets)) {
			List<RoomUser> anchorList = VoiceRoom.getInstance().getAnchorList();
			if (!CheckUtils.isListEmpty(anchorList)) {
				toUser = anchorList.get(0);
				if (toUser.getAnchorIdx() == 0) {
					toUser = null;
				} else {
					giftTargets = new ArrayList<>();
				}
			}
		} else {
			toUser = giftTargets.get(0);
			giftTargets.clear();
		}
		if (toUser == null) {
			ToastUtils.showToast(getString(R.string.select_gift_user));
			return;
		}
		giftTargets.add(toUser);
		onGiftSend(gift, giftTargets);
	}

	/**
	 * Taps on the quick gift bar reuse sendQuickGift; the bar's user list is not read.
	 */
	@Override
	public void onGiftAction(Gift gift, List<RoomUser> users) {
		sendQuickGift(gift);
	}

	/**
	 * After a gift was sent, closing the panel shows the quick gift bar. The bar is inflated once
	 * from its stub, filled with the panel's gifts and users and starts its countdown. Then the
	 * intercept banner is moved to fit.
	 */
	@Override
	public void onPanelDismissed(List<RoomUser> users, List<Gift> gifts) {
		if (quickGift == null) {
			return;
		}
		QuickGiftLayout targetLayout = quickGiftLayout;
		if (targetLayout == null) {
			ViewStub giftLayoutStub = binding.quickSendGiftStub.getViewStub();
			if (giftLayoutStub != null) {
				targetLayout = (QuickGiftLayout) giftLayoutStub.inflate();
				quickGiftLayout = targetLayout;
				targetLayout.setOnGiftActionListener(this);
				targetLayout.setCountdownListener(() -> onCountdownFinish());
			}
		}
		if (targetLayout != null) {
			targetLayout.setVisibility(View.VISIBLE);
			targetLayout.setGiftsAndUsers(gifts, users);
			targetLayout.startCountdown();
		}
		adjustInterceptBanner();
	}

	/**
	 * Finds the user by index in the room list. A missing user yields null, which showUserDialog
	 * ignores.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventShowCard card) {
		RoomUser roomUser = null;
		List<RoomUser> rawUsers = voiceRoom.getRoomUserList();
		for (int i = 0; i < rawUsers.size(); i++) {
			if (rawUsers.get(i).getIdx() == card.getIdx()) {
				roomUser = rawUsers.get(i);
				break;
			}
		}
		showUserDialog(roomUser);
	}

	/**
	 * Replaces the chat list dialog with the conversation dialog for that user.
	 */
	@Override
	public void onChatItemClick(RoomUser user, int position) {
		if (userListDialog != null) {
			userListDialog.dismiss();
			userListDialog = null;
		}
		userInfoDialog = new UserInfoDialog(getActivity(), this, user, this, position);
		userInfoDialog.show();
	}

	@Override
	public void onMessagesRead() {
		refreshUnreadBadge();
	}

	/**
	 * Going back reopens the list and refreshes the badge.
	 */
	@Override
	public void onBackToChatList(int position) {
		showUserListDialog();
		refreshUnreadBadge();
	}

	/**
	 * The input panels close first either way. Opening the keyboard path launches the user picker
	 * with request code 1.
	 */
	@Override
	public void onAtInput(boolean isShowKeyboard) {
		closeInputPanels();
		if (isShowKeyboard) {
			Intent intent = new Intent(getActivity(), SelectChatActivity.class);
			intent.putExtra("room", (Serializable) voiceRoom.getRoomUserList());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onEmojiClick() {
		closeInputPanels();
		MobclickAgent.onEvent(getContext(), "expression_button_click");

		EmojiDialogFragment.newInstance(EmojiDialogFragment.EmojiType.VOICE).showDialog(getChildFragmentManager());
	}

	/**
	 * With no keyboard height measured yet, it taps the public talk icon instead. Otherwise it
	 * keeps the input bar lifted by the keyboard height and shows the quick message dialog sized
	 * to that height, created once. If that dialog is already open, it reopens the input.
	 */
	@Override
	public void onMoreClick() {
		if (AppHolder.getInstance().keyboardHeight == 0) {
			binding.publicTalkIcon.callOnClick();
		} else {
			VoiceInputView inputView = binding.voiceInputView;
			if (fasterMsgDialog != null && fasterMsgDialog.isDialogShowing()) {
				inputView.showInput();
			} else {
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inputView.getLayoutParams();
				params.bottomMargin = AppHolder.getInstance().keyboardHeight;
				inputView.setLayoutParams(params);
				if (fasterMsgDialog == null) {
					fasterMsgDialog = FasterMsgDF.newInstance(AppHolder.getInstance().keyboardHeight);
					fasterMsgDialog.addDismissListener(this);
					fasterMsgDialog.setListener(this);
				}
				if (!fasterMsgDialog.isDialogShowing()) {
					fasterMsgDialog.show(getActivity().getSupportFragmentManager());
				}
			}
		}
	}

	/**
	 * Branches on the dialog's simple class name. The conversation dialog is released, and the
	 * badge refreshed unless the list is open. The list dialog is dismissed. The quick message
	 * dialog drops the input margin back to 0.
	 */
	@Override
	public void onDismiss(String tag) {
		if (UserInfoDialog.class.getSimpleName().equals(tag)) {
			if (userInfoDialog != null) {
				userInfoDialog.release();
			}
			if (userListDialog == null) {
				refreshUnreadBadge();
			}
			userInfoDialog = null;
		} else if (PrivateChatDialog.class.getSimpleName().equals(tag)) {
			if (userListDialog != null) {
				userListDialog.dismiss();
			}
		} else if (FasterMsgDF.class.getSimpleName().equals(tag)) {
			VoiceInputView inputView = binding.voiceInputView;
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inputView.getLayoutParams();
			params.bottomMargin = 0;
			inputView.setLayoutParams(params);
		}
	}

	/**
	 * The gift panel is dismissed before the super call. Afterwards EventBus is unregistered, the
	 * entry and guard timers are cancelled, pending handler posts such as the guide are dropped
	 * and barrages are cleared.
	 */
	@Override
	public void onDestroyView() {
		if (giftPanel != null) {
			giftPanel.dismissDialog();
			giftPanel = null;
		}
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
		if (binding.enterRoomAnim != null) {
			binding.enterRoomAnim.cancelHideTimer();
		}

		if (vipOnlineDialog != null && vipOnlineDialog.isDialogShowing()) {
			vipOnlineDialog.dismissDialog();
		}

		cancelGuardTimer();

		handler.removeCallbacksAndMessages(null);
		BarrageManager.getInstance().clear();
	}

	/**
	 * Opens the gift panel aimed at the chosen user.
	 */
	@Override
	public void onUserSelected(RoomUser roomUser) {
		showGiftPanel(true, roomUser);
	}

	/**
	 * Opens the conversation dialog for the user at the given list index.
	 */
	@Override
	public void startChat(RoomUser user, int index) {
		userInfoDialog = new UserInfoDialog(getActivity(), this, user, this, index);
		userInfoDialog.show();
	}

	/**
	 * Aims the input at the user and hides the seat controls while typing.
	 */
	@Override
	public void onUserUpdated(RoomUser user) {
		setSeatState(false);
		binding.voiceInputView.bindUser(user);
	}

	/**
	 * Opens a user card with arguments built by the caller.
	 */
	@Override
	public void onDialogArgs(Bundle bundle) {
		userDialog = new UserDialogFragment();
		userDialog.setArguments(bundle);
		userDialog.setListener(this);
		androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(userDialog, "dialog_user_fragment");
		ft.commitAllowingStateLoss();
	}

	/**
	 * Opens the manager dialog only for a user still in the room; otherwise it shows the user-left
	 * toast.
	 */
	@Override
	public void onIdxChanged(int idx) {
		RoomUser user = voiceRoom.getRoomUserWithId(idx);
		if (user == null || getActivity() == null) {
			ToastUtils.showToast(getString(R.string.user_leave));
			return;
		}
		VoiceManagerDF.newInstance(user,false).showDialog(getActivity().getSupportFragmentManager());
	}

	public void showLoginDialog() {
		if (getActivity() != null) {
			LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);

		}
	}

	/**
	 * Types 1 and 2 both show login. Type 3 starts WeChat login through a LoginHelper created
	 * once, whose activity results are forwarded in onActivityResult.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventGuest event) {
		int type = event.getType();
		if (type == 1) {
			LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
		} else if (type == 2) {
			LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::loginRoom);
		} else if (type == 3) {
			if (mLoginHelper == null) {
				mLoginHelper = new LoginHelper(getActivity());
			}
			mLoginHelper.loginByWechat();
		}
	}

	/**
	 * Branches on the result code, not the request code. 1 and 102 bind the returned user to the
	 * input, and 2 unbinds it unless the close-input extra is set. 100 opens the gift panel for
	 * the user, and 101 opens a conversation unless one is showing. Results also go to the login
	 * helper and the QQ SDK, whose listener does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		VoiceInputView inputView = binding.voiceInputView;
		if (resultCode == 1) {
			RoomUser user = (RoomUser) data.getSerializableExtra("user");
			setSeatState(false);
			inputView.bindUser(user);
		}
		if (resultCode == 2) {
			if (!data.getBooleanExtra("voice_close_input", false)) {
				setSeatState(false);
				inputView.bindUser(null);
			}
		}
		switch (resultCode) {
			case 100:
				showGiftPanel(true, (RoomUser) data.getSerializableExtra("user"));
				break;
			case 101:
				RoomUser user = (RoomUser) data.getSerializableExtra("user");
				int checkItem = data.getIntExtra("checkItem", 0);
				if (userInfoDialog != null && userInfoDialog.isShowing()) {
					break;
				}
				userInfoDialog = new UserInfoDialog(getActivity(), this, user, this, checkItem);
				userInfoDialog.show();
				break;
			case 102:
				RoomUser user2 = (RoomUser) data.getSerializableExtra("user");
				setSeatState(false);
				inputView.bindUser(user2);
				break;
		}
		if (mLoginHelper != null) {
			mLoginHelper.onActivityResult(requestCode, resultCode, data);
		}
		Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
			@Override
			public void onComplete(Object o) {

			}

			@Override
			public void onError(UiError uiError) {
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onWarning(int i) {

			}
		});
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBarrageShown(Barrage barrage) {

	}

	/**
	 * Only a VoiceActivity host can show the transport dialog; other hosts ignore the click.
	 */
	@Override
	public void onBarrageClick(Barrage barrage) {
		if (getActivity() instanceof VoiceActivity) {
			((VoiceActivity) getActivity()).showTransportDialog(barrage);
		}
	}

	@Override
	public void onBarrageAvatarClick(Barrage barrage) {
		onBarrageClick(barrage);
	}

	/**
	 * Closing the recharge panel opens the recharge view.
	 */
	@Override
	public void onPanelClosed(boolean isShowPackage) {
		showRecharge(isShowPackage);
	}

	/**
	 * Shows the intercept tip. Confirming calls onConfirm, which resends the gift to the stored
	 * targets.
	 */
	@Override
	public void onIntercept(Gift gift) {
		InterceptGiftTipDF tipDF = InterceptGiftTipDF.newInstance(gift);
		tipDF.setListener(this);
		tipDF.showSafely(getChildFragmentManager());
	}

	@Override
	public void onConfirm(Gift gift) {
		onGiftSend(gift, giftTargets);
	}

	/**
	 * Opens the sender's card if the sender is still in the room.
	 */
	@Override
	public void onFromUserClick(Gift gift) {
		RoomUser user = voiceRoom.getRoomUserWithId(gift.getFromUserIdx());

		if (user == null) {
			ToastUtils.showToast(getString(R.string.user_leave));
			return;
		}

		showUserDialog(user);
	}

	/**
	 * Own gifts fire 30 ticks 50 ms apart, from 0 to 1450 ms, each playing the self effect twice,
	 * so 60 effects at the channel's screen height. Gifts from others play one effect.
	 */
	@Override
	public void onGiftFinished(GiftChannelLayout layout) {

		if (layout == null) {
			return;
		}

		int[] location = new int[2];
		layout.getLocationOnScreen(location);
		int locationY = location[1];
		Gift gift = layout.getCurrentGift();

		if (gift.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {
			addDisposables(new io.reactivex.disposables.Disposable[]{Observable.intervalRange(0L, 30L, 0L, 50L, TimeUnit.MILLISECONDS)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(aLong -> this.playSelfGiftEffect(locationY, aLong))});

		} else {
			binding.giftFlyLayout.playOtherEffect(locationY);
		}
	}

	private void playSelfGiftEffect(int locationY, Long aLong) throws Exception {
		for (int i = 0; i < 2; i++) {
			binding.giftFlyLayout.playSelfEffect(locationY);
		}
	}

	public void onInputShown() {

	}

	public void onInputHidden() {

	}

	public void onReportClick(int position) {
	}

	public void onMuteUser(RoomUser user) {
	}

	public void onKickUser(RoomUser user) {

	}

	public void onReportUser(RoomUser user) {

	}

	public void onKickClick(int position) {
	}

	public void onFollowClick(int position) {
	}

	/**
	 * hot value changed animation
	 *
	 * @param diff      delta of hot value
	 * @param lastValue previous hot value
	 */
	private void animateHotValueDelta(long diff, long lastValue) {

		// No animation when nothing changed or for the first value. The two labels alternate so a
		// new delta does not cut off the previous fade: first delta on the first label, the next
		// on the second, then back.
		if (diff == 0 || lastValue == 0) {
			return;
		}
		if (hotValue == 0) {
			showFloatingText(binding.hotDeltaFirst, diff);
		} else {
			showFloatingText(binding.hotDeltaSecond, diff);
		}
		hotValue = hotValue ^ 1;
	}

	/**
	 * Shows "+value" fully opaque, then fades it while moving it up 50 px over 1000 ms, and resets
	 * it at the end.
	 */
	private void showFloatingText(TextView textView, long value) {
		textView.setAlpha(1.0F);
		textView.setText("+" + value);
		textView.animate().alpha(0.0F).translationY(-50.0F).setDuration(1000L).withEndAction(() -> resetFloatingText(textView)).start();
	}

	/**
	 * Leaves the label transparent at a small offset, ready for the next delta.
	 */
	private static void resetFloatingText(TextView textView) {
		textView.setAlpha(0.0F);
		textView.setTranslationY(1.5F);
	}

	/**
	 * Needs a network and share info from the view model. The link adds room type 1, room id,
	 * server id and sharer index, e.g. base?roomtype=1&roomid=5&serverid=2&shareridx=42. Name and
	 * content are decoded through StringUtils.
	 */
	private void shareRoom() {
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showResToast(R.string.no_network_connect);
			return;
		}

		MobclickAgent.onEvent(getContext(), "voice_share_click");
		VoiceShareInfo shareInfo = voiceViewModel.getShareInfo();

		if (shareInfo == null) {
			return;
		}

		String newUrl = shareInfo.getNewurl()
			+ "?roomtype=" + "1"
			+ "&roomid=" + voiceRoom.getRoomId()
			+ "&serverid=" + voiceRoom.getServerId()
			+ "&shareridx=" + AppHolder.getInstance().getUserIdx();

		ShareDialog shareDialog = new ShareDialog(getActivity(),
			null, 2, StringUtils.decode(shareInfo.getName()),
			newUrl, shareInfo.getMyphoto(),
			StringUtils.decode(shareInfo.getContent()),
			0);

		shareDialog.show();
	}

	/**
	 * Closes the quick message dialog and sends the chosen text through the input view.
	 */
	@Override
	public void onFasterMsgSelected(String msg) {
		if (fasterMsgDialog != null && fasterMsgDialog.isDialogShowing()) {
			fasterMsgDialog.dismissDialog();
		}
		binding.voiceInputView.sendText(msg);
	}

	/**
	 * broadcast
	 */
	private void broadcastLuckyWin(LuckyWin luckyWin) {
		// Only wins of at least 500 with both users in the room are named and handed to
		// LuckyWinHolder, whose empty state controls the lucky win view.
		if (luckyWin.getWinCount() < 500) {
			return;
		}

		RoomUser fromUser = voiceRoom.getRoomUserWithId(luckyWin.getFromUserIdx());
		RoomUser toUser = voiceRoom.getRoomUserWithId(luckyWin.getToUserIdx());
		if (fromUser == null || toUser == null) {
			return;
		}
		luckyWin.setFromUserName(fromUser.getNickname());
		luckyWin.setFromUserHead(fromUser.getPhoto());
		luckyWin.setToUserName(toUser.getNickname());
		LuckyWinHolder.getInstance().addWin(luckyWin);
	}

	/**
	 * The lucky win view hides while the holder is empty.
	 */
	private void updateLuckyWinVisibility(Boolean aBoolean) {
		binding.luckyWinView.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
	}

	private void observeLuckyWin() {
		LuckyWinHolder.getInstance().getEmptyState().observe(getViewLifecycleOwner(), this::updateLuckyWinVisibility);
	}

	/**
	 * Success code 1 reports the share on the socket. If a task with small type 14 exists, it also
	 * reports progress 1 for that task.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventShareSuccess event) {
		int code = event.getCode();
		if (code == 1) {
			BaseSocket.getInstance().sendMsg(60065, 12, voiceRoom.getRoomId(), 0, 6, 1);
			Task task = TaskManager.getInstance().findTaskBySmallType(14);
			if (task == null) {
				return;
			}
			BaseSocket.getInstance().sendMsg(130008, 13, AppHolder.getInstance().getUserIdx(), task.getTaskId(), 1);
		}
	}

	/**
	 * Sums unread counts over the cached conversations and caps the total at 9; 4 and 7 give "9".
	 */
	private String getUnreadTotalText() {
		List<RoomUser> chatUserList = LocalCache.getInstance(getActivity()).getChatList();
		int unRead = 0;
		for (RoomUser user : chatUserList) {
			unRead += user.getUnreadCount();
		}
		unRead = Math.min(unRead, 9);
		return String.valueOf(unRead);
	}

	/**
	 * Wish list and new-user state come from BarrageManager; roomCommonUi.init starts the shared
	 * room UI.
	 */
	private void observeChatData() {
		BarrageManager.getInstance().getWishLiveData().observe(getViewLifecycleOwner(), this::setupWishBanner);
		BarrageManager.getInstance().getNewHandLiveData().observe(getViewLifecycleOwner(), this::onNewHandStateChanged);
		roomCommonUi.init();
	}

	/**
	 * A completed task shows an animation; otherwise a static icon.
	 */
	private void updateTaskIcon(boolean taskCompleted) {
		if (taskCompleted) {
			binding.taskIcon.setwebpAnim(R.drawable.voice_complete_task);
		} else {
			binding.taskIcon.setImage(R.drawable.voice_task_icon);
		}
	}

	/**
	 * Asks TaskManager to recompute, then follows its flag through onTaskStatusChanged.
	 */
	private void observeTaskState() {
		TaskManager.getInstance().notifyTaskChanged();
		TaskManager.getInstance().getTaskFlagLiveData().observe(getViewLifecycleOwner(), this::onTaskStatusChanged);
	}

	private void onTaskStatusChanged(Boolean result) {
		isTaskDoing = result;
		updateTaskIcon(result);
	}

	/**
	 * Inflates the wish banner once from its stub. While the intercept banner is visible, the wish
	 * banner is kept hidden.
	 */
	private void setupWishBanner(ArrayList banners) {
		if (wishBanner == null) {
			ViewStub wishStub = binding.wishStub.getViewStub();
			if (wishStub != null) {
				wishBanner = (WishBanner) wishStub.inflate();
				wishBanner.setOnClickListener(this::openWishList);
			}
		}

		wishBanner.setDatas(banners);
		if (interceptGiftBanner != null) {
			int visibility = interceptGiftBanner.getVisibility();
			if (visibility == View.VISIBLE) {
				wishBanner.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Opens the anchor wish list in a bottom web panel, with a token query built from the wish
	 * anchor and the room.
	 */
	private void openWishList(View view) {
		String wishListUrl = "/Guard/AnchorWishList";
		String defHost = ApiUrls.buildYuebaUrl(wishListUrl);
		String wishUrl = defHost + WebUrlHelper.buildTokenQuery(WebUrlHelper.buildUserInfoParams(BarrageManager.getInstance().getWishAnchorIdx(), voiceRoom.getRoomId()));
		WebBottomDF.newInstance(wishUrl, 440).show(requireActivity().getSupportFragmentManager());
	}

	private void onNewHandStateChanged(Boolean aBoolean) {
		showNewHandGiftBag();
	}

	/**
	 * Inflates the intercept banner once, adds the gift at the given position, moves the banner to
	 * fit and hides the wish banner.
	 */
	private void showInterceptGift(int position) {

		Logger.verbose(TAG, "" + position);
		InterceptGiftBanner traget = interceptGiftBanner;
		if (traget == null) {
			ViewStub stub1 = binding.interceptGiftStub.getViewStub();
			if (stub1 != null) {
				traget = (InterceptGiftBanner) stub1.inflate();
				interceptGiftBanner = traget;
			}
			traget.setInterceptGiftListener(this);
		}

		if (traget != null) {
			traget.addGift(position);
		}

		adjustInterceptBanner();

		WishBanner wishTraget = wishBanner;
		if (wishTraget != null && wishTraget.getVisibility() == View.VISIBLE) {
			wishBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * When removing a gift leaves the banner gone and wishes exist, the wish banner comes back.
	 */
	private void hideInterceptGift(int position) {
		Logger.verbose(TAG, "" + position);
		InterceptGiftBanner traget = interceptGiftBanner;
		if (traget == null) {
			return;
		}
		traget.removeGift(position);
		if (traget.getVisibility() == View.GONE) {
			if (CheckUtils.isListEmpty(BarrageManager.getInstance().getWishLiveData().getValue())) {
				return;
			}
			if (wishBanner != null && wishBanner.getVisibility() == View.GONE) {
				wishBanner.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Code 131072 carries wish data. The gift panel opens on the wish anchor with section 1 and
	 * the wish gift index preselected.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBusEvent(EventRoomUI event) {
		if (event.getCode() == 131072) {
			WishData wish = (WishData) event.getArg()[0];
			RoomUser anchor = voiceRoom.getRoomUserWithId(wish.anchoridx);
			if (anchor == null) {
				return;
			}
			showGiftPanelAt(true, anchor, 1, wish.giftindex);
		}
	}

	/**
	 * Works only on a visible banner, animated with a delayed transition. Raised, it sits 312 dp
	 * up and the game icon hides. Otherwise its bottom margin is 0, it is anchored above a visible
	 * quick gift bar, and the game icon shows.
	 */
	private void adjustInterceptBanner() {
		InterceptGiftBanner targetView = interceptGiftBanner;
		if (targetView == null || targetView.getVisibility() == View.GONE) {
			return;
		}
		androidx.transition.TransitionManager.beginDelayedTransition(binding.voiceLayout);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) interceptGiftBanner.getLayoutParams();

		if (bannerRaised) {
			binding.miaoGameIcon.changeVisible(false);
			layoutParams.setMargins(0, 0, 30, ScreenUtils.dp2px(312.0F));
		} else {
			layoutParams.setMargins(0, 0, 30, 0);
			if (quickGiftLayout != null && quickGiftLayout.getVisibility() == View.VISIBLE) {
				if (layoutParams.bottomToTop != quickGiftLayout.getId()) {
					layoutParams.bottomToTop = quickGiftLayout.getId();
				}
			}
			binding.miaoGameIcon.changeVisible(true);
		}

		interceptGiftBanner.setLayoutParams(layoutParams);
	}

	/**
	 * Posts the user, owner and room ids. The result is handled on the main thread and dropped
	 * when the fragment's lifecycle ends, through RxLife.
	 */
	public void loadAccompanySeats(int idx) {
		RxHttp.postForm("/Guard/GetAnchorAccompanySeatList")
			.setDomainToMainIfAbsent()
			.add("useridx", AppHolder.getInstance().getUserIdx())
			.add("anchoridx", idx)
			.add("roomid", voiceRoom.getRoomId())
			.asResponse(MyCompanyList.class)
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.as(RxLife.asOnMain(this))
			.subscribe(this::onAccompanySeatsLoaded
				, this::onAccompanyLoadFailed);
	}

	/**
	 * New seats are appended to accompanyList without clearing it first, and the first seat's
	 * photo is shown.
	 */
	private void onAccompanySeatsLoaded(MyCompanyList myCompanyList) throws Exception {
		accompanyList.addAll(myCompanyList.getData());
		binding.accompanyAvatar.setImage(myCompanyList.getData().get(0).getMyphoto());
	}

	/**
	 * On failure the list empties and the avatar image is cleared.
	 */
	private void onAccompanyLoadFailed(Throwable throwable) throws Exception {
		accompanyList.clear();
		binding.accompanyAvatar.setImageResource(0);
	}

	/**
	 * Shown only when FanOverdueMapWrapper says so for this room, which is then recorded. Tapping
	 * the icon opens the task list, and the icon hides after 3000 ms.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void overDueEvent(FansOverDueEvent fansOverDueEvent) {
		FanOverdueMapWrapper fanOverdueMapWrapper = FanOverdueMapWrapper.getFanOverdueMapWrapper();
		if (fanOverdueMapWrapper.needShow(getContext(), voiceRoom.getRoomId())) {
			fanOverdueMapWrapper.update(voiceRoom.getRoomId());
			binding.fansOverdueIcon.setVisibility(View.VISIBLE);
			binding.fansOverdueIcon.setOnClickListener(this::onFansOverdueClick);
			binding.fansOverdueIcon.postDelayed(this::hideFansOverdue, 3000L);
		}
	}

	private void onFansOverdueClick(View view) {
		binding.taskIcon.performClick();
	}

	private void hideFansOverdue() {
		binding.fansOverdueIcon.setVisibility(View.GONE);
	}

	/**
	 * Type 1 opens the voice game entry for seated users only. Type 2 opens the mini game view.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameEvent(GameClickEvent event) {
		switch (event.getGameType()) {
			case 1:
				AppHolder.getInstance().getUserInfo().isIsornetvoiceanchor();
				if (voiceRoom.isUp()) {
					checkGameEntry(false);
				} else {
					ToastUtils.showResToast(R.string.voice_game_user_need_up_mic);
				}
				break;
			case 2:
				showMiaoGame();
				break;
		}
	}

	/**
	 * 小游戏入口管理
	 */
	private void checkGameEntry(boolean listIsOpen) {
		// When a game run by someone else is active and this user is not in it, the list opens
		// with a non-cancelable prompt naming the runner and the game. When not in a game and the
		// list is closed, only the list opens. Otherwise the game opens.
		boolean roomHolding = voiceRoom.getRoomRunningGame() != null && !voiceRoom.getUserIsInGame() && voiceRoom.getRoomRunningGame().getAnchorIdx() != AppHolder.getInstance().getUserIdx();
		if (roomHolding) {
			VoiceGameListDF.newInstance().show(getParentFragmentManager());

			RoomUser giver = voiceRoom.getRoomUserWithId(voiceRoom.getRoomRunningGame().getAnchorIdx());
			String nick = giver != null ? giver.getNickname() : null;
			String tip = getString(R.string.voice_room_has_room_tip, nick, voiceRoom.getRoomRunningGame().getName());
			alertDialog = AlertDialogFragment.newInstance(tip);
			alertDialog.setCancelable(false);
			alertDialog.setOkClickListener(this::onGameTipClick);
			alertDialog.showDialog(getParentFragmentManager());
		} else if (!voiceRoom.getUserIsInGame() && !listIsOpen) {
			VoiceGameListDF.newInstance().show(getParentFragmentManager());
		} else {
			openVoiceGame();
		}
	}

	/**
	 * The positive button opens the game; any other button closes the list.
	 */
	private void onGameTipClick(DialogInterface di, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			openVoiceGame();
		} else {
			dismissGameList();
		}
	}

	/**
	 * Seated and in a game: the existing game dialog is shown, or a new one. Seated but not in a
	 * game: any game dialog is replaced with a fresh one. Not seated: a toast, and the game dialog
	 * is dismissed. The list closes in every case.
	 */
	private void openVoiceGame() {
		VoiceGameDF gameDF = (VoiceGameDF) getFragmentByTag(VoiceGameDF.class.getSimpleName());
		if (voiceRoom.isUp()) {
			if (voiceRoom.getUserIsInGame()) {
				if (gameDF == null) {
					gameDF = VoiceGameDF.getInstance();
				}
				if (gameDF.isAdded() && gameDF.getDialog() != null) {
					gameDF.getDialog().show();
				} else {
					gameDF.show(getParentFragmentManager());
				}
			} else {
				if (gameDF != null) {
					gameDF.dismiss();
				}
				VoiceGameDF df = VoiceGameDF.getInstance();
				df.show(getParentFragmentManager());
			}
		} else {
			ToastUtils.showResToast(R.string.voice_game_user_need_up_mic);
			if (gameDF != null) {
				gameDF.dismiss();
			}
		}
		dismissGameList();
	}

	private void dismissGameList() {
		VoiceGameListDF gameListDF = (VoiceGameListDF) this.getFragmentByTag(VoiceGameListDF.class.getSimpleName());
		if (gameListDF != null) {
			gameListDF.dismiss();
		}
	}

	/**
	 * 60099 and 60100 set the running game, and 60100 also rechecks entry when the list is
	 * showing. 60101 clears the running game, reopens the list for users who were in it and closes
	 * the prompt.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventRoomMessage event) {
		Object msgData = event.getMsgContent();
		switch (event.getMsgType()) {
			case 60099:
				voiceRoom.setRunningGameByGameId((VoiceGameInfo) msgData);
				break;
			case 60100:
				voiceRoom.setRunningGameByGameId((VoiceGameInfo) msgData);
				VoiceGameListDF gameListDF = (VoiceGameListDF) getFragmentByTag(VoiceGameListDF.class.getSimpleName());
				if (gameListDF != null && gameListDF.isDialogShowing()) {
					checkGameEntry(true);
				}
				break;
			case 60101:
				if (voiceRoom.getUserIsInGame()) {
					VoiceGameListDF.newInstance().show(getParentFragmentManager());
				}
				voiceRoom.setRoomRunningGame(null);
				if (alertDialog != null && alertDialog.isAdded()) {
					alertDialog.dismiss();
				}
				break;
		}
	}

	/**
	 * Every follow list change rechecks this owner. Following now, or later, starts the guard
	 * timer.
	 */
	private void observeFollow(int useridx) {
		FollowManager.getInstance().getFollowIdsLiveData().observe(getViewLifecycleOwner(), ids -> onFollowStateChanged(FollowManager.getInstance().isFollowing(useridx)));
		if (FollowManager.getInstance().isFollowing(useridx)) {
			startGuardTimer();
		}
	}

	private void onFollowStateChanged(Boolean isFollowed) {
		if (isFollowed) {
			startGuardTimer();
		}
	}

	/**
	 * 守护指引
	 */
	private Handler handler = new Handler();
	/**
	 * Main-thread handler for the guide and the guard tip; onDestroyView clears all its posts. The
	 * runnable is created on first use and reused.
	 */
	private Runnable guardTimerTask = null;

	/**
	 * Skipped for users who already have a guard type. Any pending post is removed before
	 * reposting, so only one tip is ever pending. The delay is 3*60*1000 = 180000 ms.
	 */
	private void startGuardTimer() {
		RoomUser roomUser = voiceRoom.getUserIndexMap().get(AppHolder.getInstance().getUserIdx());
		if (roomUser != null && roomUser.getGuardType() != 0) {
			return;
		}

		if (guardTimerTask != null) {
			handler.removeCallbacks(guardTimerTask);
		} else {
			guardTimerTask = this::showGuardTip;
		}

		// three minutes
		handler.postDelayed(guardTimerTask, 3 * 60 * 1000);
	}

	/**
	 * Rechecks guard status when it fires, then adds a chat of type 1, which onChatItemClicked
	 * treats as a guard link, and refreshes the list through tag 3.
	 */
	private void showGuardTip() {
		RoomUser roomUser = voiceRoom.getUserIndexMap().get(AppHolder.getInstance().getUserIdx());
		if (roomUser != null && roomUser.getGuardType() > 0) {
			return;
		}

		Chat chat = new Chat();
		chat.setChatType(1);
		chat.setContent("");
		if (voiceRoom.addChat(chat)) {
			handleRoomMessage(3, chat);
		}
	}

	private void cancelGuardTimer() {
		if (guardTimerTask != null) {
			handler.removeCallbacks(guardTimerTask);
		}
	}

	/**
	 * Needs masterInfo; opens the guard dialog for the owner in this room.
	 */
	private void openGuardDialog() {
		if (masterInfo == null) {
			return;
		}

		OpenGuardDF guardDialogFragment = new OpenGuardDF();
		Bundle args = new Bundle();
		args.putInt("room_id", voiceRoom.getRoomId());
		args.putInt("anchor_idx", masterInfo.getMasterIdx());
		guardDialogFragment.setArguments(args);
		androidx.fragment.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.add(guardDialogFragment, "openGuardDF");
		ft.commitAllowingStateLoss();
	}

	/**
	 * With anchors seated, the panel opens with no target; otherwise it is aimed at this user.
	 * Either way section 1 and the configured new gift are preselected. 200 ms later guide step 6
	 * is shown, bound to the fragment lifecycle.
	 */
	private void showNewHandGiftPanel() {
		if (!CheckUtils.isListEmpty(voiceRoom.getAnchorList())) {
			showGiftPanelAt(false, null, 1, UserConfigManager.getInstance().getNewGiftId());
		} else {
			showGiftPanelAt(true, voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx()), 1, UserConfigManager.getInstance().getNewGiftId());
		}
		addDisposables(new io.reactivex.disposables.Disposable[]{Observable
			.just(6)
			.delay(200L, TimeUnit.MILLISECONDS)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.as(RxLife.asOnMain(this))
			.subscribe(step -> showGuideStep(step))});
	}

	/**
	 * Adds the guide dialog for the given step to the parent fragment manager, allowing state
	 * loss.
	 */
	private void showGuideStep(int step) {
		GuideDialogFragment dialogFragment = new GuideDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("dialog_type", step);
		dialogFragment.setArguments(bundle);
		androidx.fragment.app.FragmentTransaction ft = getParentFragmentManager().beginTransaction();
		ft.add(dialogFragment, "dialog_user_fragment");
		ft.commitAllowingStateLoss();
	}

	//新手礼包
	private void showNewHandGiftBag() {
		// Needs new-user mode on in both BarrageManager and UserConfigManager, and the entry block
		// cleared by the guide. When the bag is dismissed, the new-user gift panel opens.
		if (!BarrageManager.getInstance().isNewHandEnabled() || !UserConfigManager.getInstance().isNeedShowNewDF()) {
			return;
		}
		if (system_user_enter_message == true) return;
		NewHandGiftBagDf newHandGiftBagDf = new NewHandGiftBagDf();
		newHandGiftBagDf.addDismissListener(this::onNewHandGiftReceived);
		newHandGiftBagDf.showSafely(getChildFragmentManager());
	}

	private void onNewHandGiftReceived() {
		showNewHandGiftPanel();
	}

	/**
	 * Inflates the mini game view once from its stub and shows it for this room.
	 */
	private void showMiaoGame() {
		if (getActivity() == null) {
			return;
		}

		if(miaoGameView==null){
			ViewStub viewStub = binding.gameVsStub.getViewStub();
			miaoGameView= (MiaoGameWebView) viewStub.inflate();
		}
		miaoGameView.show(getActivity(),voiceRoom.getRoomId());
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventPrivateDel event) {
		refreshUnreadBadge();
	}

	/**
	 * Barrage type 100 opens the mini game, 103 opens its jump URL in a bottom web panel and 102
	 * opens the box dialog. Other types are ignored.
	 */
	public void onTransDoorClick(Barrage barrage) {

		if (barrage == null) {
			return;
		}
		switch (barrage.getType()) {
			case 100:
				showMiaoGame();
				break;
			case 103:
				openWebBottom(barrage.getJumpUrl());
				break;
			case 102:
				BoxDF dialog = new BoxDF();
				dialog.showSafely(getParentFragmentManager());
				break;
		}
	}

	/**
	 * Appends the login query from DeviceUtil and passes 552 and 2 to WebBottomDF.
	 */
	private void openWebBottom(String jumpUrl) {
		int width = 552;
		String url = jumpUrl + DeviceUtil.buildLoginQuery(2);
		WebBottomDF webBottomDF = WebBottomDF.newInstance(url, width, 2);
		webBottomDF.show(getParentFragmentManager());

	}

	private static void onCountdownFinish() {

	}

	private void onTalkUsersChanged() {

	}

}
