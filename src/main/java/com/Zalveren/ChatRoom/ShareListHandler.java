package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;

/** The ShareList page's main-thread handler: the share manager hands its results back through it. */
class ShareListHandler extends Handler {
	final ShareList activity;

	ShareListHandler(ShareList activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
