package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** Shown to guests: log in to an account. */
class MorePageBindListener implements View.OnClickListener {
	final MorePage page;

	MorePageBindListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.startActivity(new Intent(page, AccountManage.class));
	}
}
