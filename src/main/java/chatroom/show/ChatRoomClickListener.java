package chatroom.show;

import android.view.View;

/** A tap on the room shows its bars again. */
class ChatRoomClickListener implements View.OnClickListener {
	private final ChatRoom room;

	ChatRoomClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		room.showControls();
	}
}
