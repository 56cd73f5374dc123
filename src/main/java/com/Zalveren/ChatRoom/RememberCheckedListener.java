package com.Zalveren.ChatRoom;

import android.widget.CompoundButton;

/** The notice's "don't remind me" box: kept as "isCheckd" in "myPref", which AreaList reads. */
class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MyDialogActivity activity;

	RememberCheckedListener(MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.prefs = activity.getSharedPreferences("myPref", 0);
		activity.prefs.edit().putBoolean("isCheckd", isChecked).commit();
	}
}
