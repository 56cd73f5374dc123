package com.Zalveren.ChatRoom;

import android.view.View;

/** The close button of the room's bar: leaves the room kept open. */
class OnSettingsClick implements View.OnClickListener {
	private final AreaList list;

	OnSettingsClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		AreaList.closeRoomSession(list);
	}
}
