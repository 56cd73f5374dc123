/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;

/** 定义Dialog窗口按钮的监听器 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final ChatRoomFragment fragment;

	DismissDialogListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
