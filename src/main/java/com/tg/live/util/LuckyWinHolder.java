/*
 * Keeps one app-wide observable list of LuckyWin entries, newest first, together with a flag that
 * says whether the list is empty. addWin creates the list on first use, inserts at the front and
 * sets the same list again so observers hear about it; clearWins empties the list in place and
 * raises the empty flag.
 */
package com.tg.live.util;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.entity.LuckyWin;

import java.util.ArrayList;
import java.util.List;

public class LuckyWinHolder {

    private MutableLiveData<List<LuckyWin>> winList;

    private MutableLiveData<Boolean> emptyState;

    private LuckyWinHolder() {
        winList = new MutableLiveData<>();
        emptyState = new MutableLiveData<>(true);
    }

    private static LuckyWinHolder instance;

    public static LuckyWinHolder getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerHelper.class) {
                if (instance == null) {
                    instance = new LuckyWinHolder();
                }
            }
        }
        return instance;
    }

    /**
     * LiveData's setValue must run on the main thread, so callers must add from it; setting the
     * same mutated instance again is what notifies list observers.
     */
    public synchronized void addWin(LuckyWin win) {
        if (winList.getValue() == null) {
            winList.setValue(new ArrayList<>());
        }
        winList.getValue().add(0, win);
        winList.setValue(winList.getValue());
        if (emptyState.getValue()) emptyState.setValue(false);
    }

    /**
     * The list is cleared in place without setValue, so only emptyState observers are notified
     * here.
     */
    public void clearWins() {
        if (winList.getValue() != null) {
            winList.getValue().clear();
        }
        emptyState.setValue(true);
    }

    public MutableLiveData<List<LuckyWin>> getWinList() {
        return winList;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

}
