package com.Zalveren.ChatRoom;

import android.view.View;

/** The notice's close view: closes the notice. */
class MyDialogCancelListener implements View.OnClickListener {
	final MyDialogActivity activity;

	MyDialogCancelListener(MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
