package com.tg.live.ui.fragment;

import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.Logger;

/** A failed call rating: logged; the dialog closes all the same. */
final class CallOverErrorHandler implements ErrorConsumer {
    static final CallOverErrorHandler INSTANCE = new CallOverErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.warn("CallOver", String.valueOf(throwable.getMessage()));
    }
}
