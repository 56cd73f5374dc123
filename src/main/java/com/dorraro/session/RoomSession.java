package com.dorraro.session;

import android.app.Activity;

/** A room kept open while the user is elsewhere; the static calls follow the room's activity. */
public class RoomSession {
	private static Activity active;
	private final Activity room;

	public RoomSession(Activity room) {
		this.room = room;
	}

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

	/** Leaves the room. */
	public void close() {
		if (!room.isFinishing()) {
			room.finish();
		}
	}
}
