package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.entity.MobileRoom;

/**
 * The room the barrages and room messages belong to: its kind (1 video room, 2 voice room,
 * 0 none), its id and the anchor being watched (in a voice room, the master).
 */
public class BarrageManager {
    private static final BarrageManager INSTANCE = new BarrageManager();

    private int mode;
    private int roomId;
    private int anchorIdx;
    private MobileRoom mobileRoom;

    public static BarrageManager getInstance() {
        return INSTANCE;
    }

    public void bindRoom(int mode, MobileRoom room) {
        this.mode = mode;
        mobileRoom = room;
        anchorIdx = room.getWatchAnchorId();
    }

    public void switchWatchAnchor(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    /** A voice room names its master, the anchor of the room. */
    public void updateMasterIdx(int masterIdx) {
        mode = 2;
        anchorIdx = masterIdx;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getMode() {
        return mode;
    }

    /** Whether the signed-in user is the anchor of the room. */
    public boolean isAnchor() {
        return anchorIdx != 0 && anchorIdx == AppHolder.getInstance().getUserIdx();
    }

    /** Leaving the room: nothing is bound any more. */
    public void clear() {
        mode = 0;
        roomId = 0;
        anchorIdx = 0;
        mobileRoom = null;
    }
}
