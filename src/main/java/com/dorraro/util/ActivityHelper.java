package com.dorraro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.tg.live.util.LevelResources;

/** The oldest app's activity helpers: network state, leaving the app, orientation changes. */
public class ActivityHelper {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isConnected(context);
	}

	/** Finishes every activity on UserStatus' stack, newest first. */
	public static void exitApp(Activity activity) {
		for (int i = UserStatus.activityStack.size() - 1; i >= 0; i--) {
			((Activity) UserStatus.activityStack.get(i)).finish();
		}
		UserStatus.activityStack.clear();
		activity.finish();
	}

	/** Full screen in landscape, the status bar back in portrait. */
	public static void handleConfigChange(Activity activity) {
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** The string resource of a VIP level's title (LevelResources' bands and crowns; kind picks the crown's form). */
	public static int getVipLabel(int vipLevel, int vipKind) {
		return LevelResources.getVipStringRes(vipLevel, vipKind);
	}

	/** "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm:ss" time. */
	public static String formatDate(String time) {
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	public static void showHint(Context context, String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}

	/** The title of a kind of message; the kinds' own names are not known here, so every kind reads "消息". */
	public static String getTitleByType(int type) {
		return "消息";
	}
}
