package chatroom.show;

import android.view.View;

/** The user count opens and closes the user list. */
class RightButtonListener implements View.OnClickListener {
	private final ChatRoom room;

	RightButtonListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		if (room.isMenuShowing()) {
			room.showContent();
		} else {
			room.slidingMenu.showMenu();
		}
	}
}
