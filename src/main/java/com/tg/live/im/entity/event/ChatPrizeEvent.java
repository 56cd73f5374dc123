/*
 * An event that wraps one LuckyWin, handed in through the constructor and returned as is.
 */
package com.tg.live.im.entity.event;

import com.tg.live.entity.LuckyWin;

public class ChatPrizeEvent {
    private LuckyWin luckyWin;

    public ChatPrizeEvent(LuckyWin luckyWin) {
        this.luckyWin = luckyWin;
    }

    public LuckyWin getLuckyWin() {
        return luckyWin;
    }
}
