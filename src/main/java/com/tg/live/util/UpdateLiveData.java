package com.tg.live.util;

import androidx.lifecycle.MutableLiveData;

/**
 * A value the socket thread updates and the screens observe: update() posts it to the main thread.
 */
public class UpdateLiveData<T> extends MutableLiveData<T> {

    public void update(T value) {
        postValue(value);
    }
}
