/*
 * Click handler that asks RoomNavigator to look up and open the room of the anchor shown on
 * AnchorShowActivity, using the anchor's id.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.tg.live.util.RoomNavigator;

/** Opens the anchor's room. */
class EnterRoomClickListener implements View.OnClickListener {
	final AnchorShowActivity activity;

	EnterRoomClickListener(AnchorShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RoomNavigator.fetchAndOpenUserRoom(activity, activity.anchorInfo.getAnchorId());
	}
}
