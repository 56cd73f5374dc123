/*
 * Leaves the room from the summary dialog without opening the waiting messages.
 */
package chatroom.show;

import android.content.DialogInterface;

/** The room's summary: leave without reading. */
class SummaryNegativeListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	SummaryNegativeListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		room.exitRoom();
	}
}
