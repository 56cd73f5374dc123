package chatroom.show;

import android.view.View;

/** The room's name opens the list of rooms visited last. */
class RoomNameClickListener implements View.OnClickListener {
	private final ChatRoom room;

	RoomNameClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		if (room.roomDialog != null) {
			room.roomDialog.show();
		}
	}
}
