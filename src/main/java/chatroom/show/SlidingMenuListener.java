package chatroom.show;

import com.sliding.SlidingListener;

/** When the menu closes, the room's bars show again. */
class SlidingMenuListener implements SlidingListener {
	private final ChatRoom room;

	SlidingMenuListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void a() {
		if (!room.isMenuShowing()) {
			room.showControls();
		}
	}
}
