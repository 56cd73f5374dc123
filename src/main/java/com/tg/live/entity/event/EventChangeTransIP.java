/*
 * Event pairing an int type with an ip string. Both are fixed at construction and read through
 * getters.
 */
package com.tg.live.entity.event;

public class EventChangeTransIP {
    private int type;
    private String ip;

    public EventChangeTransIP(int type, String ip) {
        this.type = type;
        this.ip = ip;
    }

    public int getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }
}
