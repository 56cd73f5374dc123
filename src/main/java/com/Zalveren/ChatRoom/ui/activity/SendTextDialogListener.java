package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

import com.Zalveren.ChatRoom.R;

/** Closes the network dialog and says in the room that nothing can be received. */
class SendTextDialogListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;

	SendTextDialogListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handler.sendMessage(activity.handler.obtainMessage(1132, activity.getString(R.string.receive_msg_fail)));
		dialog.dismiss();
	}
}
