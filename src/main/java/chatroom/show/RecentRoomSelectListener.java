/*
 * Switches from this room to the one picked from the recent-rooms dialog by leaving this room and
 * starting a new room activity.
 */
package chatroom.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.Global.UserStatus;
import com.dorraro.model.RoomInfo;

/** Leaves this room for the one picked among those visited last. */
class RecentRoomSelectListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	RecentRoomSelectListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index of the dialog item picked, which must line up with the order of roomList.
		RoomInfo picked = (RoomInfo) room.roomList.get(which);
		// Picking the current room, compared by roomId, does nothing, so the user is not taken out
		// and back in.
		if (room.roomInfo != null && picked.roomId == room.roomInfo.roomId) {
			return;
		}
		room.exitRoom();
		// Set before the new room activity starts, so it is already there when that room begins.
		UserStatus.selectedRoom = picked;
		room.startActivity(new Intent(room, ChatRoom.class));
	}
}
