/*
 * Opens the user list from the room's option dialog, closing the dialog first and then sliding the
 * room's menu open.
 */
package chatroom.show;

import android.app.Dialog;
import android.view.View;

/** Room menu: the user list. */
class OptionTwoListener implements View.OnClickListener {
	private final ChatRoom room;
	private final Dialog dialog;

	OptionTwoListener(ChatRoom room, Dialog dialog) {
		this.room = room;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The sliding menu holds the user list.
		room.slidingMenu.showMenu();
	}
}
