package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;

/** A favourite room opens: the room open before is let go, and the chosen one becomes the current room. */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.clearCurrentRoom();
		UserStatus.currentRoom = (RoomInfo) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, ChatRoomActivity.class));
	}
}
