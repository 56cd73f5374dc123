package chatroom.show;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Socket.SocketClient;

/** The user list's messages: the room's users came, one came in, one left (1190), the waiting list changed. */
class UsersHandler extends Handler {
	private final UsersFragment fragment;

	UsersHandler(UsersFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SocketClient.MSG_USERS:
				UsersFragment.initUserList(fragment);
				break;
			case SocketClient.MSG_USER_IN:
				UsersFragment.onUserAdded(fragment, (String) msg.obj);
				break;
			case 1190:
				fragment.chatRoom.setUserCount(fragment.socket.room.users.size());
				break;
			default:
				break;
		}
	}
}
