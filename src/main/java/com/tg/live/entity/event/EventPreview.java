/*
 * Event carrying one preview flag, set through setPreview.
 */
package com.tg.live.entity.event;

public class EventPreview {
    private boolean preview;

    public void setPreview(boolean preview) {
        this.preview = preview;
    }
}
