/*
 * Event carrying one checked flag, set through setChecked.
 */
package com.tg.live.entity.event;

public class EventCallQuiet {
    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
