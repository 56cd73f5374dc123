package com.Socket;

import com.Global.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a room socket knows of its room: the users by id, and who of them is VIP, ranked, waiting or on a mic. */
public class RoomData {
	public final Map users = new LinkedHashMap();
	public final Map vipUsers = new LinkedHashMap();
	public final Map levelUsers = new LinkedHashMap();
	public final Map micUsers = new LinkedHashMap();
	public final List waitingUsers = new ArrayList();
	public int[] micUserIds = new int[0];
	public int adminLevel;

	/** Adds a user to the room's lists: VIPs are identities 1000-1899, the ranked list holds level 40 and up. */
	void addUser(UserInfo user) {
		users.put(user.userId, user);
		if (user.getIdentity() >= 1000 && user.getIdentity() < 1900) {
			vipUsers.put(user.userId, user);
		}
		if (user.getLevel() >= 40) {
			levelUsers.put(user.userId, user);
		}
	}

	public UserInfo getUser(String userId) {
		return (UserInfo) users.get(userId);
	}

	public void removeUser(String userId) {
		users.remove(userId);
	}

	public void removeLevelUser(String userId) {
		levelUsers.remove(userId);
	}

	public void removeVipUser(String userId) {
		vipUsers.remove(userId);
	}

	/** Frees the mic the user held. */
	public void removeMicUser(int userId) {
		for (int i = 0; i < micUserIds.length; i++) {
			if (micUserIds[i] == userId) {
				micUserIds[i] = 0;
			}
		}
	}

	/** Whether the room takes tips (gifts to the one on the mic): only while someone holds one. */
	public boolean isTipEnabled() {
		for (int id : micUserIds) {
			if (id > 0) {
				return true;
			}
		}
		return false;
	}
}
