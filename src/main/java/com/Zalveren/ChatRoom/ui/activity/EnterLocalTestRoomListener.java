/*
 * Builds a RoomInfo for room 1 on ApiUrls.testRoomHost and stores it as the shared
 * UserStatus.currentRoom, then starts ChatRoomActivity with a plain intent.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.View;

import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.util.ApiUrls;

/** Enters the first test room on the test room server. */
class EnterLocalTestRoomListener implements View.OnClickListener {
	final TestRoomActivity activity;

	EnterLocalTestRoomListener(TestRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RoomInfo room = new RoomInfo();
		room.roomId = 1;
		room.title = "test " + room.roomId;
		room.ip = ApiUrls.testRoomHost;
		// Integer.getInteger reads a JVM system property. When app.server.port is unset or not a
		// number, it falls back to 18080, which gives port 18081.
		room.port = Integer.getInteger("app.server.port", 18080) + 1;
		UserStatus.currentRoom = room;
		activity.startActivity(new Intent(activity, ChatRoomActivity.class));
	}
}
