/*
 * Wraps a single code string, read only through getCode.
 */
package com.tg.live.entity;

public class ChatShare {
    private String code;

    public String getCode() {
        return code;
    }
}
