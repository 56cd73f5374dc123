package com.tg.live.third.banner;

import com.tg.live.entity.Gift;

/** Clicks in a paged grid: an item's page and position, and a tap on a gift already selected. */
public interface GiftItemListener {
    void onItemClick(int index, int position);

    /** Returns true when the gift was taken out of the selection, so its cell resets. */
    boolean onSelectedGiftClick(Gift gift);
}
