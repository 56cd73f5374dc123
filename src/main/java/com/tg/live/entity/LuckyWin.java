/*
 * A lucky-gift win: the constructor takes the ids, the gift and the multiple from a PhoneLuckyWin
 * message, and the setters then add the names, head photo and levels. clone makes a shallow copy
 * of every field.
 */
package com.tg.live.entity;

import com.tg.live.entity.socket.PhoneLuckyWin;

public class LuckyWin implements Cloneable {
    private int fromUserIdx;
    private int giftId;
    private int grandLevel;
    private int level;
    private int toUserIdx;
    private int winCount;
    private String fromUserHead;
    private String fromUserName;
    private String toUserName;

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public int getLevel() {
        return level;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public int getWinCount() {
        return winCount;
    }

    /**
     * A lucky-gift win in a video room: the multiple won is the win count.
     */
    public LuckyWin(PhoneLuckyWin win) {
        // Names, head photo and levels are not in the message, so they stay null or 0 until their
        // setters run.
        fromUserIdx = win.fromUserIdx;
        toUserIdx = win.toUserIdx;
        giftId = win.index;
        // The message's index becomes the gift id, and its multi becomes the win count, so a multi
        // of 10 gives a win count of 10.
        winCount = win.multi;
    }

    public void setFromUserHead(String fromUserHead) {
        this.fromUserHead = fromUserHead;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    @Override
    public LuckyWin clone() throws CloneNotSupportedException {
        // Object.clone copies every field, and it does not throw here because the class implements
        // Cloneable. Only String fields are shared, and since Strings are immutable the copy and
        // the original cannot change each other through them.
        return (LuckyWin) super.clone();
    }
}
