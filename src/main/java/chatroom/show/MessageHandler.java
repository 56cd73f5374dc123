/*
 * Receives messages from the socket and login threads on the main thread and updates the room's
 * state and screens. A dropped link waits five seconds before reconnecting, and each user update
 * is passed on to the user list.
 */
package chatroom.show;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Socket.SocketClient;
import com.dorraro.util.NetworkChecker;

/** The room's main-thread messages: the login's answers, the room's users, the network coming and going. */
class MessageHandler extends Handler {
	private final ChatRoom room;

	MessageHandler(ChatRoom room) {
		// Bound to the main looper, so every branch may touch views whatever thread posted the
		// message.
		super(Looper.getMainLooper());
		this.room = room;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case RoomListenerImpl.MSG_LOGIN_OK:
				room.isLinked = true;
				ChatRoom.resetConnecting(room);
				room.roomPanel.showStatus("已进入房间：" + room.roomInfo.name);
				ChatRoom.initRecentRooms(room);
				room.updateTipButton();
				break;
			case RoomListenerImpl.MSG_PASSWORD:
				ChatRoom.resetConnecting(room);
				ChatRoom.showPasswordDialog(room);
				break;
			case RoomListenerImpl.MSG_LOGIN_FAILED:
				ChatRoom.resetConnecting(room);
				room.roomPanel.showStatus((String) msg.obj);
				break;
			case RoomListenerImpl.MSG_DISCONNECTED:
				// Only the first drop of a live, open room is announced; clearing isLinked stops a
				// second drop from scheduling another reconnect.
				if (room.isLinked && !room.isClosed) {
					room.isLinked = false;
					room.roomPanel.showStatus("与房间的连接已断开");
					// The reconnect comes through MSG_LOST five seconds later and is skipped if
					// the room has closed by then.
					sendEmptyMessageDelayed(NetworkChecker.MSG_LOST, 5000L);
				}
				break;
			case NetworkChecker.MSG_LOST:
				if (!room.isClosed) {
					ChatRoom.reconnect(room);
				}
				break;
			case NetworkChecker.MSG_BACK:
				ChatRoom.enableNetworkDialog(room);
				break;
			case SocketClient.MSG_USERS:
			case SocketClient.MSG_USER_IN:
				if (room.socketClient != null) {
					room.setUserCount(room.socketClient.room.users.size());
				}
				if (room.usersFragment != null) {
					// A copy is sent on because the message being handled is recycled once this
					// method returns.
					room.usersFragment.uiHandler.sendMessage(Message.obtain(msg));
				}
				break;
			default:
				break;
		}
	}
}
