/*
 * Holds a userid string, a numeric useridx and a fromSecondSetting flag, and is Serializable so
 * the whole object can be passed as one value.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class ForgetUserInfo implements Serializable {
    private boolean fromSecondSetting;
    private String userid;
    private int useridx;

    public boolean getFromSecondSetting() {
        return fromSecondSetting;
    }

    public String getUserid() {
        return userid;
    }

    public int getUseridx() {
        return useridx;
    }
}
