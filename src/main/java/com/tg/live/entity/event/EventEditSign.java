/*
 * Event carrying one sign string, null until setSign is called.
 */
package com.tg.live.entity.event;

public class EventEditSign {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
