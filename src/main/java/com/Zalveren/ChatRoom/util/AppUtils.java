package com.Zalveren.ChatRoom.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Small app-wide helpers: the soft keyboard, the app's version, installed apps and the network. */
public class AppUtils {

	/** Hides the soft keyboard if a view of the activity has focus. */
	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus == null) return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isAlipayInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/** Puts the room's gift items in their sort order (the item's "sort" attribute). */
	public static void sortList(java.util.List<com.Zalveren.ChatRoom.entity.EmotionText> items) {
		java.util.Collections.sort(items, (a, b) -> Integer.compare(sortOf(a), sortOf(b)));
	}

	private static int sortOf(com.Zalveren.ChatRoom.entity.EmotionText item) {
		try {
			return Integer.parseInt(item.getCategory());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/** Leaving the hall ends the app: the ongoing notification goes and the hall finishes. */
	public static void exitApp(Activity activity) {
		((android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		activity.finish();
	}

	/** The title of a kind of community message (PushMessage's type), as a string resource. */
	public static int getMessageTypeName(int type) {
		switch (type) {
		case 1:
			return com.Zalveren.ChatRoom.R.string.str_kick;
		case 2:
			return com.Zalveren.ChatRoom.R.string.str_topbroadcast;
		case 3:
			return com.Zalveren.ChatRoom.R.string.str_stopping;
		default:
			return com.Zalveren.ChatRoom.R.string.app_name;
		}
	}

	/** Tells a guest that the screen needs a login, and offers the login screen. */
	public static void showLoginRequiredDialog(final Activity activity, String message) {
		new android.app.AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(com.Zalveren.ChatRoom.R.string.msg_login, (dialog, which) -> activity.startActivity(
						new android.content.Intent(activity, com.tg.live.ui.activity.LoginActivity.class)))
				.setNegativeButton(com.Zalveren.ChatRoom.R.string.cancel, null)
				.show();
	}
}
