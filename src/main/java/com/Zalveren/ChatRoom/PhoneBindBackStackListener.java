package com.Zalveren.ChatRoom;

import android.support.v4.app.FragmentManager;

/** The title follows the step: the number, or the code. */
class PhoneBindBackStackListener implements FragmentManager.OnBackStackChangedListener {
	final PhoneBindActivity activity;

	PhoneBindBackStackListener(PhoneBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
		activity.titleView.setText(activity.getSupportFragmentManager().getBackStackEntryCount() == 0 ? "绑定手机" : "输入验证码");
	}
}
