package com.Zalveren.ChatRoom;

import android.view.View;

/** The bind icon: checks the share account's bind state again. */
class ShareBindToggleClick implements View.OnClickListener {
	final Share activity;

	ShareBindToggleClick(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshBindState();
	}
}
