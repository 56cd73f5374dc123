/*
 * Shares the room from its option dialog: the dialog closes, then the room opens its share list.
 */
package chatroom.show;

import android.app.Dialog;
import android.view.View;

/** Room menu: share the room. */
class OptionOneListener implements View.OnClickListener {
	private final ChatRoom room;
	private final Dialog dialog;

	OptionOneListener(ChatRoom room, Dialog dialog) {
		this.room = room;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first so the share list is not opened behind it.
		dialog.dismiss();
		ChatRoom.openShareList(room);
	}
}
