package com.tg.live.entity;

public class VoiceRoomTypeInfo {
    private int masterIdx;
    private boolean personalRoom;
    private boolean smallCircle;

    public int getMasterIdx() {
        return masterIdx;
    }

    public boolean isPersonalRoom() {
        return personalRoom;
    }

    public boolean isSmallCircle() {
        return smallCircle;
    }
}
