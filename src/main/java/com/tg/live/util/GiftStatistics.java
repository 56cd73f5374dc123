package com.tg.live.util;

import com.tg.live.entity.Gift;

/**
 * The count chosen for a gift in the gift panel: one on selection, one more for each repeated tap
 * on the selected gift.
 */
public class GiftStatistics {

    public static void onRepeatClick(Gift gift) {
        gift.setClickCount(gift.getClickCount() + 1);
    }

    public static void updateCount(Gift gift) {
        gift.setCount(gift.getClickCount() + 1);
    }
}
