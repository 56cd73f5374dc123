/*
 * Hides the soft keyboard opened for the password box, then dismisses the dialog and exits the
 * room.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** No password given: the keyboard goes and the room is left. */
class HideKeyboardListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;
	final EditText input;

	HideKeyboardListener(ChatRoomActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The input box's window token picks which window's keyboard to hide. Flag 0 hides it even
		// if it was shown explicitly.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		dialog.dismiss();
		activity.exitRoom(false);
	}
}
