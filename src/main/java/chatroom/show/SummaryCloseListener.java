/*
 * Leaves the room from the summary dialog when nothing is waiting to be read.
 */
package chatroom.show;

import android.content.DialogInterface;

/** The room's summary, nothing waiting: leave. */
class SummaryCloseListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	SummaryCloseListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		room.exitRoom();
	}
}
