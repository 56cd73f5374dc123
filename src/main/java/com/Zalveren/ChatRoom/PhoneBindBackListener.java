package com.Zalveren.ChatRoom;

import android.view.View;

/** Back: from the code to the number; from the number, the binding is cancelled. */
class PhoneBindBackListener implements View.OnClickListener {
	final PhoneBindActivity activity;

	PhoneBindBackListener(PhoneBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			activity.getSupportFragmentManager().popBackStack();
		} else {
			activity.onBindCanceled();
		}
	}
}
