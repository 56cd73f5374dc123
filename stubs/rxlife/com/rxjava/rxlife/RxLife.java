// Stand-in for RxLife, which no registry serves: over RxJava, ends a subscription when its LifecycleOwner is destroyed (asOnMain also delivers on the main thread).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner, false);
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, true);
    }

    /** Delivers on the main thread and completes the stream when the owner is destroyed. */
    public static <T> ObservableTransformer<T, T> composeOnMain(LifecycleOwner owner) {
        final Lifecycle lifecycle = owner.getLifecycle();
        final Observable<Object> destroyed = Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(event);
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> LifeObserver.onMain(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }
}
