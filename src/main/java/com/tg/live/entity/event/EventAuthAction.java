/*
 * Event holding one action string, readable only through its getter.
 */
package com.tg.live.entity.event;

public class EventAuthAction {
    private String action;

    public String getAction() {
        return action;
    }
}
