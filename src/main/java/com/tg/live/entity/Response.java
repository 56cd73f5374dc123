/*
 * Read-only reply made of three Strings, code, msg and data, so the payload is held as text.
 */
package com.tg.live.entity;

public class Response {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
