package chatroom.show;

/** Logs into the room, on the room's executor. */
class LoginRunnable implements Runnable {
	private final ChatRoom room;

	LoginRunnable(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void run() {
		room.roomLogin.login();
	}
}
