package com.Zalveren.ChatRoom;

import android.view.View;

/** Tapping the share list's entry sends the room text. */
class ShareListSendClick implements View.OnClickListener {
	final ShareList activity;

	ShareListSendClick(ShareList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareList.sendShare(activity);
	}
}
