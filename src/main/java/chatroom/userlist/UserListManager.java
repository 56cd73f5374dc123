/*
 * Turns a room's users into list rows while holding the socket's user lock, sorts them by level
 * with the highest first, and trims the result to the capacity.
 */
package chatroom.userlist;

import android.app.Activity;

import com.Global.UserInfo;
import com.Socket.SocketClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Builds the rows of a room's user list: highest level first, at most the room's capacity (0: no limit). */
public class UserListManager {
	private final SocketClient socket;
	private final int capacity;

	public UserListManager(Activity room, SocketClient socket, int capacity) {
		this.socket = socket;
		this.capacity = capacity;
	}

	public List buildList(Map users) {
		return buildList(users.values());
	}

	public List buildList(Collection users) {
		List rows = new ArrayList();
		// The lock is held only while the rows are copied, so the sort runs on the copy.
		synchronized (socket.userLock) {
			for (Object o : users) {
				rows.add(new UserItem(this, (UserInfo) o));
			}
		}
		// The sort is stable, so users of equal level keep the order the collection gave.
		Collections.sort(rows, (a, b) -> ((UserItem) b).level - ((UserItem) a).level);
		// With capacity 2 and levels 10, 50, 30, the sort gives 50, 30, 10 and two rows are kept;
		// with capacity 0 all three are kept.
		return capacity > 0 && rows.size() > capacity ? new ArrayList(rows.subList(0, capacity)) : rows;
	}
}
