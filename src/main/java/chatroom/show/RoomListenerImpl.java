/*
 * Turns each login callback from the socket's thread into a message on the room's main-thread
 * handler.
 */
package chatroom.show;

import chatroom.core.RoomListener;

/** Hands the room login's answers to the room's handler, on the main thread. */
class RoomListenerImpl implements RoomListener {
	/**
	 * These four codes are the cases MessageHandler switches on; only the failure message also
	 * carries its reason, as the message's obj.
	 */
	static final int MSG_LOGIN_OK = 1101;
	static final int MSG_LOGIN_FAILED = 1102;
	static final int MSG_PASSWORD = 1103;
	static final int MSG_DISCONNECTED = 1104;
	private final ChatRoom room;

	RoomListenerImpl(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onLoginSuccess() {
		room.messageHandler.sendEmptyMessage(MSG_LOGIN_OK);
	}

	@Override
	public void onPasswordRequired() {
		room.messageHandler.sendEmptyMessage(MSG_PASSWORD);
	}

	@Override
	public void onLoginFailed(String reason) {
		room.messageHandler.sendMessage(room.messageHandler.obtainMessage(MSG_LOGIN_FAILED, reason));
	}

	@Override
	public void onDisconnected() {
		room.messageHandler.sendEmptyMessage(MSG_DISCONNECTED);
	}
}
