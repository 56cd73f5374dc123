/*
 * Reloads the user's details for any message posted, whatever its content.
 */
package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Any message reloads the user's details. */
class RefreshHandler extends Handler {
	final UserInfoActivity activity;

	RefreshHandler(UserInfoActivity activity) {
		// Bound to the main looper, so loadUserInfo runs on the UI thread even when the message
		// comes from a worker.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadUserInfo();
	}
}
