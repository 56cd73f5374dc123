package com.Zalveren.ChatRoom.ui.activity;

import android.widget.CompoundButton;

import com.Zalveren.ChatRoom.entity.UserStatus;

/** The "don't remind me again" box of the mobile-data notice. */
class HallCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final HallActivity activity;

	HallCheckedChangeListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		UserStatus.mobileDataNoticeOff = isChecked;
	}
}
