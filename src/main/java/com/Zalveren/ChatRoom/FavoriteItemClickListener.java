/*
 * Opens the chat room for a tapped favourite room.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;
import com.dorraro.model.RoomInfo;

/** A favourite room: enters it. */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final UserInfoActivity activity;

	FavoriteItemClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The room is handed over in the static UserStatus.selectedRoom instead of the intent. Any
		// item that is not a RoomInfo throws here.
		UserStatus.selectedRoom = (RoomInfo) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, ChatRoom.class));
	}
}
