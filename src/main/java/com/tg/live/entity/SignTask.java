package com.tg.live.entity;

public class SignTask {
    private String day;
    private String list;
    private String sState;
    private int success;

    public String getDay() {
        return day;
    }

    public String getList() {
        return list;
    }

    public String getsState() {
        return sState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
