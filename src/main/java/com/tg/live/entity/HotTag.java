package com.tg.live.entity;

public class HotTag {
    /** The comment's text, shown as a danmu line. */
    private String content;

    public String getContent() {
        return content;
    }
}
