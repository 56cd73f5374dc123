/*
 * Toggles whether the current room is one of the user's favourites, writing the new state to the
 * database before updating the room's flag and button.
 */
package chatroom.show;

import android.text.TextUtils;
import android.view.View;

import com.dorraro.db.DataHelper;
import com.dorraro.util.Logger;

/** Adds the room to the user's favourites, or takes it out. */
class CollectClickListener implements View.OnClickListener {
	private final ChatRoom room;

	CollectClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		// With no logged-in user or no room, there is nothing to store, so the tap does nothing.
		if (TextUtils.isEmpty(room.userId) || room.roomInfo == null) {
			return;
		}
		// The new state is the opposite of the current one: a collected room becomes uncollected
		// and the reverse.
		boolean collect = !room.checkCollected();
		try {
			DataHelper helper = DataHelper.getInstance(room);
			helper.open();
			helper.setCollected(Long.parseLong(room.userId), room.roomInfo.roomId, collect);
			helper.close();
			// The flag and button change only after the database write succeeds, so a failure
			// leaves the screen matching the stored state.
			room.isCollected = collect;
			room.collectButton.setSelected(collect);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}
}
