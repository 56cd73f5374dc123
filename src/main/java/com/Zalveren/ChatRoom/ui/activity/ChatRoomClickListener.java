package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

/** A tap on the room shows or hides its bars (or the landscape seats). */
class ChatRoomClickListener implements View.OnClickListener {
	final ChatRoomActivity activity;

	ChatRoomClickListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleChatPanel();
	}
}
