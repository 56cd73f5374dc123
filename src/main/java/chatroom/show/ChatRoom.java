/*
 * Runs one chat room screen as a sliding-menu activity. onCreate builds the layout, sliding menu,
 * thread pool, network checker, the middle and room panel fragments and a socket client; onStart
 * records the visit in the database and runs loginRunnable on the executor unless isLinked is set.
 * reconnect and showNetworkError act on isLinked, isConnecting and canShowNetworkDialog. An
 * orientation change rebuilds the content view through switchLayout, carrying the room panel
 * sessions and the collect state across. Leaving either returns to MainTab with the room kept in
 * UserStatus.currentChatRoom, or goes through exitRoom, which clears that state, releases the
 * fragments and socket, and finishes.
 */
package chatroom.show;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.core.RoomListener;
import chatroom.core.RoomLogin;
import chatroom.core.RoomSession2;

import com.Global.UserStatus;
import com.Socket.SocketClient;
import com.Zalveren.ChatRoom.AreaList;
import com.Zalveren.ChatRoom.MainTab;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ShareList;
import com.dorraro.db.DataHelper;
import com.dorraro.model.RoomInfo;
import com.dorraro.model.RoomSummary;
import com.dorraro.session.RoomSession;
import com.dorraro.util.ShareConfig;
import com.dorraro.util.ActivityHelper;
import com.dorraro.util.Logger;
import com.dorraro.util.NetworkChecker;
import com.dorraro.util.ProcessHelper;
import com.sliding.SlidingActivity;
import com.sliding.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Most state sits in public or package fields because the listener, receiver and runnable classes
 * are built with a reference to this activity and read or change these fields directly.
 */
public class ChatRoom extends SlidingActivity {
	/*************************************************	Field	public	 */
	public boolean isPaused = false, isPortrait = true, isDisabled = false;
	/**
	 * Set to 1 by onConfigurationChanged and back to 0 by reconnect.
	 */
	public int configState = 0;
	/**
	 * Created in onCreate as a fixed thread pool; onDestroy casts it to ExecutorService to shut it
	 * down, so it must stay one.
	 */
	public Executor executor;
	public NetworkChecker networkChecker;
	public DisplayMetrics displayMetrics;
	public RoomInfo roomInfo;
	public RoomLogin roomLogin;
	public SocketClient socketClient;
	public MiddleFragment middleFragment;
	public RoomPanel roomPanel;
	public RoomSession2 roomSession2;
	public UsersFragment usersFragment;
	public SlidingMenu slidingMenu;
	public String userId, guestId;
	public int userIdNum;
	/**
	 * Copy of roomPanel.sessions taken by switchLayout just before the room panel fragment is
	 * replaced.
	 */
	public Map sessionMap = new HashMap();
	public RoomBackHandler backHandler;
	/**
	 * isClosed is set by closeThread; once it is true, onPause no longer stores this activity as
	 * UserStatus.currentChatRoom.
	 */
	public boolean isOpened = false, isClosed = false;
	public View.OnClickListener clickListener;

	/*************************************************	Field	private  */
	private ImageView menuButton, tipButton;
	/**
	 * Gets the back key before backHandler; the menu or handleBack takes the key only when both
	 * are null or return false.
	 */
	private RoomBackHandler panelBackHandler;
	/**
	 * Passed to every RoomLogin that onStart creates.
	 */
	private RoomListener roomListener = (new RoomListenerImpl(this));
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;
	private RoomReceiver attributeReceiver;
	private Button leftButton, rightButton;
	// View
	private View middleView, behindView;
	private com.sliding.SlidingListener slidingListener;

