package com.tg.live.entity;

public class Response {
    private String code;
    private boolean msg;

    public String getCode() {
        return code;
    }

    public boolean getMsg() {
        return msg;
    }
}
