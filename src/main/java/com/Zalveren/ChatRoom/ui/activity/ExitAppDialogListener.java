package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** Leaves the program: its notification goes and the screen closes. */
class ExitAppDialogListener implements DialogInterface.OnClickListener {
	final TestRoomActivity activity;

	ExitAppDialogListener(TestRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.notificationManager.cancelAll();
		activity.finish();
	}
}
