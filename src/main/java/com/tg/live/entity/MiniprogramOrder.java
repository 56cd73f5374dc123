/*
 * Read-only mini program launch data: an app id, an int mini program type, a path and a user name.
 */
package com.tg.live.entity;

public class MiniprogramOrder {
    private String appId;
    private int miniprogramtype;
    private String path;
    private String userName;

    public String getAppId() {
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
