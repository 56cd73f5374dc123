/*
 * On the dialog's button, it asks the socket client to send count items of itemType to userId,
 * then dismisses the dialog.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;

/** 定义Dialog窗口按钮的监听器 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final ChatRoomFragment fragment;
	final int itemType;
	final int userId;
	final int count;

	/**
	 * The constructor takes userId before itemType, the reverse of the field order.
	 */
	ConfirmClickListener(ChatRoomFragment fragment, int userId, int itemType, int count) {
		this.fragment = fragment;
		this.userId = userId;
		this.itemType = itemType;
		this.count = count;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.socketClient.sendMultiItem(userId, itemType, count);
		dialog.dismiss();
	}
}
