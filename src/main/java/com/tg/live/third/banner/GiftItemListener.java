package com.tg.live.third.banner;

import com.tg.live.entity.Gift;

/** The gift grid's callbacks: a click on its banner page, and a tap on a gift already selected. */
public interface GiftItemListener {
    void onItemClick(int position, int index);

    /** Returns true when the gift was taken out of the selection, so its cell is reset. */
    boolean removeSelectedGift(Gift gift);
}
