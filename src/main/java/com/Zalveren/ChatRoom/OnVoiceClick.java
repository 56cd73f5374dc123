package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** The avatar: the user's page (a guest's too). */
class OnVoiceClick implements View.OnClickListener {
	private final AreaList list;

	OnVoiceClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.startActivity(new Intent(list, UserInfoActivity.class));
	}
}
