/*
 * A system notice as Gson parses it. ChatMessageManager stores it as JSON, shows its title and
 * content on the list row and orders it by timeRubs.
 */
package com.tg.live.im.entity;

import com.google.gson.annotations.SerializedName;

public class SystemNotice implements Cloneable {
    private String content;
    private int jumpType;
    private String jumpUrl;
    private long login;
    private String photo;
    private int roomid;
    private int serverId;
    private int success;
    private String systemName;
    private String time;
    /**
     * Used as the stored row time when above 0; otherwise ChatMessageManager stamps the current
     * time.
     */
    private long timeRubs;
    private String title;
    /**
     * Gson reads this field from the JSON key "Type" with a capital T, not from "type".
     */
    @SerializedName("Type")
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLogin() {
        return login;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerId() {
        return serverId;
    }

    public int getSuccess() {
        return success;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getTime() {
        return time;
    }

    public long getTimeRubs() {
        return timeRubs;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTimeRubs(long timeRubs) {
        this.timeRubs = timeRubs;
    }

    /**
     * Object.clone makes a shallow copy. Every field is a primitive or a String, so the copy
     * shares nothing that can change, and setContent or setTimeRubs on it leaves the original as
     * it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
