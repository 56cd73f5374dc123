/*
 * Closes the dialog whose button was pressed and does nothing more to the room.
 */
package chatroom.show;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	DismissListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
