package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** The "nothing to load" dialog's button: closes the dialog and the H5 page. */
class H5CloseClickListener implements DialogInterface.OnClickListener {
	final H5Activity activity;

	H5CloseClickListener(H5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
