package com.Zalveren.ChatRoom;

import android.view.View;

/** Set on the share page's right (send) button: sends the share. */
class ShareCancelClick implements View.OnClickListener {
	final Share activity;

	ShareCancelClick(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Share.sendShare(activity);
	}
}
