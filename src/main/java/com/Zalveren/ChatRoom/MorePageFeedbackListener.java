package com.Zalveren.ChatRoom;

import android.view.View;

/** Feedback: the user's id goes with it as the contact (MorePage.onSubmitFB). */
class MorePageFeedbackListener implements View.OnClickListener {
	final MorePage page;

	MorePageFeedbackListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.onSubmitFB();
	}
}
