/*
 * Generic reply with a typed data payload, a String code and msg, and a success flag read
 * separately from code.
 */
package com.tg.live.entity;

public class ResponseT<T> {
    private String code;
    private T data;
    private String msg;
    private boolean success;

    public T getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
