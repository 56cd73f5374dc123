package chatroom.show;

import com.sliding.SlidingListener;

/** When the user list (the sliding menu) opens, it is refreshed. */
class SlidingStateListener implements SlidingListener {
	private final ChatRoom room;

	SlidingStateListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void a() {
		if (room.isMenuShowing() && room.usersFragment != null) {
			room.usersFragment.refreshList();
		}
	}
}
