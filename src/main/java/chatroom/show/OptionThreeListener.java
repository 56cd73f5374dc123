/*
 * Opens the recharge page from the room's option dialog, closing the dialog first; the room is not
 * exited, so it stays beneath the new page.
 */
package chatroom.show;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.Zalveren.ChatRoom.RechargePage;

/** Room menu: recharge. */
class OptionThreeListener implements View.OnClickListener {
	private final ChatRoom room;
	private final Dialog dialog;

	OptionThreeListener(ChatRoom room, Dialog dialog) {
		this.room = room;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The room is the activity, so it serves as the context for the intent.
		room.startActivity(new Intent(room, RechargePage.class));
	}
}
