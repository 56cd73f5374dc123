/*
 * Reads three ints from a byte record with ByteUtils.readInt at offsets 0, 4 and 8, then exposes
 * them read-only with no setters.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class VoiceRoomAdmin {
    private int fromIdx;
    private int toIdx;
    private int lead;

    public VoiceRoomAdmin(byte[] data) {
        fromIdx = ByteUtils.readInt(data, 0);
        toIdx = ByteUtils.readInt(data, 4);
        lead = ByteUtils.readInt(data, 8);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getLead() {
        return lead;
    }
}
