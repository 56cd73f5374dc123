package chatroom.show;

import java.util.LinkedHashMap;
import java.util.Map;

/** Whom the user can speak to: the users on the room's mics, by id. */
public class TargetPanel {
	public final Map targets = new LinkedHashMap();

	public void addTarget(String userId, String userName) {
		targets.put(userId, userName);
	}
}
