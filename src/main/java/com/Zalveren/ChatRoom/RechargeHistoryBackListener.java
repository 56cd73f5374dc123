package com.Zalveren.ChatRoom;

import android.view.View;

/** The history page's back button: closes the page. */
class RechargeHistoryBackListener implements View.OnClickListener {
	final RechargeHistoryPage page;

	RechargeHistoryBackListener(RechargeHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}
}
