package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

/** The result page's confirm: leaves the page the way back does. */
class RechargeResultClickListener implements View.OnClickListener {
	final RechargeResultActivity activity;

	RechargeResultClickListener(RechargeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithRoute();
	}
}
