package chatroom.core;

/** Told how a room login ends; called on the socket's thread. */
public interface RoomListener {
	void onLoginSuccess();

	/** The room asks for its password. */
	void onPasswordRequired();

	void onLoginFailed(String reason);

	/** The connection broke after the login. */
	void onDisconnected();
}
