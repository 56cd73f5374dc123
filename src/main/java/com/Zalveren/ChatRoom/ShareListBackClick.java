package com.Zalveren.ChatRoom;

import android.view.View;

/** The share list's back button: closes the page. */
class ShareListBackClick implements View.OnClickListener {
	final ShareList activity;

	ShareListBackClick(ShareList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
