/*
 * When clicked, this listener sets the shared UserStatus.loginState to 1 and then cancels the
 * dialog it was constructed with.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.Zalveren.ChatRoom.entity.UserStatus;

class ConfirmDismissListener implements View.OnClickListener {

	final ChatRoomActivity activity;
	final Dialog dialog;

	ConfirmDismissListener(ChatRoomActivity o, Dialog dialog) {
		this.activity = o;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		UserStatus.loginState = 1;
		this.dialog.cancel();
	}

}
