package com.tg.live.entity;

public class LuckyWin {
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

    // TODO CTOR(PhoneLuckyWin)   <- LuckyWin luckyWin = new LuckyWin(phoneLuckyWin); || LuckyWin win = new LuckyWin(luckyWin);
    // TODO CTOR(VoiceLuck)   <- LuckyWin luckyWin = new LuckyWin(luck);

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
}
