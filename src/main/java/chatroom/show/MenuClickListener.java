/*
 * A tap on the room's menu button opens the room's option dialog.
 */
package chatroom.show;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	private final ChatRoom room;

	MenuClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		room.showOptionDialog();
	}
}
