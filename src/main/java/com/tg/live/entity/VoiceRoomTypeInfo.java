/*
 * Holds a voice room's type: the master idx, whether it is a personal room or a small circle, and
 * its channel id.
 */
package com.tg.live.entity;

public class VoiceRoomTypeInfo {
    /**
     * personalRoom and smallCircle have getters only, so outside code can read them but not change
     * them.
     */
    private int masterIdx;
    private boolean personalRoom;
    private boolean smallCircle;
    private int channelId;

    public int getMasterIdx() {
        return masterIdx;
    }

    public boolean isPersonalRoom() {
        return personalRoom;
    }

    public boolean isSmallCircle() {
        return smallCircle;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setMasterIdx(int masterIdx) {
        this.masterIdx = masterIdx;
    }
}
