package com.tg.live.entity;

public class PhoneBindResponse {
    private boolean msg;
    private boolean success;

    public boolean getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
