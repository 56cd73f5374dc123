package com.tg.live.entity;

public class ForgetUserInfo {
    private String fromSecondSetting;
    private int userid;
    private int useridx;

    public String getFromSecondSetting() {
        return fromSecondSetting;
    }

    public int getUserid() {
        return userid;
    }

    public int getUseridx() {
        return useridx;
    }
}
