/*
 * Opens the recharge page from the tip button; the room stays open beneath the page.
 */
package chatroom.show;

import android.content.Intent;
import android.view.View;

import com.Zalveren.ChatRoom.RechargePage;

/** Tipping takes coins: opens the recharge page. */
class TipClickListener implements View.OnClickListener {
	private final ChatRoom room;

	TipClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		// The room is the activity, so it serves as the context for the intent.
		room.startActivity(new Intent(room, RechargePage.class));
	}
}
