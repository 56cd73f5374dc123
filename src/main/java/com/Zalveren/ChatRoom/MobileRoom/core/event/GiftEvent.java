package com.Zalveren.ChatRoom.MobileRoom.core.event;

import com.tg.live.entity.Gift;

/** A gift to show again in the room's gift banner (code 20009). */
public class GiftEvent {
    private final int code;
    private final Gift gift;

    public GiftEvent(int code, Gift gift) {
        this.code = code;
        this.gift = gift;
    }

    public int getCode() {
        return code;
    }

    public Gift getGift() {
        return gift;
    }
}
