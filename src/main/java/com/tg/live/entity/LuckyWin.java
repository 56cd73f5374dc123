package com.tg.live.entity;

public class LuckyWin {
    private int fromUserIdx;
    private int giftId;
    private int grandLevel;
    private int level;
    private int toUserIdx;
    private int winCount;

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
}
