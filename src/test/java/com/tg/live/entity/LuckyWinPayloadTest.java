package com.tg.live.entity;

import static org.junit.Assert.assertEquals;

import com.tg.live.entity.socket.PhoneLuckyWin;
import com.tg.live.util.ByteUtils;

import org.junit.Test;

/**
 * A lucky-gift win as the room socket delivers it, read the way RoomManager reads it: the record
 * filled from the payload, then the win shown in the gift channel.
 */
public class LuckyWinPayloadTest {

    private static byte[] payload(int length) {
        byte[] data = new byte[length];
        ByteUtils.writeInt(7001, data, 0);   // from user
        ByteUtils.writeInt(500, data, 4);    // multiple won
        ByteUtils.writeInt(12, data, 8);     // gift index
        ByteUtils.writeInt(3000, data, 12);  // cash
        ByteUtils.writeInt(99, data, 16);    // own cash
        ByteUtils.writeInt(8002, data, 20);  // to user
        ByteUtils.writeString("2026-12-15", data, 24, 20);
        return data;
    }

    @Test
    public void winFromFullPayload() {
        byte[] data = payload(52);
        ByteUtils.writeInt(2, data, 44);
        ByteUtils.writeInt(3, data, 48);
        PhoneLuckyWin record = new PhoneLuckyWin();
        record.fillBuffer(data);

        LuckyWin win = new LuckyWin(record);
        assertEquals(7001, win.getFromUserIdx());
        assertEquals(8002, win.getToUserIdx());
        assertEquals(12, win.getGiftId());
        assertEquals(500, win.getWinCount());
        assertEquals("2026-12-15", record.szWinTime);
        assertEquals(2, record.nplatForm);
    }

    @Test
    public void shortPayloadLeavesPlatformFields() {
        PhoneLuckyWin record = new PhoneLuckyWin();
        record.nplatForm = 5;
        record.fillBuffer(payload(44));
        assertEquals(5, record.nplatForm);
        assertEquals(500, new LuckyWin(record).getWinCount());
    }
}
