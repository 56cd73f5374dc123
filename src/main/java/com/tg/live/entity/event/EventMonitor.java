/*
 * Event holding an action, an ip and a port, each with a getter and a setter. ip is null and the
 * ints are 0 until set.
 */
package com.tg.live.entity.event;

public class EventMonitor {
    private int action;
    private String ip;
    private int port;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
