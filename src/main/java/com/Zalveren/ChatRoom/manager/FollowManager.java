/*
 * Keeps one app-wide in-memory list of followed users. Every method locks on the single instance,
 * and getFollowList hands out a copy.
 */
package com.Zalveren.ChatRoom.manager;

import com.tg.live.entity.MeFollow;

import java.util.ArrayList;
import java.util.List;

/** The users the signed-in user follows, as the older app's screens last changed them. */
public class FollowManager {
	private static final FollowManager INSTANCE = new FollowManager();
	private final List<MeFollow> follows = new ArrayList<>();

	public static FollowManager getInstance() {
		return INSTANCE;
	}

	public synchronized List<MeFollow> getFollowList() {
		return new ArrayList<>(follows);
	}

	public synchronized void addFollow(MeFollow follow) {
		// Removing any entry with the same idx first keeps one entry per user and moves a
		// re-followed user to the front.
		removeFollow(follow.getUserIdx());
		follows.add(0, follow);
	}

	public synchronized void removeFollow(int userIdx) {
		// Walking backwards lets remove(i) go on without skipping the element that shifts into its
		// place.
		for (int i = follows.size() - 1; i >= 0; i--) {
			if (follows.get(i).getUserIdx() == userIdx) {
				follows.remove(i);
			}
		}
	}
}
