/*
 * Click handler that sends the user to the system wireless settings and closes the dialog it
 * belongs to.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Opens the mobile network settings from the video network dialog. */
class CloseDialogEnableListener implements View.OnClickListener {
	final ChatRoomActivity activity;
	final Dialog dialog;

	CloseDialogEnableListener(ChatRoomActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		// Cancel rather than dismiss, so the dialog's cancel listener also runs.
		dialog.cancel();
	}
}
