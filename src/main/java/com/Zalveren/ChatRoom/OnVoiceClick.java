package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.Global.UserStatus;

/** The avatar: the user's page when logged in, else the login. */
class OnVoiceClick implements View.OnClickListener {
	private final AreaList list;

	OnVoiceClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		boolean loggedIn = ((UserStatus) list.getApplicationContext()).isInitialized();
		list.startActivity(new Intent(list, loggedIn ? MorePage.class : AccountManage.class));
	}
}
