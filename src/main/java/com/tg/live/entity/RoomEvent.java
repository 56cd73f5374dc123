/*
 * Read-only room event entry: a name, an icon and an address string.
 */
package com.tg.live.entity;

public class RoomEvent {
    private String address;
    private String icon;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
