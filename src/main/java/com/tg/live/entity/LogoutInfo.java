package com.tg.live.entity;

public class LogoutInfo {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
