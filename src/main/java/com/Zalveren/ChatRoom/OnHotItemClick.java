package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;

/** A room of the channel's grid: entered as one of the recommended ones. */
class OnHotItemClick implements AdapterView.OnItemClickListener {
	private final OnRoomItemClick enter;

	OnHotItemClick(AreaList list) {
		enter = new OnRoomItemClick(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		enter.onItemClick(parent, view, position, id);
	}
}
