/*
 * Holds remainminute as a long, readable only through its getter.
 */
package com.tg.live.entity.phone;

public class RemainTime {
    private long remainminute;

    public long getRemainminute() {
        return remainminute;
    }
}
