package chatroom.userlist;

import com.Global.UserInfo;

/** A row of a room's user list. */
public class UserItem {
	public final String userId;
	public final String userName;
	public final int level;

	public UserItem(UserListManager manager, UserInfo user) {
		this.userId = user.getUserId();
		this.userName = user.getUserName();
		this.level = user.getLevel();
	}
}
