/*
 * Cancels the room's password prompt by clearing the typed text and leaving the room.
 */
package chatroom.show;

import android.content.DialogInterface;
import android.widget.EditText;

/** No password: leaves the room. */
class PasswordCancelListener implements DialogInterface.OnClickListener {
	private final ChatRoom room;
	private final EditText passwordEdit;

	PasswordCancelListener(ChatRoom room, EditText passwordEdit) {
		this.room = room;
		this.passwordEdit = passwordEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is emptied so the typed password does not stay in the dialog's view.
		passwordEdit.setText("");
		room.exitRoom();
	}
}
