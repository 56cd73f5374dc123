package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The start's messages: MSG_ENTER opens the lobby and closes the start page. */
class StartPageHandler extends Handler {
	static final int MSG_ENTER = 1;
	final StartPage page;

	StartPageHandler(StartPage page) {
		super(Looper.getMainLooper());
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_ENTER && !page.isFinishing()) {
			page.startActivity(new Intent(page, AreaList.class));
			page.finish();
		}
	}
}
