/*
 * A feedback reply's text and time string, stored as JSON by ChatMessageManager.
 */
package com.tg.live.im.entity;

public class ReplyMessage {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