	/**
	 * isCheckCollected caches the database lookup: once a query succeeds, checkCollected returns
	 * isCollected without opening the database again.
	 */
	boolean isCheckCollected = false, isCollected = false;		// 标识是否查看过收藏
	static String TAG = "ChatRoom";
	UserStatus userStatus;
	/**
	 * While true, onStart skips the login, reconnect does nothing, and handleBack keeps the room
	 * open in the background.
	 */
	boolean isLinked = false; // 是否已连接
	long lastClickTime = 0L;
	boolean isPasswordShown = false; // 是否已显示输入密码对话框
	/**
	 * showNetworkError shows its dialog only while canShowNetworkDialog is true and clears it, so
	 * later errors show status text; enableNetworkDialog sets it back.
	 */
	boolean canShowNetworkDialog, isConnecting;
	/**
	 * Runs the show and hide runnables, receives NetworkChecker messages, and becomes
	 * socketClient.handler in onStart.
	 */
	Handler messageHandler = new MessageHandler(this);									/*************************************************	Field	view */
	// 注册消息处理器
	List roomList;
	Dialog roomDialog;
	Runnable	showRunnable	,hideRunnable;
	View bottomBar;
	View titleBar;
	TextView roomNameView;
	ImageView collectButton;
	/**
	 * Shared by onStart and reconnect; both hand this same object to the executor.
	 */
	Runnable	loginRunnable = new LoginRunnable(this);

	public ChatRoom() {
		isConnecting = false;
		attributeReceiver = null;
		roomDialog = null;
		roomList = null;
		showRunnable = new ShowPanelRunnable(this);
		hideRunnable = new HidePanelRunnable(this);
		clickListener = new ChatRoomClickListener(this);
		slidingListener = new SlidingStateListener(this);
		// Starts true so the first network error shows the dialog.
		canShowNetworkDialog = true;
	}

	/*************************************************	Method private	 */
	private void initViews() {
		titleBar = findViewById(R.id.title_bar);
		// Screens wider than 320 px get the top_bar background; 320 px or narrower keep the one
		// from the layout.
		if (displayMetrics.widthPixels > 320) titleBar.setBackgroundResource(R.drawable.top_bar);

		leftButton = (Button) findViewById(R.id.home_selector);
		leftButton.setOnClickListener(new LeftButtonListener(this));

		roomNameView = (TextView) findViewById(R.id.title_text);
		roomInfo = UserStatus.selectedRoom;
		if (roomInfo != null) {
			// The room password is emptied on every call, including the one switchLayout makes on
			// rotation.
			roomInfo.password = "";
			roomNameView.setText(roomInfo.name);
		}

		rightButton = (Button) findViewById(R.id.user_num_selector);
		rightButton.setOnClickListener(new RightButtonListener(this));

		bottomBar = findViewById(R.id.bottom_bar);
		collectButton = (ImageView) findViewById(R.id.ib_collect);
		collectButton.setOnClickListener(new CollectClickListener(this));

		tipButton = (ImageView) findViewById(R.id.ib_gift_tip);
		// Hidden here on every layout build; only updateTipButton shows it again.
		tipButton.setVisibility(View.GONE);
		tipButton.setOnClickListener(new TipClickListener(this));

		menuButton = (ImageView) findViewById(R.id.ib_option);
		menuButton.setOnClickListener(new MenuClickListener(this));

		// 在横屏时不显示
		if (!isPortrait) bottomBar.setVisibility(View.GONE);

	}

	// 返回键处理：已连接时转到主界面，否则退出房间
	final void	handleBack()
	{
		Log.i("doingBackground", "step1");
		// When linked, the room stays open in the background: it is stored as currentChatRoom and
		// the typed text goes into UserStatus.pendingChatText so both can be restored.
		if (isLinked && roomInfo != null) {
			Log.i("doingBackground", "step2");
			UserStatus.currentChatRoom = this;
			Logger.d(	TAG,	"返回：" + UserStatus.currentChatRoom.toString()		);
			// The typed text is saved before MainTab starts, so it reflects the input at the
			// moment back is pressed.
			UserStatus.pendingChatText = middleFragment.inputEdit.getText()
					.toString();
			Intent localIntent = new Intent();
			localIntent.setClass(this, MainTab.class);
			startActivity(localIntent);
			if (middleFragment != null)
				MiddleFragment.onRoomHidden();
		} else {
			Log.i("doingBackground", "step3");
			exitRoom();
		}
	}

