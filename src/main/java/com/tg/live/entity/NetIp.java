/*
 * Read-only pair of an ip string and its addr string.
 */
package com.tg.live.entity;

public class NetIp {
    private String addr;
    private String ip;

    public String getAddr() {
        return addr;
    }

    public String getIp() {
        return ip;
    }
}
