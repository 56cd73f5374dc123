/*
 * Event pairing an int action with a boolean value. Both are fixed at construction and read
 * through getters.
 */
package com.tg.live.entity.event;

public class EventLiveAction {
    private int action;
    private boolean value;

    public EventLiveAction(int action, boolean value) {
        this.action = action;
        this.value = value;
    }

    public int getAction() {
        return action;
    }

    public boolean isValue() {
        return value;
    }
}
