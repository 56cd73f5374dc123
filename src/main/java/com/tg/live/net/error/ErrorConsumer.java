package com.tg.live.net.error;

import io.reactivex.functions.Consumer;

/** The error handler of a request's subscription. */
public interface ErrorConsumer extends Consumer<Throwable> {
}
