/*
 * Dismisses the dialog whose button was tapped, whatever button index arrives, and changes no
 * activity state.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** The notice's "continue": only closes it. */
class HallEmptyClickListener implements DialogInterface.OnClickListener {
	final HallActivity activity;

	HallEmptyClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
