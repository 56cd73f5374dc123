/*
 * Launch screen that prepares app state and checks whether the installed version is current.
 * onCreate restores saved accounts and, when the network is up, starts VersionCheckTask with this
 * activity. The remaining steps are static or package-visible methods that the handlers, task and
 * threads here can call. needsUpdate compares the installed versionCode with one fetched over
 * HTTP, and checkVersionChanged detects a new install version. continueStartup either hands off to
 * FailedLoginThread or loads the user, sets UserStatus.dataManager, starts sharing, schedules the
 * alarm and initializes the database. If the network was down at creation, onResume runs the
 * loading steps once it returns.
 */
package com.Zalveren.ChatRoom;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.Global.UserStatus;
import com.dorraro.db.DataHelper;
import com.dorraro.data.DataLoader;
import com.dorraro.model.UserInfo;
import com.dorraro.util.AccountSaver;
import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.util.ActivityHelper;
import com.dorraro.util.Logger;
import com.Zalveren.ChatRoom.ui.notify.PushAlarmReceiver;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import share.ShareRequest;
import share.ShareTask;
import share.ShareType;

public class StartPage extends BaseActivity {

	private UserInfo userInfo;
	ShareTask shareTask;
	DataHelper dataAccess = null;
	
	private boolean networkAvailable = true;
	private String lastText = null;
	
	Handler handler = new StartPageHandler(this);
	Handler retryHandler = new StartRetryHandler(this);

