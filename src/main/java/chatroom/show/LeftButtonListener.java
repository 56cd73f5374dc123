package chatroom.show;

import android.view.View;

/** The title's home button: back to the lobby, as the back key. */
class LeftButtonListener implements View.OnClickListener {
	private final ChatRoom room;

	LeftButtonListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		room.handleBack();
	}
}
