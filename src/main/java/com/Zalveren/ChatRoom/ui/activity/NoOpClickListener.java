/*
 * A click listener whose onClick does nothing, so a view that carries it takes clicks with no
 * effect.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final ChatRoomActivity activity;

	NoOpClickListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// no op
	}

}
