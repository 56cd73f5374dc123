package com.tg.live.listener;

import com.tg.live.entity.Gift;

/** Told when a gift or prop of the user's is picked to be sent in the room. */
public interface PropertyListener {
    void sendGift(Gift gift);
}
