/*
 * Handles a dialog button press by opening the phone-binding screen for the room's current user,
 * built from the socket client's user and the app session, then cancels the fragment's dialog.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.Zalveren.ChatRoom.entity.RoomState2;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.activity.PhoneBindActivity;

// 点击绑定
class PhoneBindClickListener implements android.content.DialogInterface.OnClickListener {

	final ChatRoomFragment fragment;

	PhoneBindClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Does nothing without a current user.
		RoomState2 user = fragment.activity.socketClient.currentUser;
		if (user == null)
			return;
		UserDetail detail = new UserDetail();
		// The bind screen receives the user's id, account name and level, and isFromRoom is set to
		// true.
		detail.id = user.getId();
		// The login name comes from the application's session, not the room user, so the
		// Application object must be a UserStatus.
		detail.loginName = ((UserStatus) fragment.activity.getApplication()).userSession.getName();
		detail.level = user.getType();
		Bundle bundle = new Bundle();
		bundle.putSerializable("user", detail);
		Intent intent = new Intent(fragment.activity, PhoneBindActivity.class);
		intent.setAction(UserStatus.bindPhoneAction);
		bundle = new Bundle();
		bundle.putSerializable("user", detail);
		bundle.putBoolean("isFromRoom", true);
		intent.putExtras(bundle);
		fragment.activity.startActivity(intent);
		// Runs only after startActivity; the early null-user return leaves the dialog open.
		fragment.dialog.cancel();
	}
}
