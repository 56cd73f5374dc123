package chatroom.show;

import android.view.View;

/** Hides the bars over the room in landscape, a while after they were shown. */
class HidePanelRunnable implements Runnable {
	private final ChatRoom room;

	HidePanelRunnable(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void run() {
		if (!room.isPortrait && room.titleBar != null) {
			room.titleBar.setVisibility(View.GONE);
		}
	}
}
