package com.tg.live.base;

import com.tg.live.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Takes each result of a request in onResult; a failure is only logged. */
public abstract class ResultCallback<T> implements Observer<T> {
    private static final String TAG = "ResultCallback";

    public abstract void onResult(T result);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
