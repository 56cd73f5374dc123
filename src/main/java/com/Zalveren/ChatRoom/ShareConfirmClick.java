package com.Zalveren.ChatRoom;

import android.view.View;

/** Set on the share page's left (cancel) button: closes the page. */
class ShareConfirmClick implements View.OnClickListener {
	final Share activity;

	ShareConfirmClick(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
