package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The lobby's messages: 1 when the room left open closed (its bar goes, the list reloads). */
class AreaHandler extends Handler {
	private final AreaList list;

	AreaHandler(AreaList list) {
		super(Looper.getMainLooper());
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			list.hideUserInfoBar();
			AreaList.isAreaListShown = false;
		}
	}
}