	// 查看房间是否已收藏
	final boolean checkCollected()
	{
		if (!isCheckCollected) {
			if (TextUtils.isEmpty(userId) || roomInfo == null || roomInfo.roomId <= 0L)
				return false;
			Logger.d(	TAG,
					(new StringBuilder(
							"检查收藏 checkcollect ").append(
							"isCheckCollected: ")
							.append(isCheckCollected)
							.append(", userID: ")
							.append(userId)
							.append(", room.rid: ")
							.append(roomInfo.roomId))
							.toString());
			DataHelper dataHelper = null;
			try {
				dataHelper = DataHelper.getInstance(this);
				dataHelper.open();
				dataHelper.beginTransaction();
				// A non-numeric userId or a database failure goes to the catch below, leaves
				// isCheckCollected false and falls through to return the previous isCollected.
				isCollected = dataHelper.isCollected(
						Long.parseLong(userId), roomInfo.roomId	);
				dataHelper.endTransaction();
				dataHelper.close();
				// Set only after the query and close succeed, so a failed lookup is retried on the
				// next call.
				isCheckCollected = true;
				Logger.d(	TAG,
						(new StringBuilder(
								"检查收藏 checkcollect ").append(
								"遍历数据库 isCheckCollected: ")
								.append(isCheckCollected))
								.toString());
				return isCollected;

			} catch (Exception e) {
				if (dataHelper != null)
					dataHelper.close();
				Logger.printStackTrace(e);
			}
		}
		Logger.d(	TAG,
				(new StringBuilder(
						"检查收藏 checkcollect ").append(
						"其他 isCheckCollected: ")
						.append(isCheckCollected)).toString());
		return isCollected;
	}

