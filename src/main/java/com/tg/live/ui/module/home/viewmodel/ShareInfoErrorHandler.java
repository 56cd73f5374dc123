package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.Logger;

/** A failed request for the anchor's share info: logged, the page keeps what it shows. */
final class ShareInfoErrorHandler implements ErrorConsumer {
    static final ShareInfoErrorHandler INSTANCE = new ShareInfoErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.warn("AnchorDetails", String.valueOf(throwable.getMessage()));
    }
}
