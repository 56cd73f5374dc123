/*
 * Collects a source string, an appId, a password and a userIdx through setters only, one value per
 * call.
 */
package com.tg.live.entity;

public class GameIntent {
    private String source;
    private int appId;
    private String password;
    private int userIdx;

    public void setSource(String source) {
        this.source = source;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
