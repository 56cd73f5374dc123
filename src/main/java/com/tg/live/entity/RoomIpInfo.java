package com.tg.live.entity;

/**
 * A room server address, parsed from an "ip:port" item.
 */
public class RoomIpInfo {
    private String ip;
    private int port;

    public RoomIpInfo(String item) {
        String[] parts = item.split(":");
        ip = parts[0];
        port = Integer.parseInt(parts[1]);
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
