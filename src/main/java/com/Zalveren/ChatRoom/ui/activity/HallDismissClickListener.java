package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

/** A tap outside the menu panel closes it. */
class HallDismissClickListener implements View.OnClickListener {
	final HallActivity activity;

	HallDismissClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
