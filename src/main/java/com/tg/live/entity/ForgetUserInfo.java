package com.tg.live.entity;

import java.io.Serializable;

public class ForgetUserInfo implements Serializable {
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
