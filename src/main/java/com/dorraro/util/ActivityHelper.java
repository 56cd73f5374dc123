package com.dorraro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.common.NetworkUtil;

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
}
