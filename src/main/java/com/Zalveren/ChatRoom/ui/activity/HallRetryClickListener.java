package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

/** The banner's close button: leaves the room and hides the banner. */
class HallRetryClickListener implements View.OnClickListener {
	final HallActivity activity;

	HallRetryClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showNotification();
	}
}
