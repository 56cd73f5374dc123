/*
 * Turns a tapped lobby row into the selected room and opens the chat room screen for it.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;
import com.dorraro.model.RoomInfo;

/** A room of the lobby: enters it (the room reads it from UserStatus.selectedRoom). */
class OnRoomItemClick implements AdapterView.OnItemClickListener {
	private final AreaList list;

	OnRoomItemClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RoomInfo room = (RoomInfo) parent.getItemAtPosition(position);
		// Any room already open is exited first, so only one room session is active when the new
		// one starts.
		if (UserStatus.currentChatRoom != null) {
			UserStatus.currentChatRoom.exitRoom();
		}
		// Must be set before the activity starts, since the new screen reads this static field.
		UserStatus.selectedRoom = room;
		list.startActivity(new Intent(list, ChatRoom.class));
	}
}
