package com.dorraro.session;

import android.app.Activity;

import com.Global.UserStatus;

/** A room kept open while the user is elsewhere; the static calls follow the room's activity. */
public class RoomSession {
	private static Activity active;

	public static void onResume(Activity activity) {
		active = activity;
	}

	public static void onPause(Activity activity) {
		if (active == activity) {
			active = null;
		}
	}

	public static void onDestroy(Activity activity) {
		onPause(activity);
	}

	/** Leaves the room kept open. */
	public void close() {
		if (UserStatus.currentChatRoom != null) {
			UserStatus.currentChatRoom.exitRoom();
		}
	}
}
