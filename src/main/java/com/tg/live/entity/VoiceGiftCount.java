/*
 * A user idx paired with a gift count, both read-only.
 */
package com.tg.live.entity;

public class VoiceGiftCount {
    private int giftCount;
    private int useridx;

    public int getGiftCount() {
        return giftCount;
    }

    public int getUseridx() {
        return useridx;
    }
}
