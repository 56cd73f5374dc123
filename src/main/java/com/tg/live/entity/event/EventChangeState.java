/*
 * Event carrying one background flag, false until setBackground is called.
 */
package com.tg.live.entity.event;

public class EventChangeState {
    private boolean background;

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }
}
