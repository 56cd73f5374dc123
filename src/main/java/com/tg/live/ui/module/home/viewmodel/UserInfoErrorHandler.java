package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.Logger;

/** A failed request for the anchor's user card: logged, the page keeps what it shows. */
final class UserInfoErrorHandler implements ErrorConsumer {
    static final UserInfoErrorHandler INSTANCE = new UserInfoErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.warn("AnchorDetails", String.valueOf(throwable.getMessage()));
    }
}
