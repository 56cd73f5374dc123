package com.tg.live.listener;

import com.tg.live.entity.Gift;

/**
 * Told when the user confirms InterceptGiftTipDF for a gift.
 */
public interface InterceptGiftListener {
    void onConfirm(Gift gift);
}
