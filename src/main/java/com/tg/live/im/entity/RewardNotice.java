package com.tg.live.im.entity;

public class RewardNotice {
    private String content;
    private String jumpUrl;
    private String time;
    private String timeRubs;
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

    public String getTimeRubs() {
        return timeRubs;
    }

    public String getTitle() {
        return title;
    }
}
