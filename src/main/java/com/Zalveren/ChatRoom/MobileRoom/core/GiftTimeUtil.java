package com.Zalveren.ChatRoom.MobileRoom.core;

import com.tg.live.entity.Gift;

/** How long a gift's banner stays: 3000 ms for more than 99 at once, else 1500 ms. */
public class GiftTimeUtil {

    public static long getShowTime(Gift gift) {
        return gift != null && gift.getCount() > 99 ? 3000 : 1500;
    }
}
