package com.tg.live.entity;

import com.tg.live.entity.socket.MobileMicDown;

import java.io.Serializable;

/**
 * Which anchor left the mic, from the mic-down record when there is one.
 */
public class LeaveInfo implements Serializable {
    private int anchorId;

    public LeaveInfo(int anchorId) {
        this.anchorId = anchorId;
    }

    public LeaveInfo(MobileMicDown micDown) {
        this.anchorId = micDown.userIdx;
    }

    public int getAnchorId() {
        return anchorId;
    }
}
