/*
 * Shows the room's bars again when run.
 */
package chatroom.show;

class ShowPanelRunnable implements Runnable {
	private final ChatRoom room;

	ShowPanelRunnable(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void run() {
		room.showControls();
	}
}
