package chatroom.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The user's attributes changed elsewhere (SetAttributeNotification): asks the room for them again. */
class RoomReceiver extends BroadcastReceiver {
	private final ChatRoom room;

	RoomReceiver(ChatRoom room, byte unused) {
		this.room = room;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (room.socketClient != null && room.socketClient.isConnected()) {
			room.executor.execute(() -> room.socketClient.requestUserInfo());
		}
	}
}
