package com.tg.live.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps room enters from repeating: the first enter of a user for an anchor (and the first
 * welcome effect) passes, later ones are filtered.
 */
public class EnterRoomChecker {
    private static final EnterRoomChecker INSTANCE = new EnterRoomChecker();

    private final Set<Long> enters = new HashSet<>();
    private final Set<Long> welcomes = new HashSet<>();

    public static EnterRoomChecker getInstance() {
        return INSTANCE;
    }

    static long pair(int userIdx, int anchorIdx) {
        return ((long) userIdx << 32) | (anchorIdx & 0xFFFFFFFFL);
    }

    /** True when this user's enter for this anchor was seen before. */
    public synchronized boolean isEnterFiltered(int userIdx, int anchorIdx) {
        return !enters.add(pair(userIdx, anchorIdx));
    }

    /** True when this user's welcome effect for this anchor was shown before. */
    public synchronized boolean isWelcomeShown(int userIdx, int anchorIdx) {
        return !welcomes.add(pair(userIdx, anchorIdx));
    }
}
