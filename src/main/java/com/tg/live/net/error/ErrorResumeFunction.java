package com.tg.live.net.error;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Ends a failed request quietly, so the other requests merged with it still deliver their
 * replies.
 */
public class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.empty();
    }
}
