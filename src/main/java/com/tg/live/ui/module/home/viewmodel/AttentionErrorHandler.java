package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.Logger;

/** A failed request for a follow or unfollow: logged, the page keeps what it shows. */
final class AttentionErrorHandler implements ErrorConsumer {
    static final AttentionErrorHandler INSTANCE = new AttentionErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.warn("AnchorDetails", String.valueOf(throwable.getMessage()));
    }
}
