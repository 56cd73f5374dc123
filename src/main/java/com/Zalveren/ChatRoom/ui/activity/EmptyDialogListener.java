/*
 * Dialog button handler for TestRoomActivity that only dismisses its own dialog; the button index
 * is ignored.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** Closes the dialog. */
class EmptyDialogListener implements DialogInterface.OnClickListener {
	final TestRoomActivity activity;

	EmptyDialogListener(TestRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
