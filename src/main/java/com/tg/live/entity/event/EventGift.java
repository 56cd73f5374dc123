/*
 * Event holding one action string, readable only through getAction.
 */
package com.tg.live.entity.event;

public class EventGift {
    private String action;

    public String getAction() {
        return action;
    }
}
