package chatroom.show;

import android.view.View;

/** Closes the user list (the room's sliding menu). */
class BackClickListener implements View.OnClickListener {
	private final UsersFragment fragment;

	BackClickListener(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.chatRoom.showContent();
	}
}
