package com.tg.live.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for one HTTP reply: the value goes to onSuccess; a failure is logged and otherwise
 * dropped. Callers override onSuccess, or onNext/onError when they need more.
 */
public class ResultCallback<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable e) {
        android.util.Log.w("ResultCallback", e);
    }

    @Override
    public void onComplete() {
    }
}
