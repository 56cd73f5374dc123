/*
 * A gift id paired with an int show value; both can be read and set, and nothing else is done with
 * them here.
 */
package com.tg.live.entity;

public class InterceptGift {
    private int giftId;
    private int show;

    public int getGiftId() {
        return giftId;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
