/*
 * Sends the typed password to the room socket and stores it in the room's info.
 */
package chatroom.show;

import android.content.DialogInterface;
import android.widget.EditText;

/** Enters the room with the password typed. */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;
	private final EditText passwordEdit;

	PasswordConfirmListener(ChatRoom room, EditText passwordEdit) {
		this.room = room;
		this.passwordEdit = passwordEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = passwordEdit.getText().toString();
		// Storing it in roomInfo means later logins, which pass roomInfo.password, use it as well.
		room.roomInfo.password = password;
		if (room.socketClient != null) {
			// The send runs on the room's executor rather than the main thread where dialog clicks
			// arrive; with no socket, only the stored password changes.
			room.executor.execute(() -> room.socketClient.sendPassword(password));
		}
	}
}
