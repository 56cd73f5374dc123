package com.Zalveren.ChatRoom;

import android.view.View;

/** The notice's confirm button: closes the notice. */
class MyDialogConfirmListener implements View.OnClickListener {
	final MyDialogActivity activity;

	MyDialogConfirmListener(MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
