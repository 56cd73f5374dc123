package com.tg.live.manager;

import com.tg.live.util.UpdateLiveData;

/**
 * The room status the server sends (message 310019), observed by the room screens.
 */
public class RoomStatusManager {

    private static final RoomStatusManager instance = new RoomStatusManager();

    private final UpdateLiveData<Integer> statusData = new UpdateLiveData<>();

    private RoomStatusManager() {
    }

    public static RoomStatusManager getInstance() {
        return instance;
    }

    public UpdateLiveData<Integer> getStatusData() {
        return statusData;
    }
}
