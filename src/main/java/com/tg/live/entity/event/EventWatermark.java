/*
 * Event carrying one show flag, false until setShow is called.
 */
package com.tg.live.entity.event;

public class EventWatermark {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
