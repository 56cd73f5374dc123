/*
 * A reward notice that ChatMessageManager stores: its title and content fill the list row.
 * timeRubs becomes the row's time, and a value of 0 is replaced by the current time.
 */
package com.tg.live.im.entity;

public class RewardNotice {
    private String content;
    private String jumpUrl;
    private String time;
    private long timeRubs;
    private String title;

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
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

    public void setTimeRubs(long timeRubs) {
        this.timeRubs = timeRubs;
    }
}
