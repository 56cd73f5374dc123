package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;

/** The bar of the room left open: back into it. */
class OnUserBarClick implements View.OnClickListener {
	private final AreaList list;

	OnUserBarClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (UserStatus.currentChatRoom != null) {
			list.startActivity(new Intent(list, ChatRoom.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}
	}
}
