/*
 * Looks through the running processes that ActivityManager reports for one whose name equals the
 * given name exactly and whose importance is exactly IMPORTANCE_FOREGROUND.
 */
package com.Zalveren.ChatRoom.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Tells whether a process of this device runs in the foreground. */
public class ProcessChecker {
	private final ActivityManager activityManager;

	public ProcessChecker(Context context) {
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public boolean isProcessForeground(String processName) {
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// A null list counts as not foreground, and so does a matching process at any lower
		// importance, such as visible.
		if (processes == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(processName)
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}
}
