/*
 * Event about a red packet: a current room id, a from idx, an index and a redPacket flag.
 */
package com.tg.live.entity.event;

import java.io.Serializable;

/**
 * Serializable, so the whole event can pass through Java serialization. All four fields are
 * primitives, so nothing else needs to be serializable.
 */
public class EventRedPacket implements Serializable {
    private int curRoomId;
    private int fromIdx;
    private int index;
    private boolean redPacket;

    public int getCurRoomId() {
        return curRoomId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public void setCurRoomId(int curRoomId) {
        this.curRoomId = curRoomId;
    }
}
