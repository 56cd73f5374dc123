/*
 * A read-only holder of one int code, with no setter.
 */
package com.tg.live.entity;

public class HideActivatedFanBean {
    private int code;

    public int getCode() {
        return code;
    }
}
