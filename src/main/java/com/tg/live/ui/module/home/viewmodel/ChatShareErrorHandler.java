package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.Logger;

/** A failed request for the chat-card share check: logged, the page keeps what it shows. */
final class ChatShareErrorHandler implements ErrorConsumer {
    static final ChatShareErrorHandler INSTANCE = new ChatShareErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.warn("AnchorDetails", String.valueOf(throwable.getMessage()));
    }
}
