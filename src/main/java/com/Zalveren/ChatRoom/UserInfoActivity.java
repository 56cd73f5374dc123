/*
 * Shows a user's space as three tabs: a favorites grid, a local history grid and a personal-info
 * panel. showFavorite, showHistory and showMyself each check one radio button, store currentTab as
 * 0, 1 or 2, and show only that tab's view. The UserStatus application context decides the mode
 * through its initialized flag. Logged-in users get favorites from FavoriteTask and profile data
 * from PayInfoTask, which is given taskCallback; guests get an empty favorites grid and
 * showGuestInfo. onCreate and onNewIntent pick the starting tab from AppConfig.gridViewString, and
 * onResume reloads the info panel while currentTab is 2.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Global.UserStatus;
import com.dorraro.adapter.ItemAdapter;
import com.dorraro.model.UserInfo;
import com.dorraro.task.FavoriteTask;
import com.dorraro.task.PayInfoTask;
import com.dorraro.task.InfoCallback;
import com.dorraro.db.DataHelper;
import com.dorraro.common.config.AppConfig;
import com.dorraro.util.ActivityHelper;
import com.dorraro.util.DeviceUtil;
import com.dorraro.util.Logger;
import com.dorraro.util.ToastUtil;
import chatroom.net.task.SyncTask;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Replaced by every loadUserInfo call; a previous instance is cancelled only if it is still
	 * RUNNING, not while PENDING.
	 */
	private PayInfoTask userInfoTask;
	FavoriteTask favoriteTask;
	/**
	 * Static, so it outlives this instance; in the shown code it is assigned only in
	 * showFavorite's guest branch, always with an empty list.
	 */
	public static ItemAdapter favoriteAdapter;
	/**
	 * Static map reused by every startLoginTask call; its three keys are overwritten each time and
	 * never cleared.
	 */
	static HashMap requestParams = new HashMap();
	TextView activeButton;
	RelativeLayout activityLayout, vipLayout, bindLayout;
	/**
	 * Both are recomputed in showUserInfo only when the server sends both activity times;
	 * otherwise they keep their last values.
	 */
	boolean activeStarted, activeNotEnded;
	UserStatus userStatus;
	UserInfo userDetail = null;
	/**
	 * Stays -1 until onCreate or onNewIntent parses it with Long.valueOf from settings.idx (logged
	 * in) or userStatus.userId (guest).
	 */
	long userId = -1L;
	String password = "";
	DataHelper dbHelper = null;
	/**
	 * 0 until showUserInfo sets 1 for level 11 or 15 with an expiry time, or 2 for any level
	 * outside 11, 15 and 30 and up; the shown code never sets it back to 0.
	 */
	int vipStatus = 0;
	/**
	 * Defaults used only until showUserInfo receives non-empty activity begin and end times from
	 * the server.
	 */
	String beginTime = "2014-01-10 20:00:00";
	String endTime = "2014-02-10 20:00:00";
	SyncTask loginTask;
	RadioButton favoriteRadio, historyRadio, myselfRadio;
	/**
	 * Read by onResume, which reloads profile data only when this is 2.
	 */
	int currentTab = 0;

	// 个人信息项布局
	View infoPanel;

	TextView nameText, accountText, vipText, expiryText, gradeText,
			expProgressText, expValueText, vipRenewText, upgradeButton,
			bindStatusText, bindHintText, bindArrow, actionText;
	/**
	 * Gates loadUserInfo; written by onCreate, onNewIntent, onResume, showMyself and
	 * onActivityResult.
	 */
	boolean isLoggedIn = false;
	long lastUpdateTime = 0;
	/**
	 * True when the "Alipay_return" config parameter is "off" in any letter case; an empty
	 * parameter leaves the default false. While true, the activity entry is always hidden.
	 */
	boolean alipayOff = false;

	private InfoCallback taskCallback = new UserInfoCallbackImpl(this);

	// 释放当前的会话连接
	static void releaseSession() {
		try {
			// The session is cleared only after close returns. If close throws, the exception
			// is swallowed and roomSession keeps its old value.
			if (UserStatus.roomSession != null) {
				UserStatus.roomSession.close();
				UserStatus.roomSession = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing for guests. Exceptions from creating or starting the task are printed and not
	 * rethrown, so the panel keeps its previous content.
	 */
	final void loadUserInfo() {
		if (isLoggedIn) {
			try {
				if ((userInfoTask != null)
						&& (userInfoTask.getStatus() == AsyncTask.Status.RUNNING))
					userInfoTask.cancel(true);
				userInfoTask = new PayInfoTask(this, taskCallback);
				userInfoTask.execute(new Void[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	 * Static and given the activity explicitly. It changes nothing unless userStatus.initialized
	 * is true. Name and account come from the stored settings, while all VIP, experience, binding
	 * and activity data come from user.
	 */
	static void showUserInfo(UserInfoActivity activity, UserInfo user) {
		com.Global.UserInfo settings = activity.userStatus.settings;
		if (activity.userStatus.initialized) {
			activity.nameText.setText(settings.getAccountName());
			activity.accountText.setText(settings.idx);
			// Levels below 11 hide the VIP label; 11 and above show the label built from vipLevel
			// and vipKind.
			if (user.vipLevel < 11) {
				activity.vipText.setVisibility(View.GONE);
			} else {
				activity.vipText.setVisibility(View.VISIBLE);
				activity.vipText.setText(ActivityHelper.getVipLabel(user.vipLevel, user.vipKind));
			}
			activity.upgradeButton.setVisibility(View.VISIBLE);
			activity.vipRenewText.setVisibility(View.VISIBLE);
			// Example: level 11 or 15 with a non-null expireTime shows the formatted expiry and
			// sets vipStatus to 1. With a null expireTime, expiryText and vipStatus keep whatever
			// they held before.
			if (user.vipLevel == 11) {
				if (user.expireTime != null) {
					activity.expiryText.setVisibility(View.VISIBLE);
					activity.expiryText.setText("有效期:" + ActivityHelper.formatDate(user.expireTime).trim());
					activity.vipStatus = 1;
				}
			} else if (user.vipLevel == 15) {
				if (user.expireTime != null) {
					activity.expiryText.setVisibility(View.VISIBLE);
					activity.expiryText.setText("有效期:" + ActivityHelper.formatDate(user.expireTime).trim());
					activity.vipStatus = 1;
				}
			} else if (user.vipLevel >= 30) {
				activity.upgradeButton.setVisibility(View.GONE);
				activity.expiryText.setVisibility(View.GONE);
			} else {
				activity.expiryText.setVisibility(View.VISIBLE);
				activity.expiryText.setText("未开通VIP");
				activity.upgradeButton.setText("升级VIP");
				activity.vipStatus = 2;
			}
			// Example: grade 7 produces "7级".
			activity.gradeText.setText(new StringBuilder(String.valueOf(user.grade)).append("级").toString());
			// Example: experience 120 and upgradeExperience 300 produce "(120/300 已有经验/升级要求)".
			String expText = "(" + user.experience + "/" + user.upgradeExperience + " 已有经验/升级要求)";
			activity.expProgressText.setText(expText);
			activity.expValueText.setText(String.valueOf(user.vipExp));
			// Also stores vipExp, cast to int, in the shared settings, so it is kept beyond this
			// view.
			settings.setVipExp((int) user.vipExp);
			// The activity entry is hidden first and shown below only when both activity
			// times are non-empty. If either time is empty it stays hidden, and beginTime and
			// endTime keep their previous values.
			activity.activityLayout.setVisibility(View.GONE);
			activity.actionText.setText(activity.getString(2131165431));
			activity.dividerView.setVisibility(View.VISIBLE);
			activity.bindLayout.setVisibility(View.VISIBLE);
			activity.vipLayout.setVisibility(View.VISIBLE);
			// An empty bindAccount means no account is bound. The field must be non-null, because
			// length() on null would throw.
			if (user.bindAccount.length() != 0) {
				// 已绑定: 显示绑定信息, 不可再点击
				activity.bindStatusText.setCompoundDrawables(null, null, null, null);
				activity.bindStatusText.setText(user.bindAccount);
				activity.bindStatusText.setTextColor(activity.getResources().getColor(R.color.old_bind_done));
				activity.bindLayout.setClickable(false);
				activity.bindArrow.setVisibility(View.INVISIBLE);
				activity.bindArrow.setPadding(0, 0, 0, 0);
			} else {
				activity.bindStatusText.setText(activity.getString(2131165430));
				activity.bindStatusText.setTextColor(activity.getResources().getColor(R.color.old_bind_none));
				activity.bindHintText.setText(activity.getString(2131165439));
				activity.bindLayout.setClickable(true);
				activity.bindArrow.setVisibility(View.VISIBLE);
				activity.bindArrow.setPadding(0, 0, 0, 4);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.old_bind_phone_icon);
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set here to its minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				activity.bindStatusText.setCompoundDrawables(null, null, drawable, null);
			}
			// Current time, formatted in the same yyyy-MM-dd HH:mm:ss form as beginTime and
			// endTime before being passed to DeviceUtil.isLaterThan.
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
			// 活动时间段内且用户可参加活动时显示活动入口
			if (!TextUtils.isEmpty(user.activeBeginTime) && !TextUtils.isEmpty(user.activeEndTime)) {
				activity.beginTime = user.activeBeginTime;
				activity.endTime = user.activeEndTime;
				Logger.debug(activity.tag, "beginTime->" + activity.beginTime + "endTime->" + activity.endTime);
				// activeStarted means now is later than the begin time; activeNotEnded means the
				// end time is later than now.
				activity.activeStarted = DeviceUtil.isLaterThan(now, activity.beginTime);
				activity.activeNotEnded = DeviceUtil.isLaterThan(activity.endTime, now);
				Logger.debug(activity.tag,
						"before:" + activity.activeStarted + ", after:" + activity.activeNotEnded + ", 当前时间:" + now
								+ ",user.active_status" + user.activeStatus + ",activeIsEnd" + activity.alipayOff);
				if (!activity.alipayOff) {
					// The entry is shown only when all of these hold: alipayOff is false, now is
					// inside the window, and activeStatus is 1. Failing any one hides it.
					if (activity.activeStarted && activity.activeNotEnded && user.activeStatus == 1) {
						activity.activityLayout.setVisibility(View.VISIBLE);
						// The button is looked up again on each visible refresh and given a new
						// listener, which replaces the previous one.
						activity.activeButton = (TextView) activity.findViewById(2131296655);
						activity.activeButton.getPaint().setFakeBoldText(true);
						activity.activeButton.setOnClickListener(new ActiveClickListener(activity));
					} else {
						activity.activityLayout.setVisibility(View.GONE);
					}
				} else {
					activity.activityLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Resets each view that showUserInfo may have changed, so switching from a logged-in display
	 * leaves no VIP, binding or activity data. vipStatus is not touched.
	 */
	final void showGuestInfo() {
		nameText.setText(getString(R.string.loginHint2));
		accountText.setText(userStatus.getUserIdString());
		gradeText.setText(getString(R.string.loginHint4));
		expProgressText.setText("");
		vipText.setVisibility(View.GONE);
		bindLayout.setVisibility(View.GONE);
		vipLayout.setVisibility(View.GONE);
		expiryText.setVisibility(View.VISIBLE);
		expiryText.setText(getString(R.string.loginHint2));
		expValueText.setText("0");
		upgradeButton.setVisibility(View.GONE);
		vipRenewText.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		actionText.setText(getString(R.string.modifyPasswordLabel));
		dividerView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Logged-in users get a new FavoriteTask bound to favoriteGrid and userId, and a running task
	 * is cancelled first. Guests get an empty adapter at once.
	 */
	static void showFavorite(UserInfoActivity activity) {
		Logger.info(activity.tag, "showFavorite.");
		activity.currentTab = 0;
		activity.favoriteRadio.setChecked(true);
		activity.historyRadio.setChecked(false);
		activity.myselfRadio.setChecked(false);
		activity.favoriteRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_checked));
		activity.historyRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.myselfRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.infoPanel.setVisibility(View.GONE);
		activity.historyGrid.setVisibility(View.GONE);
		activity.favoriteGrid.setVisibility(View.VISIBLE);
		if (activity.userStatus.initialized) {
			Logger.info(activity.tag, "initFavorite.");
			try {
				if (activity.favoriteTask != null
						&& activity.favoriteTask.getStatus() == AsyncTask.Status.RUNNING) {
					activity.favoriteTask.cancel(true);
				}
				activity.favoriteTask = new FavoriteTask(activity, activity.favoriteGrid, activity.userId);
				activity.favoriteTask.execute(new String[0]);
			} catch (Exception e) {
				Logger.error(e);
			}
		} else {
			favoriteAdapter = new ItemAdapter(activity, new ArrayList());
			activity.favoriteGrid.setAdapter(favoriteAdapter);
		}
	}

	/**
	 * Loads up to 10 history entries for userId from the local database inside a transaction, and
	 * closes the helper before binding the grid.
	 */
	static void showHistory(UserInfoActivity activity) {
		activity.currentTab = 1;
		activity.favoriteRadio.setChecked(false);
		activity.historyRadio.setChecked(true);
		activity.myselfRadio.setChecked(false);
		activity.favoriteRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.historyRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_checked));
		activity.myselfRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.infoPanel.setVisibility(View.GONE);
		activity.historyGrid.setVisibility(View.VISIBLE);
		activity.favoriteGrid.setVisibility(View.GONE);
		try {
			activity.dbHelper = DataHelper.getInstance(activity);
			activity.dbHelper.open();
			activity.dbHelper.beginTransaction();
			List list = activity.dbHelper.queryHistory(activity.userId, 10);
			activity.dbHelper.endTransaction();
			activity.dbHelper.close();
			// historyRadio was checked above, so this branch runs only when the list is non-null
			// and non-empty. Otherwise an empty adapter is bound and a toast is shown.
			if (list != null && (!list.isEmpty() || !activity.historyRadio.isChecked())) {
				activity.historyAdapter = new ItemAdapter(activity, list);
				activity.historyGrid.setAdapter(activity.historyAdapter);
			} else {
				activity.historyAdapter = new ItemAdapter(activity, new ArrayList());
				activity.historyGrid.setAdapter(activity.historyAdapter);
				Toast.makeText(activity, activity.getString(2131165350), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the info panel and then either starts loadUserInfo for a logged-in user or fills the
	 * guest placeholders.
	 */
	static void showMyself(UserInfoActivity activity) {
		Logger.info(activity.tag, "showMyself.");
		activity.currentTab = 2;
		activity.favoriteRadio.setChecked(false);
		activity.historyRadio.setChecked(false);
		activity.myselfRadio.setChecked(true);
		activity.favoriteRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.historyRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_normal));
		activity.myselfRadio.setTextColor(activity.getResources().getColor(R.color.old_radio_checked));
		activity.infoPanel.setVisibility(View.VISIBLE);
		activity.historyGrid.setVisibility(View.GONE);
		activity.favoriteGrid.setVisibility(View.GONE);
		if (activity.userStatus.initialized) {
			activity.isLoggedIn = true;
			activity.loadUserInfo();
		} else {
			Logger.info(activity.tag, "initGuestInfo.");
			activity.isLoggedIn = false;
			activity.showGuestInfo();
		}
	}

	/**
	 * Runs only when both idx and the account name are non-null. It fills the shared static map
	 * with account name, trimmed device IMEI and idx, and hands it to a new SyncTask. That task
	 * reports through messageHandler.
	 */
	static void startLoginTask(UserInfoActivity activity) {
		if (activity.userStatus.settings.idx != null && activity.userStatus.settings.getAccountName() != null) {
			requestParams.put("accountName", ((UserStatus) activity.getApplicationContext()).settings.getAccountName());
			requestParams.put("Unique", DeviceUtil.getImei(activity).toString().trim());
			requestParams.put("idx", ((UserStatus) activity.getApplicationContext()).settings.idx);
			Logger.debug(activity.tag,
					"USERNAME-->" + ((UserStatus) activity.getApplicationContext()).settings.getAccountName()
							+ ", PHONEIMEI-->" + DeviceUtil.getImei(activity).toString().trim() + ", IDX-->"
							+ ((UserStatus) activity.getApplicationContext()).settings.idx);
			if (activity.loginTask != null && activity.loginTask.getStatus() == AsyncTask.Status.RUNNING) {
				activity.loginTask.cancel(true);
			}
			activity.loginTask = new SyncTask(activity, activity.messageHandler);
			activity.loginTask.execute(new HashMap[] { requestParams });
		}
	}

	View dividerView;
	ItemAdapter historyAdapter;
	GridView favoriteGrid, historyGrid;

	/**
	 * Handles only bindPhoneRequestCode; any other request or result code leaves the state
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == UserStatus.bindPhoneRequestCode) {
			if (resultCode == RESULT_CANCELED) {
				ToastUtil.show(this, "取消绑定");
				isLoggedIn = false;
			} else if (resultCode == RESULT_OK) {
				ToastUtil.show(this, "绑定成功");
				isLoggedIn = true;
				// A successful bind records bindStatus 1 in the global AppConfig.
				AppConfig.bindStatus = 1;
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.myspace);

		// Remote configuration parameter fetched through MobclickAgent; it decides whether the
		// activity entry can appear.
		String result = MobclickAgent.getConfigParams(this, "Alipay_return");
		if (!TextUtils.isEmpty(result)) {
			if (result.equalsIgnoreCase("off")) {
				alipayOff = true;
			} else {
				alipayOff = false;
			}
		}

		favoriteRadio = (RadioButton) findViewById(R.id.bu_favorite);
		historyRadio = (RadioButton) findViewById(R.id.button_history);
		myselfRadio = (RadioButton) findViewById(R.id.button_myspace);
		infoPanel = findViewById(R.id.panel_user_info);
		favoriteGrid = (GridView) findViewById(R.id.grid_favorite);
		historyGrid = (GridView) findViewById(R.id.grid_history);
		activityLayout = (RelativeLayout) findViewById(R.id.vip_activity_layout);
		vipLayout = (RelativeLayout) findViewById(R.id.vip_info_layout);
		bindLayout = (RelativeLayout) findViewById(R.id.vip_bind_layout);
		nameText = (TextView) infoPanel.findViewById(R.id.textUserName);
		accountText = (TextView) infoPanel.findViewById(R.id.textAccount);
		vipText = (TextView) infoPanel.findViewById(R.id.textVip);
		expiryText = (TextView) infoPanel.findViewById(R.id.textExpire);
		gradeText = (TextView) infoPanel.findViewById(R.id.textVipRank);
		expProgressText = (TextView) infoPanel
				.findViewById(R.id.textVipExpValue);
		expValueText = (TextView) infoPanel.findViewById(R.id.editVipExp);
		bindStatusText = (TextView) findViewById(R.id.textBindStatus);
		bindHintText = (TextView) findViewById(R.id.textBindHint);
		bindArrow = (TextView) findViewById(R.id.arrow_info_bind);
		upgradeButton = (TextView) infoPanel.findViewById(R.id.buttonUpgradeVip);
		vipRenewText = (TextView) infoPanel.findViewById(R.id.buttonVipRenew);
		dividerView = findViewById(R.id.divider);
		actionText = (TextView) findViewById(R.id.textManageAction);
		// tabChangeListener is an instance-field initializer, so it is already set when onCreate
		// runs. Registering it before the setChecked calls below means checking the first tab
		// fires it.
		favoriteRadio.setOnCheckedChangeListener(tabChangeListener);
		historyRadio.setOnCheckedChangeListener(tabChangeListener);
		myselfRadio.setOnCheckedChangeListener(tabChangeListener);
		AppConfig.refreshFlag = 0;
		vipRenewText.setOnClickListener(new RenewClickListener(this));
		upgradeButton.setOnClickListener(new UpgradeClickListener(this));

		favoriteGrid.setOnItemClickListener(new FavoriteItemClickListener(this));
		historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
		vipLayout.setOnClickListener(new InfoClickListener(this));
		bindLayout.setOnClickListener(new BindClickListener(this));
		Logger.verbose(tag, "onCreate. gridViewString -->" + AppConfig.gridViewString);
		userStatus = ((UserStatus) getApplicationContext());
		if (userStatus.initialized) {
			isLoggedIn = true;
			// A logged-in user is identified by settings.idx and its password. A guest is
			// identified by userStatus.userId, with guestNumber in place of a password, and always
			// starts on the history tab.
			userId = Long.valueOf(userStatus.settings.idx);
			password = userStatus.settings.getPassword();
			// "History" applies only once: it is reset to "Favorite", so the next entry opens
			// favorites unless another caller sets it again.
			if (AppConfig.gridViewString.equals("History")) {
				Logger.verbose(tag, "onNewIntent. history.setChecked(true)");
				historyRadio.setChecked(true);
				AppConfig.gridViewString = "Favorite";
			} else {
				favoriteRadio.setChecked(true);
			}
		} else {
			isLoggedIn = false;
			ActivityHelper.showHint(this, getString(R.string.modifyPasswordLabel));
			userId = Long.valueOf(userStatus.userId);
			password = userStatus.guestNumber;
			historyRadio.setChecked(true);
		}

	}
	/**
	 * Both handlers are created with the activity object.
	 */
	Handler messageHandler = new LoginHandler(this);
	Handler refreshHandler = new RefreshHandler(this);
	private CompoundButton.OnCheckedChangeListener tabChangeListener = new TabChangeListener(this);

	/**
	 * Returns false for every key and does not call super, so this method handles no key and skips
	 * the superclass's key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Repeats onCreate's mode and tab selection when an existing instance gets a new intent.
	 * userStatus is filled in here if it is still null, and no hint is shown for guests.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.verbose(tag, "onNewIntent. gridViewString -->" + AppConfig.gridViewString);
		if (userStatus == null) {
			userStatus = ((UserStatus) getApplicationContext());
		}
		if (userStatus.initialized) {
			isLoggedIn = true;
			userId = Long.valueOf(userStatus.settings.idx);
			password = userStatus.settings.getPassword();
			if (AppConfig.gridViewString.equals("History")) {
				historyRadio.setChecked(true);
				AppConfig.gridViewString = "Favorite";
			} else {
				Logger.verbose(tag, "onNewIntent.favorite.setChecked(true)");
				favoriteRadio.setChecked(true);
			}
		} else {
			isLoggedIn = false;
			userId = Long.valueOf(userStatus.userId);
			password = userStatus.guestNumber;
			historyRadio.setChecked(true);
		}
	}

	/**
	 * Unchecks favorite and history but leaves myself unchanged. A later setChecked(true) on those
	 * two in onNewIntent then changes their state, which fires the listener.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		favoriteRadio.setChecked(false);
		historyRadio.setChecked(false);
	}

	/**
	 * Only the info tab is refreshed on resume; the favorites and history grids keep their current
	 * adapters.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(tag, "onResume执行了 uid-->" + userId);
		if (currentTab == 2) {
			if (userStatus.initialized) {
				isLoggedIn = true;
				loadUserInfo();
			} else {
				Logger.info(tag, "initGuestInfo.");
				isLoggedIn = false;
				showGuestInfo();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
