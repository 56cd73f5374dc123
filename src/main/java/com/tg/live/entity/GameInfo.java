/*
 * Describes one game entry: gameId, name, mode and key, a url, and an apkUrl with a packageName
 * and activity name; every field is private and read through getters only.
 */
package com.tg.live.entity;

public class GameInfo {
    private String activity;
    private String apkUrl;
    private int gameId;
    private String key;
    private int mode;
    private String name;
    private String packageName;
    private String url;

    public String getActivity() {
        return activity;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getGameId() {
        return gameId;
    }

    public String getKey() {
        return key;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
