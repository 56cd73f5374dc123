// Stand-in for RxLife, which no registry serves: passes events on and disposes the upstream when the lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Keeps the upstream Disposable as its own value; once it is DISPOSED, later events are dropped.
 * It registers with the lifecycle on the main thread, and if already DESTROYED it disposes without
 * calling downstream's onSubscribe.
 */
final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, LifecycleEventObserver {
    private final Observer<? super T> downstream;
    private final Lifecycle lifecycle;

    LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
        this.downstream = downstream;
        this.lifecycle = lifecycle;
    }

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!DisposableHelper.setOnce(this, d)) return;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            dispose();
            return;
        }
        onMain(() -> {
            if (!isDisposed()) lifecycle.addObserver(this);
        });
        downstream.onSubscribe(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose();
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) return;
        lazySet(DisposableHelper.DISPOSED);
        removeObserver();
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (isDisposed()) return;
        lazySet(DisposableHelper.DISPOSED);
        removeObserver();
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        removeObserver();
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    private void removeObserver() {
        onMain(() -> lifecycle.removeObserver(this));
    }
}
