/*
 * Holds two coin counts for data binding; each setter stores its value and then notifies the bound
 * property, so views reading the getter refresh.
 */
package com.tg.live.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ExChangeBaby extends BaseObservable {

    /**
     * Writing these public fields directly skips that notification.
     */
    public long myCoins;
    public long surplusCoins;

    @Bindable
    public long getMyCoins() {
        return myCoins;
    }

    @Bindable
    public long getSurplusCoins() {
        return surplusCoins;
    }

    public void setMyCoins(long myCoins) {
        this.myCoins = myCoins;
        // generated data binding id of myCoins
        notifyPropertyChanged(16);
    }

    public void setSurplusCoins(long surplusCoins) {
        this.surplusCoins = surplusCoins;
        // generated data binding id of surplusCoins
        notifyPropertyChanged(7);
    }
}
