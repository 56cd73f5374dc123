package com.tg.live.entity;

public class WxOrder {
    private int appId;
    private boolean code;
    private int originalId;
    private String prepayId;

    public int getAppId() {
        return appId;
    }

    public boolean getCode() {
        return code;
    }

    public int getOriginalId() {
        return originalId;
    }

    public String getPrepayId() {
        return prepayId;
    }
}
