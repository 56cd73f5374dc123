/*
 * Event holding isSuc, an int, and a tip string, both read-only through getters.
 */
package com.tg.live.entity.event;

public class EventAccountDestroy {
    private int isSuc;
    private String tip;

    public int getIsSuc() {
        return isSuc;
    }

    public String getTip() {
        return tip;
    }
}
