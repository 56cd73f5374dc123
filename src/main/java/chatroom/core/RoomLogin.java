package chatroom.core;

import com.Socket.SocketClient;
import com.dorraro.model.RoomInfo;

/** Logs a user into a room: connects the socket to the room's server, logs in and enters. */
public class RoomLogin {
	private final RoomInfo roomInfo;
	private final SocketClient socketClient;
	private final RoomListener listener;

	public RoomLogin(RoomInfo roomInfo, SocketClient socketClient, RoomListener listener) {
		this.roomInfo = roomInfo;
		this.socketClient = socketClient;
		this.listener = listener;
	}

	/** Blocks while connecting; the rest of the answers come to the listener. */
	public void login() {
		try {
			socketClient.login(roomInfo.address, Integer.parseInt(roomInfo.port), roomInfo.roomId, roomInfo.password, listener);
		} catch (Exception e) {
			listener.onLoginFailed("连接房间服务器失败");
		}
	}
}
