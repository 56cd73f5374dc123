/*
 * Main hall screen: a ViewPager of fragment tabs built from TabInfo entries that addTabs fills,
 * with a TitleIndicator kept in step through the page-change callbacks. onCreate lays out views,
 * resolves a guest id for logged-out users, posts HallPeriodicRefresher with a ten-minute delay,
 * may warn about mobile data, opens a room passed in the intent, and starts config and hint
 * loading on separate threads. A banner shows the current room while UserStatus.chatRoomActivity
 * is set; onResume refreshes it and the login menu item after a pause. onDestroy releases the
 * pager and ends with AppUtils.exitApp.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.uc.un.sdk.SDKMain;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.crypto.Crypto;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.StatisticsReporter;
import com.Zalveren.ChatRoom.ui.fragment.RoomListFragment;
import com.Zalveren.ChatRoom.ui.fragment.TabbedListFragment;
import com.Zalveren.ChatRoom.ui.fragment.TimedFragment;
import com.Zalveren.ChatRoom.ui.fragment.UnlimitedFragment;
import com.Zalveren.ChatRoom.ui.view.AdBannerView;
import com.Zalveren.ChatRoom.ui.view.AdClickListener;
import com.Zalveren.ChatRoom.ui.view.AlertDialogBuilder;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.Zalveren.ChatRoom.ui.view.TitleIndicator;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.SearchActivity;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.XmlConfigReader;
import com.android.volley.toolbox.ImageRequest;
import com.zalveren.jsframework.activity.Html5WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HallActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, AdClickListener {

	private ViewPager viewPager;
	private TitleIndicator titleIndicator;
	/**
	 * Tab the pager last settled on. It is set in initViews and again whenever scrolling goes
	 * idle.
	 */
	private int lastTab = -1;
	/**
	 * Static and public. onPageSelected, initViews and onNewIntent write it, so its value outlives
	 * this instance.
	 */
	public static int currentTab = 0;
	/**
	 * Raw list that selectTab iterates as TabInfo, so only TabInfo entries may be added. onDestroy
	 * clears it and sets it to null.
	 */
	private ArrayList tabs = new ArrayList();
	private HallTabPagerAdapter tabAdapter = null;
	private long userId = -1;
	UserStatus userStatus;
	/**
	 * Set in onPause. onResume reloads user state and the banner only after a real pause, not on
	 * the first resume after onCreate.
	 */
	private boolean wasPaused = false;
	public LoadingDialog loadingDialog;
	/**
	 * 0 while resumed and 1 while paused; written only by onResume and onPause here.
	 */
	public static int activityState = 0;

	private Runnable refreshRunnable;
	private ActionBar actionBar2;
	private AdBannerView adBannerView;
	private boolean adListenerSet;
	MenuItem menuLogin;
	PopupWindow popupWindow;
	public static int pendingTab = 0;
	public static String[] bannerUrls = new String[3];
	
	private RelativeLayout adBannerLink;
	RelativeLayout adBanner;
	ImageView adIcon;
	private ImageView adCloseButton;
	private TextView adTitle;

	public HallActivity() {
		// One refresher instance is kept so the same object can be removed from the handler in
		// onCreate and onDestroy.
		refreshRunnable = new HallPeriodicRefresher(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hall);
		UserStatus.addActivity(this);
		StatisticsReporter.reportSettle(this, 0, 0);

		setupActionBar();
		
		initViews();

		initListeners();

		this.loadUserStatus();

		// Any pending posting of this runnable is removed first, so only one delayed run is
		// queued. The delay is 10 * 60 * 1000 = 600000 ms, ten minutes.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 10 * 60 * 1000);
		// The warning appears only when the user has not switched it off and Wi-Fi is not
		// connected. The checkbox goes into the dialog and is handled by
		// HallCheckedChangeListener.
		if (!UserStatus.mobileDataNoticeOff && !AppUtils.isWifiConnected(this)) {
			CheckBox checkBox = new CheckBox(this);
			checkBox.setText(R.string.alert_login_no_checkbox);
			checkBox.setTextColor(this.getResources().getColor(R.color.white));
			checkBox.setOnCheckedChangeListener(new HallCheckedChangeListener(this));
			new AlertDialogBuilder(this).setTitle(R.string.alert_title_login_checkbox)
					.setMessage(R.string.alert_login_not_wifi).setCustomView(checkBox)
					.setPositiveButton(this.getString(R.string.alert_login_yes), new HallEmptyClickListener(this)).show();
		}

		// open the room passed in the intent, if any
		Intent intent = this.getIntent();
		// A RoomInfo under the ROOM extra becomes the current room, and ChatRoomActivity opens on
		// top of the hall at once.
		if (intent != null) {
			RoomInfo roomInfo = (RoomInfo) intent
					.getSerializableExtra("ROOM");
			if (roomInfo != null) {
				UserStatus.currentRoom = roomInfo;
				this.startActivity(new Intent(this, ChatRoomActivity.class));
			}
		}

		loadConfigUrl(false);
		// Hints are loaded on a plain background thread, off the main thread.
		new Thread(new HallHintsLoader(this)).start();
	}

	private void setupActionBar() { // actionbar
		this.actionBar2 = this.getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar; styling is skipped
		// then.
		if (this.actionBar2 != null) {
			this.actionBar2.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.action_bar_bg));
			this.actionBar2.setDisplayHomeAsUpEnabled(false);
			this.actionBar2.setIcon(R.drawable.appbar_nav);
			this.actionBar2.setHomeButtonEnabled(false);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// The ad banner lives in the first tab's fragment view, which may not exist yet when a
		// fragment attaches. The flag makes the listener get set once, on the first attach after
		// that view exists.
		if (tabAdapter != null) {
			if (tabAdapter.getItem(0).getView() != null && !adListenerSet) {
				adBannerView = (AdBannerView) tabAdapter.getItem(0).getView().findViewById(R.id.ad_banner);
				adBannerView.setAdClickListener(this);
				adListenerSet = true;
			}
		}
	}

	@Override
	public void openEntry(int index) {
		switch (index) {
		case 0:
		case 1:
			Intent intent = new Intent(HallActivity.this, Html5WebView.class);
			intent.putExtra("screen_orientation",
					ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			intent.putExtra("game_url",
					"http://activity.example/active/20150812luckCellphone/Default2.aspx");
			startActivity(intent);
			break;
		case 2:
			if (UserStatus.hasUcSdk) {
				SDKMain.init(HallActivity.this);
				SDKMain.loadMainInfo();
			} else {
				// userStatus.userSession must be non-null here, because its fields feed the signed
				// query string.
				StringBuilder uri = new StringBuilder();
				uri.append("http://game.example/guest/login?platform=1&openid=")
						.append(userStatus.userSession.getId()).append("&verify=")
						.append(Crypto.sign(userStatus.userSession.getId())).append("&platformverify=")
						.append(Crypto.sign(userStatus.userSession.getName(), userStatus.userSession.getPassword()));
				intent = new Intent(HallActivity.this, Html5WebView.class);
				intent.putExtra("screen_orientation",
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				intent.putExtra("game_url", uri.toString());
				startActivity(intent);
			}
			break;
		case 3:
			selectTab(3);
			break;
		default:
			break;
		}
	}

	/**
	 * The config address comes from the BaseSittings node of a bundled raw XML resource. A failed
	 * read or a missing value falls back to a built-in address, and the download itself runs on
	 * HallConfigDownloadThread.
	 */
	private void loadConfigUrl(boolean forceTo) {
		String rUrl = null;
		XmlConfigReader edangbaoXmlDatastore = new XmlConfigReader();
		try {
			edangbaoXmlDatastore.setInput(this.getResources().openRawResource(R.raw.eporconfigproxy), "UTF-8");
			edangbaoXmlDatastore.setPath("//BaseSittings");
			Logger.printDebug("HallActivity", "selectNodeToList");
			// A null query result means the node was not found, which leaves rUrl null for the
			// fallback below.
			if (edangbaoXmlDatastore.query(false) != null) {
				Logger.printDebug("HallActivity", "queryNode");
				rUrl = edangbaoXmlDatastore.getValue("ConfigURL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rUrl == null)
			rUrl = "http://config.example/baseconfig.xml";
		Logger.printDebug("HallActivity", rUrl);
		new HallConfigDownloadThread(this, rUrl).start();
	}

	private void loadUserStatus() {
		// Logged-in users return here with userId unchanged; only guests go on to resolve a guest
		// id.
		userStatus = (UserStatus) this.getApplicationContext();
		if (userStatus.isLoggedIn)
			return;
		this.loadUserId();
	}

	private void loadUserId() {
		this.userId = Long.valueOf(userStatus.getGuestId());
		// A guest id of 0 is treated as no guest account yet, so one is created and the id is read
		// again.
		if (this.userId == 0) {
			userStatus.createGuestAccount();
			this.userId = Long.valueOf(userStatus.getGuestId());
		}
	}

	private void refreshBanner() {
		if (adBanner==null){initViews();};
		// The banner is shown only while a chat room activity is registered, filled with the
		// current room's title and icon. Otherwise it is hidden.
		if (UserStatus.chatRoomActivity != null) {
			try {
				adBanner.setVisibility(View.VISIBLE);
				if (UserStatus.currentRoom != null) {
					adTitle.setText(UserStatus.currentRoom.title);
					loadBannerImage(UserStatus.currentRoom.iconUrl);
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
		} else {
			adBanner.setVisibility(View.GONE);
		}
	}

	private void loadBannerImage(String imageURL) {
		// Volley treats a max width and height of 0 as no down-scaling. The bitmap is decoded as
		// RGB_565, the result goes to HallBannerImageListener and errors go to
		// HallSilentErrorListener.
		ImageRequest imageRequest = new ImageRequest(imageURL,
				new HallBannerImageListener(this), 0, 0,
				Bitmap.Config.RGB_565, new HallSilentErrorListener(this));
		this.userStatus.getRequestQueue().add(imageRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		activityState = 0;
		// On the first resume wasPaused is false, so this block is skipped. The else branch relies
		// on menuLogin having been set by onCreateOptionsMenu.
		if (this.wasPaused) {
			this.loadUserStatus();
			refreshBanner();
			if (this.userStatus.isLoggedIn) {
				this.loadAvatar();
			} else {
				menuLogin.setIcon(this.getResources().getDrawable(R.drawable.ic_action_person));
				menuLogin.setTitle(this.getString(R.string.msg_login));
			}
		}
		this.wasPaused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.wasPaused = true;
		activityState = 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.tabs.clear();
		this.tabs = null;
		this.tabAdapter = null;
		// Removing the adapter before dropping the pager releases the tab fragments. Removing the
		// refresher keeps it from running after the activity is gone.
		this.viewPager.setAdapter(null);
		this.viewPager = null;
		this.titleIndicator = null;
		this.dismissLoading();
		UserStatus.removeActivity(this);
		StatisticsReporter.reportOnlineTime(this, UserStatus.lastActiveTime);
		this.handler.removeCallbacks(this.refreshRunnable);
		AppUtils.exitApp(this);
	}

	private final void initViews() {
		adBanner = (RelativeLayout) findViewById(R.id.ad_banner_layout);
		this.adBannerLink = (RelativeLayout) findViewById(R.id.ad_banner_link_layout);
		this.adIcon = (ImageView) findViewById(R.id.ad_icon_image_view);
		this.adCloseButton = (ImageView) findViewById(R.id.ad_close_button);
		this.adTitle = (TextView) findViewById(R.id.ad_title_view);

		// addTabs fills tabs and returns the default tab, which the intent's tab extra can
		// override.
		currentTab = this.addTabs(tabs);
		Intent intent = getIntent();
		if (intent != null) {
			currentTab = intent.getIntExtra("tab", currentTab);
		}
		Log.d("HallActivity", "mTabs.size() == " + this.tabs.size() + ", cur: " + currentTab);
		this.tabAdapter = new HallTabPagerAdapter(this, this,
				this.getSupportFragmentManager(), this.tabs);
		this.viewPager = (ViewPager) this.findViewById(R.id.pager);
		this.viewPager.setAdapter(this.tabAdapter);
		this.viewPager.setOnPageChangeListener(this);
		// The offscreen limit equals the tab count, so every tab's fragment is kept once it has
		// been created.
		this.viewPager.setOffscreenPageLimit(this.tabs.size());

		titleIndicator = (TitleIndicator) this
				.findViewById(R.id.indicator);
		this.titleIndicator.init(currentTab, this.tabs,
				this.viewPager);
		this.viewPager.setCurrentItem(currentTab);
		// Indicator, pager position and lastTab all start on the same tab.
		this.lastTab = currentTab;
	}

	private void initListeners() {
		// Both banner views must already have been found by initViews, or these calls throw
		// NullPointerException.
		this.adBannerLink.setOnClickListener(new HallOpenButtonListener(this));
		this.adCloseButton.setOnClickListener(new HallRetryClickListener(this));
	}

	final void saveRoomHistory() {
		// Only for logged-in users. The current room id is stored against the user id, and the
		// database is opened and closed around that single insert. UserStatus.currentRoom must be
		// non-null.
		if (((UserStatus) this.getApplicationContext()).isLoggedIn()) {
			ChatDatabase db = ChatDatabase.getInstance(this);
			db.open();
			db.insertCollectRoom(
					Long.valueOf(((UserStatus) this.getApplication())
							.userSession.getId()),
					UserStatus.currentRoom.roomId);
			db.close();
		}
	}

	public void showLoading(String tip) {
		// The dialog is created once and then reused; each call makes it cancelable again and
		// replaces its message.
		if (this.loadingDialog == null) {
			this.loadingDialog = LoadingDialog.create(this);
		}
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setMessage(tip);
		this.loadingDialog.show();
	}

	final void dismissLoading() {
		// Does nothing if the dialog was never created or is not showing, so onDestroy can call it
		// unconditionally.
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	public void showNotification() {
		// Leaves the current room, if any, and clears the shared reference. In both branches the
		// banner ends up hidden.
		if (UserStatus.chatRoomActivity != null) {
			UserStatus.chatRoomActivity.exitRoom(false);
			UserStatus.chatRoomActivity = null;
			adBanner.setVisibility(View.GONE);
		} else {
			adBanner.setVisibility(View.GONE);
		}
	}

	public Handler getHandler() {
		return this.handler;
	}

	@Override
	public void onPageScrolled(int pos, float ratio, int pixels) {
		// Turns the pager position into an absolute offset for the indicator: pos times (width +
		// page margin), plus the pixel offset. Example: width 1080, margin 0, pos 2 and pixels 100
		// give 2260.
		int defaultWidth = (this.viewPager.getWidth() + this.viewPager
				.getPageMargin()) * pos;
		this.titleIndicator.onScrolled(defaultWidth + pixels);
	}

	@Override
	public void onPageSelected(int pos) {
		this.titleIndicator.onSwitched(pos);
		currentTab = pos;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager.SCROLL_STATE_IDLE, so lastTab follows currentTab only once the
		// pager settles.
		if (state == 0) {
			this.lastTab = currentTab;
		}
	}

	public void selectTab(int index) {
		// Finds the page by TabInfo index, not by list order, and the loop does not stop at the
		// first match. With addTabs as shown the index equals the position, so selectTab(3) moves
		// to page 3. An index with no tab does nothing.
		Iterator<TabInfo> ite = this.tabs.iterator();
		int i = 0;
		while (ite.hasNext()) {
			if (ite.next().getIndex() == index) {
				this.viewPager.setCurrentItem(i);
			}
			++i;
		}
	}

	public void isAppInForeground() {
		adBanner.setVisibility(View.GONE);
	}

	public void loadAvatar() {
		// The image address is taken from userStatus.getGuestName. The bitmap goes to
		// HallAvatarCallback and errors go to HallBlankErrorListener.
		ImageRequest imageRequest = new ImageRequest(
				userStatus.getGuestName(),
				new HallAvatarCallback(this), 0, 0,
				Bitmap.Config.RGB_565,
				new HallBlankErrorListener(this));
		this.userStatus.getRequestQueue().add(imageRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.hall, menu);
		// menuLogin is kept so onResume can reset its icon and title after a pause.
		menuLogin = menu.findItem(R.id.action_person);
		if (userStatus.isLoggedIn) {
			this.loadAvatar();
		} else {
			menuLogin.setTitle(this.getString(R.string.msg_login));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Returns true for every item, including items not handled below.
		switch (item.getItemId()) {
		case R.id.action_search:
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			this.startActivity(intent);
			break;
		case R.id.action_person:
			// Logged-in users go to their profile; everyone else goes to the login screen.
			if (userStatus.isLoggedIn) {
				Intent intent1 = new Intent(this, ProfileActivity.class);
				this.startActivity(intent1);
			} else {
				this.startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void showPopup(Context context) {
		View view = View.inflate(context, R.layout.category_sidebar, null);
		TextView menu = (TextView) view
				.findViewById(R.id.menu_view);
		LinearLayout exit = (LinearLayout) view
				.findViewById(R.id.menu_content_menu);

		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.alpha_action_in));
		exit.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.search_enter));

		this.popupWindow = new PopupWindow(context);
		this.popupWindow.setWidth(LayoutParams.FILL_PARENT);
		this.popupWindow.setHeight(LayoutParams.FILL_PARENT);
		// PopupWindow needs a background drawable for outside touches to dismiss it on older
		// Android versions, so an empty one is set.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setContentView(view);

		// Taps on the root view and on the menu label go to the two dismiss listeners; key presses
		// in the content go to HallMenuKeyListener.
		view.setOnClickListener(new HallDismissClickListener(this));
		menu.setOnClickListener(new HallDismissWithContextListener(this, context));

		// The content must be focusable in touch mode, or its key listener receives no key events.
		exit.setFocusableInTouchMode(true);
		exit.setOnKeyListener(new HallMenuKeyListener(this));

		this.popupWindow.showAtLocation(exit, android.view.Gravity.BOTTOM, 0, 0);
	}

	// add your new tab here.
	protected int addTabs(List list) {
		// Tab indexes 0 to 3 match the list positions, which selectTab and openEntry's case 3 rely
		// on. The returned 0 is the default tab.
		list.add(new TabInfo(0, "\u70ed\u64ad",
				UnlimitedFragment.class));
		list.add(new TabInfo(1, "\u9891\u9053",
				RoomListFragment.class));
		list.add(new TabInfo(2, "\u540c\u57ce",
				TimedFragment.class));
		list.add(new TabInfo(3, "\u699c\u5355",	TabbedListFragment.class));
		return 0;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Workaround for Android bug 19917
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first key-down of Back counts. It launches the home screen instead of
		// finishing, so the hall stays alive in its task. Auto-repeats fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			try {
				Intent i= new Intent(Intent.ACTION_MAIN);        
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			} catch(Exception e) {
				e.printStackTrace();
			}
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_MENU){
			// The menu key opens the sidebar popup, and the event still reaches super.onKeyDown.
			this.showPopup(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 Bundle extras = intent.getExtras();
		 if (extras != null) {
			 // A true History extra moves to tab 1 and sets the shared favourite tag; otherwise
			 // the tab stays as it was. getBoolean returns false when the key is missing.
			 currentTab = extras.getBoolean("History")?1:currentTab;
			 if (extras.getBoolean("History")) {
				 FavoriteType.FAVORITE_TAG = "History";
			 }
		 }
		viewPager.setCurrentItem(currentTab);
	}


	/**
	 * One pager tab: index, title, icon resource and a fragment class that is instantiated lazily.
	 * Only index, title, icon and detached go through a Parcel, so a TabInfo rebuilt from one has
	 * no fragment class and its getFragment returns null.
	 */
	public static class TabInfo implements Parcelable {
		private int index;
		private String title = null;
		private int iconRes;

		public boolean added = false;
		public Fragment fragment = null;
		public boolean detached = false;
		public Class fragmentClass = null;

		/**
		 * The three-argument constructor passes 0 as iconRes.
		 */
		public TabInfo(int index, String title, int iconRes,
				Class myFragmentClass) {
			this.title = title;
			this.index = index;
			this.iconRes = iconRes;
			this.fragmentClass = myFragmentClass;
		}

		public TabInfo(Parcel source) {
			// Fields are read in the same order writeToParcel writes them; the two methods must
			// stay in step.
			this.index = source.readInt();
			this.title = source.readString();
			this.iconRes = source.readInt();
			this.detached = source.readInt() == 1;
		}

		public TabInfo(int index, String title, Class myFragmentClass) {
			this(index, title, 0, myFragmentClass);
		}

		public int getIndex() {
			return this.index;
		}

		public String getTitle() {
			return this.title;
		}

		public int getIconRes() {
			return this.iconRes;
		}

		public Fragment getFragment() {
			// The fragment is created once through the class's public no-arg constructor and
			// cached. A reflection failure is printed and null is returned, and the next call
			// tries again.
			if (this.fragment == null) {
				try {
					this.fragment = (Fragment) this.fragmentClass
							.getConstructor().newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return this.fragment;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.index);
			dest.writeString(this.title);
			dest.writeInt(this.iconRes);
			dest.writeInt(this.detached ? 1 : 0);
		}

		/**
		 * Parcelable requires this static CREATOR field; HallTabInfoCreator builds the instances.
		 */
		public static final Creator CREATOR = new HallTabInfoCreator();
	}

}
