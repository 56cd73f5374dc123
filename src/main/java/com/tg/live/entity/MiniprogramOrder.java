package com.tg.live.entity;

public class MiniprogramOrder {
    private int appId;
    private int miniprogramtype;
    private String path;
    private String userName;

    public int getAppId() {
        return appId;
    }

    public int getMiniprogramtype() {
        return miniprogramtype;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
