package com.Zalveren.ChatRoom;

import android.view.View;

/** The recharge page's back button: closes the page. */
class RechargeBackListener implements View.OnClickListener {
	final RechargePage page;

	RechargeBackListener(RechargePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}
}