	/**
	 * Also fills fragmentManager, which initRoomPanel uses without a null check, so this must run
	 * before initRoomPanel. commitAllowingStateLoss lets the replace commit even after the
	 * activity state has been saved.
	 */
	private void initMiddleFragment() {
		if (fragmentManager == null) {
			fragmentManager = this.getSupportFragmentManager();
		}
		middleFragment = new MiddleFragment();
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.MiddleFragment, middleFragment);
		transaction.commitAllowingStateLoss();
	}

	private void initRoomPanel() {
		roomPanel = new RoomPanel();
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.RoomPanel, roomPanel);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Routes socket messages to the current room panel's listener; it has to run again whenever
	 * roomPanel is replaced, as switchLayout does.
	 */
	private void bindSocketPanel() {
		if (socketClient != null && roomPanel != null)
			socketClient.messageListener = roomPanel.messageListener;
	}

	// 读取最近访问的房间，点击房间名时弹出列表
	static void initRecentRooms(ChatRoom room) {
		room.roomList = new ArrayList();
		DataHelper dataHelper = null;
		try {
			dataHelper = DataHelper.getInstance(room);
			dataHelper.open();
			dataHelper.beginTransaction();
			// Loads at most 20 recent rooms for the user; if the query throws, roomList stays
			// empty and the dialog is built with no items.
			room.roomList.addAll(dataHelper.getRecentRooms(
					Long.parseLong(room.userId), 20));
			dataHelper.endTransaction();
			dataHelper.close();
		} catch (Exception e) {
			if (dataHelper != null)
				dataHelper.close();
			Logger.printStackTrace(e);
		}
		// roomNames is parallel to roomList, so the index chosen in the dialog maps straight back
		// to a RoomInfo.
		String[] roomNames = new String[room.roomList.size()];
		for (int index = 0; index < room.roomList.size(); index++) {
			roomNames[index] = ((RoomInfo) room.roomList.get(index)).name;
		}
		room.roomDialog = (new AlertDialog.Builder(room))
				.setItems(roomNames, new RecentRoomSelectListener(room))
				.create();
		room.roomNameView.setOnClickListener(new RoomNameClickListener(room));
		// Hides the controls 3 seconds after the dialog is ready.
		room.messageHandler.postDelayed(room.hideRunnable, 3000L);
	}

	// 显示房间统计对话框
	static void showRoomSummary(ChatRoom room, RoomSummary summary) {
		if (summary != null) {
			View view = LayoutInflater.from(room).inflate(R.layout.chat_room_summary, null);
			TextView onlineTimeView = (TextView) view.findViewById(2131296499);
			TextView pendingView = (TextView) view.findViewById(2131296502);
			TextView sentView = (TextView) view.findViewById(2131296505);
			TextView receivedView = (TextView) view.findViewById(2131296508);
			DecimalFormat format = new DecimalFormat("#.00");
			// Minutes become hours with two decimals: 90 gives 1.5 and shows "1.50"; 30 gives 0.5
			// and shows ".50", because "#.00" has no required integer digit; 0 shows "0".
			float hours = summary.onlineMinutes / 60.0F;
			onlineTimeView.setText(summary.onlineMinutes == 0 ? "0" : format.format(hours));
			pendingView.setText("" + summary.pendingCount);
			sentView.setText("" + summary.sentCount);
			receivedView.setText("" + summary.receivedCount);
			// With pending items the dialog gets a positive and a negative button; otherwise only
			// one closing button.
			if (summary.pendingCount > 0) {
				(new AlertDialog.Builder(room)).setTitle(2131165364).setView(view)
						.setPositiveButton(2131165371, new SummaryPositiveListener(room))
						.setNegativeButton(2131165186, new SummaryNegativeListener(room))
						.show();
			} else {
				(new AlertDialog.Builder(room)).setTitle(2131165364).setView(view)
						.setPositiveButton(2131165304, new SummaryCloseListener(room))
						.show();
			}
		}
	}

	// 显示输入密码对话框，只显示一次
	static void showPasswordDialog(ChatRoom room) {
		if (!room.isPasswordShown) {
			View view = LayoutInflater.from(room).inflate(R.layout.chat_room_password, null);
			EditText passwordEdit = (EditText) view.findViewById(R.id.chat_room_password_edit);
			(new AlertDialog.Builder(room)).setTitle("请输入密码").setView(view)
					.setPositiveButton("确定", new PasswordConfirmListener(room, passwordEdit))
					.setNeutralButton("取消", new PasswordCancelListener(room, passwordEdit))
					.create().show();
			// Set as soon as the dialog is shown, whatever the user taps; nothing in this class
			// resets it, so a later password request on the same activity shows no dialog.
			room.isPasswordShown = true;
		}
	}

	// 重新连接房间
	static void reconnect(ChatRoom room) {
		Logger.d(TAG, "reConnect bLinked: " + room.isLinked);
		// Does nothing while linked. Without a network it posts MSG_LOST after 5 seconds
		// instead of connecting.
		if (!room.isLinked) {
			if (NetworkChecker.isNetworkAvailable(room)) {
				room.isConnecting = true;
				// configState goes back to 0 before the login runs again.
				room.configState = 0;
				if (room.roomPanel != null)
					room.roomPanel.showStatus("正在重新建立连接...");
				if (room.middleFragment != null)
					room.middleFragment.onReconnect();
				room.executor.execute(room.loginRunnable);
			} else {
				room.isConnecting = false;
				room.messageHandler.sendEmptyMessageDelayed(NetworkChecker.MSG_LOST, 5000L);
			}
		}
	}

	static void resetConnecting(ChatRoom room) {
		room.isConnecting = false;
	}

	// 打开分享列表
	static void openShareList(ChatRoom room) {
		Intent intent = new Intent(room, ShareList.class);
		intent.putExtra("roomName", room.roomInfo.name);
		// Long.valueOf throws NumberFormatException if userId is empty or non-numeric, before the
		// share list starts.
		intent.putExtra("userIdx", Long.valueOf(room.userId));
		room.startActivity(intent);
		ShareConfig.source = 1;
	}

	static void enableNetworkDialog(ChatRoom room) {
		room.canShowNetworkDialog = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.v(TAG, "ChatRoom.onActivityResult");
		if (panelBackHandler != null) {
			RoomBackHandler handler = panelBackHandler;
		}
	}

	@Override
	public void onAttachedToWindow() {
		getWindow().setType( 2004	);
		super.onAttachedToWindow();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Logger.d(TAG, "onConfigurationChanged.");
		configState = 1;
		ActivityHelper.handleConfigChange(this);
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE
				&& isPortrait) {
			Logger.i(TAG, "现在是横屏");
			isPortrait = false;
			switchLayout();

			return;
		}
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT
				&& !isPortrait) {
			Logger.i(TAG,
					"现在是竖屏");
			isPortrait = true;
			switchLayout();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		Logger.i(TAG, "onCreate.");
		UserStatus.pushActivity(this);
		// Any orientation that is neither landscape nor portrait leaves isPortrait at its default
		// of true.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.v(TAG,	 "横屏显示");
			isPortrait = false;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.v(TAG,	"竖屏显示");
			isPortrait = true;
		}
		k();

		// 初始化显示
		displayMetrics = this.getResources().getDisplayMetrics();
		middleView = getLayoutInflater().inflate(R.layout.chat_room, null);
		setContentView(middleView);
		Logger.v(TAG, "init vMiddle --- "	+ middleView);
		behindView = getLayoutInflater().inflate(R.layout.menu_frame, null);
		setBehindContentView(behindView);

		// 初始化滑动菜单
		Logger.d(	TAG, "initSliding.");
		slidingMenu = getSlidingMenu();
		slidingMenu.d(0);
		// Keeps a quarter of the width uncovered when the menu is open, e.g. 120 px on a 480 px
		// wide screen.
		slidingMenu.setBehindOffset(displayMetrics.widthPixels / 4);
		slidingMenu.setFadeDegree(0.35F);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.a(1);
		slidingMenu.a(new SlidingMenuListener(this));

		userStatus = ((UserStatus) getApplicationContext());

		// 初始化并发线程池
		int executorCount = Runtime.getRuntime().availableProcessors();
		if (executorCount > 4)
			executorCount = 4;
		executorCount *= 2;
		executor = Executors.newFixedThreadPool(executorCount);

		// 初始化网络检测
		networkChecker = new NetworkChecker(this, messageHandler );
		networkChecker.start();

		initMiddleFragment();
		initRoomPanel();
		if (fragmentManager == null) {
			fragmentManager = this.getSupportFragmentManager();
		}
		usersFragment = (UsersFragment) fragmentManager
				.findFragmentById(R.id.UsersFragment);
		this.addSlidingListener(slidingListener);
		// 竖屏且未显示过引导图时，在界面上覆盖引导图
		if (isPortrait) {
			if (middleView != null) {
				boolean isPopup = ProcessHelper
						.isGuideShown(this, getClass()
								.getName());
				if (!isPopup) {
					ViewParent OuterView = middleView.getParent();
					if (OuterView instanceof FrameLayout) {
						final FrameLayout Layout = (FrameLayout) OuterView;
						final ImageView default_img = new ImageView(this);
						FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.FILL_PARENT,
								FrameLayout.LayoutParams.FILL_PARENT);
						default_img.setLayoutParams(Params);
						default_img.setScaleType(ImageView.ScaleType.FIT_XY);
						default_img.setImageResource(R.drawable.bg_first_run);
						default_img
								.setOnClickListener(new OverlayClickListener(this, Layout, default_img));
						Layout.addView(default_img);
					}
				}
			}
		}

		// 绑定顶端和底端控制条事件
		initViews();

		// Logged-in users take the ids from settings; otherwise the status object's own userId and
		// guestNumber are used.
		if (userStatus.initialized) {
			userId = userStatus.settings.userId;
			guestId = userStatus.settings.getGuestId();
		} else {
			userId = userStatus.userId;
			guestId = userStatus.guestNumber;
		}
		// userId must be a decimal string that fits in an int here, or onCreate throws
		// NumberFormatException.
		userIdNum = new Integer(userId).intValue();

		// 检查此房间是否已经收藏
		if (checkCollected())
			collectButton.setSelected(true);

		if (displayMetrics != null)
			Logger.v("rowan",
					(new StringBuilder("density-->"))
							.append(displayMetrics.density).toString());

		socketClient = new SocketClient();
		Log.i("222222222222", "socket");
		socketClient.attach(this);
		// Registered once; closeThread unregisters it and sets the field back to null.
		if (attributeReceiver == null) {
			IntentFilter intentFilter = new IntentFilter(
					"com.Zalveren.ChatRoom.SetAttributeNotification");
			attributeReceiver = new RoomReceiver(this, (byte) 0);
			registerReceiver(attributeReceiver, intentFilter);
		}
	}

	// 关闭线程
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.i(TAG, "onDestroy.");
		RoomSession.onDestroy(this);
		UserStatus.popActivity(this);
		networkChecker.stop();
		if (socketClient != null) {
			refreshAreaList(1);
			try {
				closeThread();
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
		((ExecutorService) executor).shutdown();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (panelBackHandler == null
					|| !panelBackHandler.handleKey(keyCode)) {
				if (backHandler == null
						|| !backHandler.handleKey(keyCode)) {
					if (isMenuShowing())
						showContent();
					else
						handleBack();
				}
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				handleBack();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (!TextUtils.isEmpty(intent.getAction())
				&& intent.getAction().equalsIgnoreCase(UserStatus.bindPhoneAction)) {
			Logger.v(TAG, "ChatRoom2.dealwithBindPhoneRes");
			if (intent.getAction().equalsIgnoreCase(UserStatus.bindPhoneAction))
			{
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					int bindRes = bundle.getInt("bindRes", 0);
					Logger.v(TAG, (new StringBuilder(
							"ChatRoom2.dealwithBindPhoneRes.res:")).append(
							bindRes).toString());
					if (bindRes == -1
							&& socketClient != null
							&& socketClient.isConnected())
						socketClient.requestUserInfo();
				}
			}
		} else {
			Logger.i(TAG,
					"onNewIntent");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.v(TAG, "onPause");
		// umeng
		MobclickAgent.onPause(this);
		RoomSession.onPause(this);
		isPaused = true;
		if (!isClosed)
			UserStatus.currentChatRoom = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.v(TAG, "onResume");
		// umeng
		MobclickAgent.onResume(this);
		RoomSession.onResume(this);
		isPaused = false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	/*************************************************	Method public	 */
	// 更新房间内用户数
	public final void setUserCount(int userCount) {
		rightButton.setText((new StringBuilder()).append(userCount).toString());
	}

	// 显示各个控制按钮
	public final void showControls() {
		if (titleBar != null && titleBar.getVisibility() != View.VISIBLE) {
			titleBar.setVisibility(View.VISIBLE);
			// The bottom bar and input bar come back only in portrait.
			if (isPortrait) {
				if (bottomBar != null)
					bottomBar.setVisibility(View.VISIBLE);
				if (middleFragment != null
						&& middleFragment.inputBar != null)
					middleFragment.inputBar.setVisibility(View.VISIBLE);
			}
		}
		if (middleFragment != null && middleFragment.hintView != null)
			middleFragment.hintView.setVisibility(View.GONE);
		messageHandler.removeCallbacks(hideRunnable);
		messageHandler.postDelayed(hideRunnable, 3000L);
	}

	// 是否显示打赏礼物按钮
	public final void updateTipButton()
	{
		// Only ever makes the button visible; nothing here hides it when tips are off.
		if (socketClient != null && socketClient.room.isTipEnabled())
			tipButton.setVisibility(View.VISIBLE);
	}

	/*************************************************	Method default	 */
	// 显示弹出菜单
	public final void showOptionDialog() {
		AlertDialog dialog = (new AlertDialog.Builder(this)).create();
		Window window = dialog.getWindow();
		dialog.show();
		window.setContentView(R.layout.room_option_menu);
		ImageView menuOption1 = (ImageView) window.findViewById(R.id.room_option_1);
		ImageView menuOption2 = (ImageView) window.findViewById(R.id.room_option_2);
		ImageView menuOption3 = (ImageView) window.findViewById(R.id.room_option_3);
		ImageView menuOption4 = (ImageView) window.findViewById(R.id.room_option_4);
		menuOption1.setOnClickListener(new OptionOneListener(this, dialog ));
		menuOption2.setOnClickListener(new OptionTwoListener(this, dialog ));
		menuOption3.setOnClickListener(new OptionThreeListener(this, dialog ));
		menuOption4.setOnClickListener(new OptionFourListener(this, dialog ));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		UserStatus.topActivity = this;
		Logger.d(TAG, "onStart.");
		if (isLinked)
			return;
		socketClient.handler = messageHandler;

		// 关联socket和面板
		bindSocketPanel();

		boolean validData = false;
		RoomInfo roomTmp = roomInfo;
		// A room is usable only with roomId above 0 and non-empty name, address and port;
		// otherwise only an error is logged.
		if (roomTmp != null && roomTmp.roomId > 0L
				&& !TextUtils.isEmpty(roomTmp.name)
				&& !TextUtils.isEmpty(roomTmp.address)
				&& !TextUtils.isEmpty(roomTmp.port)) {
			validData = true;
		}
		if (validData) {
			try {
				String userIdTmp = userId;
				long ridTmp = roomInfo.roomId;
				if (!TextUtils.isEmpty(userIdTmp)
						&& ridTmp > 0L) {

					DataHelper dataHelper = null;
					try {
						dataHelper = DataHelper.getInstance(this);
						dataHelper.open();
						dataHelper.beginTransaction();
						// A failed visit-time update is logged and the login still goes ahead.
						long index = dataHelper.updateVisitTime(
								Long.parseLong(userIdTmp), ridTmp,
								System.currentTimeMillis());
						Logger.d(
								TAG,
								(new StringBuilder(
										"修改最新的访问房间记录: ")).append(
										index).toString());
						dataHelper.endTransaction();
						dataHelper.close();
					} catch (Exception e) {
						if (dataHelper != null)
							dataHelper.close();
						Logger.printStackTrace(e);
					}
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
			// A new RoomLogin is built on every start that reaches this point.
			roomLogin = new RoomLogin(roomInfo, socketClient,roomListener);
			if (NetworkChecker.isNetworkAvailable(this)) {
				isConnecting = true;
				if (roomPanel != null) roomPanel.showStatus("正在登录房间...");
				executor.execute(loginRunnable);
			} else {
				isConnecting = false;
				showNetworkError();
			}
		}
		else
		{
			Logger.e( TAG,
					(new StringBuilder("room信息出错--"))
							.append(roomInfo == null ? "null"
									: roomInfo.toString())
							.toString());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		String packageName = getApplicationContext()
				.getPackageName();

		List<ActivityManager.RunningAppProcessInfo> runningAppsList = activityManager
				.getRunningAppProcesses();

		if (runningAppsList != null) {
			ActivityManager.RunningAppProcessInfo runningApp = null;
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppsList.iterator();
			do {
				if (!iterator.hasNext())
					break;
				runningApp = iterator
						.next();
				if (runningApp.processName.equals(packageName)
						&& runningApp.importance == 100)
					isForeground = true;
			} while (true);
		}
		if (!isForeground) {
			String text;
			if (((UserStatus) getApplicationContext()).initialized)
				text = "Vidorra在线中";
			else
				text = "Vidorra在线，未登录";
			Intent intent;
			NotificationManager notificationManager;
			Notification notification;
			PendingIntent pendingIntent;
			notificationManager = (NotificationManager) getSystemService("notification"	);
			notification = new Notification(
					R.drawable.ic_launcher, text,
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知
			notification.flags |= Notification.FLAG_NO_CLEAR; // 不能点清除按钮
			intent = new Intent(this, ChatRoom.class);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			pendingIntent = PendingIntent.getActivity(this,
					0, intent, 0);
			notification.setLatestEventInfo(this,
					getString(R.string.app_name),
					text, pendingIntent);
			notificationManager.cancel(0);
			notificationManager.notify(0, notification);
		}
	}

	// 通知区域列表刷新
	public static void refreshAreaList(int code)
	{
		// Clearing the current room and pendingChatText means handleBack cannot return to this room
		// afterwards.
		if (UserStatus.currentChatRoom != null)
		{
			UserStatus.pendingChatText = null;
			UserStatus.currentChatRoom = null;
		}
		Activity activity = UserStatus.findActivity("AreaList");
		Handler areaHandler;
		if (activity != null)
			if ((areaHandler = ((AreaList) activity).getHandler()) != null) {
				areaHandler.sendEmptyMessage(1);
				if (code >= 99)
					areaHandler.sendEmptyMessage(code);
			}
	}

	// 关闭线程
	public final void closeThread() {
		Logger.v(TAG, "closeThread");
		try {
			isClosed = true;
			if (attributeReceiver != null) {
				unregisterReceiver(attributeReceiver);
				attributeReceiver = null;
			}
			middleFragment.release();
			roomPanel.release();
			Log.i("doingBackground", "step4");
			if (socketClient != null) {
				socketClient.close();
				socketClient = null;
				Log.i("doingBackground", "step5");
			}
			System.gc();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	// 关闭activity
	public final void exitRoom() // 退出房间
	{
		refreshAreaList(1);

		try {
			closeThread();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		} finally {
			finish();
		}
	}

	// 网络错误处理
	final void showNetworkError() {
		if (canShowNetworkDialog) {
			canShowNetworkDialog = false;
			AlertDialog dialog = (new android.app.AlertDialog.Builder(this))
					.setTitle("设置网络")
					.setMessage(
							"无可用网络连接，请检查手机网络设置或尝试重启手机！")
					.setPositiveButton(
							"确定",
							new SettingsListener(this))
					.setNeutralButton(
							"取消",
							new DismissListener(this))
					.create();
			dialog.show();
		} else {
			// Once the dialog has been used, later errors only update the room panel status.
			if( roomPanel != null )
				roomPanel.showStatus("无网络连接...");
		}
	}

	//交换
	private void switchLayout()
	{
		// 保存数据
		if (roomPanel != null && roomPanel.sessions != null) {
			sessionMap.clear();
			sessionMap.putAll(roomPanel.sessions);
		}

		boolean collected = collectButton.isSelected();
		k();
		middleView = getLayoutInflater().inflate(
				R.layout.chat_room, null);
		setContentView(middleView);
		Logger.v(TAG,
				(new StringBuilder("changeContentView vMiddle --- ")).append(
						middleView).toString());

		slidingMenu.setBehindOffset(displayMetrics.widthPixels / 4);
		initViews();
		collectButton.setSelected(collected);
		// The recent-rooms dialog survives the rebuild; only the click listener is attached to the
		// new title view.
		if (roomDialog != null)
			roomNameView.setOnClickListener(new RoomNameClickListener(this));
		initMiddleFragment();
		initRoomPanel();
		bindSocketPanel();
		setUserCount(socketClient.room.users.size() );

		showControls();
	}

	/*************************************************	Members the user list calls	 */
	public String maxUsers = "0";
	public TargetPanel targetPanel = new TargetPanel();
	/**
	 * micPanel is built with the same targetPanel instance held in the field above.
	 */
	public MicPanel micPanel = new MicPanel(targetPanel);

	public final void showUserCount() {
		rightButton.setVisibility(View.VISIBLE);
	}

	// 用户列表在滑动菜单里
	public final boolean isUserListVisible() {
		return isMenuShowing();
	}
}
