/*
 * Finishes the host activity whenever the dialog it listens to is dismissed, by any route.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {

	final ChatRoomFragment fragment;

	FinishOnDismissListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.activity.finish();
	}

}
