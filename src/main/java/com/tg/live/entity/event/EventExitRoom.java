/*
 * Event with two flags: close has a getter and a setter, while chatClose has only a getter and
 * keeps its default of false.
 */
package com.tg.live.entity.event;

public class EventExitRoom {
    private boolean chatClose;
    private boolean close;

    public boolean isChatClose() {
        return chatClose;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
