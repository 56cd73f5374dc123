package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;

/** The Share page's main-thread handler: the share manager hands its results back through it. */
class ShareHandler extends Handler {
	final Share activity;

	ShareHandler(Share activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