	/**
	 * Returns 0 when the package lookup fails, which makes needsUpdate true for any positive
	 * remote version.
	 */
	static int getAppVersionCode(Context context) {
		int versionCode = 0;
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// 0代表是获取版本信息
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo("com.Zalveren.ChatRoom", 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * On any failure userInfo keeps its previous value, which is null on the first run.
	 */
	final void loadLocalUser() {
		//本地用户数据加载
		try {
			dataAccess = DataHelper.getInstance(this);
			dataAccess.open();
			userInfo = dataAccess.loadUserInfo();
			dataAccess.close();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Must run after loadLocalUser. A missing user or any read error leaves a fresh DataLoader in
	 * UserStatus.dataManager, so scheduleAlarm always has something to read.
	 */
	final void loadUserStatus() {
		// 读取用户信息
		try {
			if (userInfo == null) {
				UserStatus.dataManager = new DataLoader();
			} else {
				dataAccess = DataHelper.getInstance(this);
				dataAccess.open();
				UserStatus.dataManager = dataAccess.loadUser(userInfo.userIdx);
				dataAccess.close();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			UserStatus.dataManager = new DataLoader();
		}
	}

	/**
	 * Posts under id 0, so each call replaces the previous notification. The text depends on the
	 * application's initialized flag, and the cast needs the application object to be a
	 * UserStatus.
	 */
	final void showOnlineNotification() {
		int icon = R.drawable.app;

		boolean initialized = ((UserStatus) getApplicationContext()).initialized;
		String text = initialized ? "Sample在线中" : "Sample在线，未登录";

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, getString(R.string.app_name), System.currentTimeMillis());
		// Ongoing and no-clear keep the notification from being dismissed; the LED is blue with a
		// 5000 ms on time.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 5000;
		CharSequence contentTitle = getString(R.string.app_name);

		// The tap acts like a launcher start: it brings the app's task forward or starts it at
		// StartPage.
		Intent chatIntent = new Intent(Intent.ACTION_MAIN);
		chatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		chatIntent.setClass(this, StartPage.class);
		chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, chatIntent, 0);

		notification.setLatestEventInfo(this, contentTitle, text, contentIntent);
		notificationManager.notify(0, notification);
	}

	/**
	 * A stored faillogin flag sends startup to FailedLoginThread and skips everything else here.
	 * Otherwise order matters. loadLocalUser fills userInfo, which loadUserStatus reads to set
	 * UserStatus.dataManager. startShareTask then needs userInfo, and scheduleAlarm reads
	 * dataManager.
	 */
	static void continueStartup(StartPage page) {
		if (page.getSharedPreferences("faillogin", MODE_PRIVATE).getBoolean("flag_login", false)) {
			new FailedLoginThread(page).start();
		} else {
			page.loadLocalUser();
			page.loadUserStatus();
			page.startShareTask();
			page.scheduleAlarm();
			try {
				page.dataAccess = DataHelper.getInstance(page);
				page.dataAccess.open();
				// Schema creation and default data run only while the database reports itself
				// uninitialized.
				if (!page.dataAccess.isInitialized()) {
					page.dataAccess.initialize();
					page.dataAccess.initializeDefaults();
					page.dataAccess.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the installed versionCode under LocalVersion whenever it differs from the saved one
	 * and returns true only then. For example, a saved 0 and versionCode 12 give true, and the
	 * next call gives false. A failed package lookup returns false.
	 */
	final boolean checkVersionChanged() {
		boolean changed = false;
		PackageManager manager = getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			SharedPreferences prefs = getSharedPreferences("9158Properties", MODE_PRIVATE);
			int localVersion = prefs.getInt("LocalVersion", 0);
			Logger.info(TAG, "localVersion,info.versionCode : " + localVersion + ", " + info.versionCode);
			if (localVersion != info.versionCode) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("LocalVersion", info.versionCode);
				edit.commit();
				changed = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return changed;
	}

	final void startBackgroundTask() {
		StartBackgroundThread thread = new StartBackgroundThread(this);
		thread.start();
	}

	/**
	 * Runs only when alarms are enabled. It cancels any matching PushAlarmReceiver broadcast, then
	 * repeats it hourly from now with RTC_WAKEUP, so repeated calls keep one schedule.
	 */
	final void scheduleAlarm() {
		if (UserStatus.dataManager.alarmEnabled) {
			AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			manager.cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, PushAlarmReceiver.class), 0));

			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR,
					PendingIntent.getBroadcast(this, 0, new Intent(this, PushAlarmReceiver.class), 0));
		}
	}

	/**
	 * True only when the remote version is known and newer. Local 90 with remote 95 gives true,
	 * and remote -1 gives false. The call blocks on the HTTP request.
	 */
	static boolean needsUpdate(StartPage page) {
		int localVersion = getAppVersionCode(page);
		int remoteVersion = fetchRemoteVersion();
		return remoteVersion != -1 && localVersion < remoteVersion;
	}

	/**
	 * Without a stored user id and token the background thread starts instead. Otherwise a NORMAL
	 * ShareRequest runs through ShareTask, which reports to retryHandler.
	 */
	final void startShareTask() {
		if (userInfo == null || TextUtils.isEmpty(userInfo.userId) || TextUtils.isEmpty(userInfo.token)) {
			startBackgroundTask();
		} else {
			shareTask = new ShareTask(this, retryHandler);
			ShareRequest shareRequest = new ShareRequest(ShareType.NORMAL, userInfo.userId, userInfo.token);
			shareTask.run(shareRequest);
		}
	}
	
	/**
	 * Returns the version field only when the response has code 1; a missing or different code
	 * gives -1, which needsUpdate treats as unknown. Any exception, such as a network or JSON
	 * parse failure, returns the fixed value 93 instead.
	 */
	static int fetchRemoteVersion() {
		int currentVersion = -1;
		try {
			String response = HttpUtil.get("http://mobile.sample.example/configInter/getVersion.aspx?ptype=2");
			JSONObject json = new JSONObject(response);
			if (!json.isNull("code")) {
				if (json.getInt("code") == 1) {
					currentVersion = json.getInt("version");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			currentVersion = 93;
		}
		return currentVersion;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startpage);

		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.a();
		
		AccountSaver.restore(this);

		// With no network the version check is skipped, and networkAvailable stays false so
		// onResume can finish startup later.
		if (!ActivityHelper.isNetworkAvailable(this)) {
			networkAvailable = false;
		} else {
			new VersionCheckTask(this).execute();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press exits the whole app through ActivityHelper and consumes the event;
		// repeats from holding the key fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ActivityHelper.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs once after the network returns, because networkAvailable is set first; the version
		// check is not retried on this path.
		if (!networkAvailable && ActivityHelper.isNetworkAvailable(this)) {
			networkAvailable = true;
			showOnlineNotification();			
			loadLocalUser();
			loadUserStatus();
			startShareTask();
			scheduleAlarm();
		}
	}

}
