package com.tg.live.entity;

public class MyCompanyList {
    private String data;
    private int myrankid;

    public String getData() {
        return data;
    }

    public int getMyrankid() {
        return myrankid;
    }
}
