package com.tg.live.util;

import com.tg.live.entity.Gift;

/**
 * Counts the taps on a gift in the panel: the first tap selects it (count 1), each tap on it
 * while selected adds one to the count sent.
 */
public class GiftStatistics {

    public static void onRepeatClick(Gift gift) {
        gift.setClickCount(gift.getClickCount() + 1);
    }

    public static void updateCount(Gift gift) {
        gift.setCount(gift.getClickCount() + 1);
    }
}
