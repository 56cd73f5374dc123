package com.tg.live.entity;

public class ForgetUserInfo {
    private boolean fromSecondSetting;
    private int userid;
    private int useridx;

    public boolean getFromSecondSetting() {
        return fromSecondSetting;
    }

    public int getUserid() {
        return userid;
    }

    public int getUseridx() {
        return useridx;
    }
}
