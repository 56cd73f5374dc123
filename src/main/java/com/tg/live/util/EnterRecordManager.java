package com.tg.live.util;

import java.util.HashSet;
import java.util.Set;

/** The enters a room screen has announced: each user once per anchor. */
public class EnterRecordManager {
    private static final EnterRecordManager INSTANCE = new EnterRecordManager();

    private final Set<Long> announced = new HashSet<>();

    public static EnterRecordManager getInstance() {
        return INSTANCE;
    }

    /** True when this user's enter for this anchor was announced before. */
    public synchronized boolean isDuplicateEnter(int userIdx, int anchorIdx) {
        return !announced.add(EnterRoomChecker.pair(userIdx, anchorIdx));
    }
}
