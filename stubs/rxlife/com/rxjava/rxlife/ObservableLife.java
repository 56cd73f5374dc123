// Stand-in for RxLife, which no registry serves: an Observable whose subscriptions end when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Every subscribe wraps the observer in a LifeObserver bound to the owner's lifecycle, observing
 * on the main thread first when onMain is set.
 */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.onMain = onMain;
    }

    public void subscribe(Observer<? super T> observer) {
        Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        source.subscribe(new LifeObserver<T>(observer, owner.getLifecycle()));
    }

    public Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscribe(observer);
        return observer;
    }
}
