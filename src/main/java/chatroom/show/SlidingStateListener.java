package chatroom.show;

import com.sliding.j;

/** When the user list (the sliding menu) opens, it is refreshed. */
class SlidingStateListener implements j {
	private final ChatRoom room;

	SlidingStateListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void a() {
		if (room.j() && room.usersFragment != null) {
			room.usersFragment.refreshList();
		}
	}
}
