/*
 * On the "no network" dialog, opens the system wireless settings; the room only serves as the
 * context for starting it.
 */
package chatroom.show;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "No network": opens the network settings. */
class SettingsListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;

	SettingsListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		room.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
