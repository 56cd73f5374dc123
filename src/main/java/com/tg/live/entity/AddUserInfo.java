/*
 * Holds a user name and password, each readable and writable, plus a creation time set as a long.
 */
package com.tg.live.entity;

public class AddUserInfo {
    private String pwd;
    private String user;
    private long createTime;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
