package chatroom.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.Zalveren.ChatRoom.MainTab;

/** The room's summary: read the waiting messages (in the main tabs), leaving the room. */
class SummaryPositiveListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	SummaryPositiveListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		room.exitRoom();
		room.startActivity(new Intent(room, MainTab.class));
	}
}
