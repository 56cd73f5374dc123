/*
 * Leaves the room from its option dialog, closing the dialog first and then exiting through the
 * room.
 */
package chatroom.show;

import android.app.Dialog;
import android.view.View;

/** Room menu: leave the room. */
class OptionFourListener implements View.OnClickListener {
	private final ChatRoom room;
	private final Dialog dialog;

	OptionFourListener(ChatRoom room, Dialog dialog) {
		this.room = room;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the room exits, so it is not left showing over the activity
		// being finished.
		dialog.dismiss();
		room.exitRoom();
	}
}
