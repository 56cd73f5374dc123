package com.tg.live.base;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {


    /**
     * 所有的订阅
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * 添加订阅
     *
     * @param disposables rx订阅
     */
    protected final boolean addSubscriptions(Disposable... disposables) {
        // Returns the result of subscriptions.addAll unchanged, so callers can check it after adding.
        return subscriptions.addAll(disposables);
    }

    /**
     * 解除所有的订阅
     */
    protected final void clearSubscriptions() {
        subscriptions.clear();
    }

    /**
     * 在绑定的实体销毁时销毁所有的订阅
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after super.onCleared; subclasses overriding onCleared must call super, or
        // subscriptions added here are not cleared.
        clearSubscriptions();
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
