package chatroom.show;

import com.sliding.j;

/** When the menu closes, the room's bars show again. */
class SlidingMenuListener implements j {
	private final ChatRoom room;

	SlidingMenuListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void a() {
		if (!room.j()) {
			room.showControls();
		}
	}
}
