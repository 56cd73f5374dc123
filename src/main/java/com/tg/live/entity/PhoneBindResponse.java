/*
 * Read-only result of a phone bind: a success flag and its message text.
 */
package com.tg.live.entity;

public class PhoneBindResponse {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
