/*
 * Read-only notification holding title, content, custom_content and userIdx, all Strings,
 * including the user idx.
 */
package com.tg.live.entity;

public class NotifyData2 {
    private String content;
    private String custom_content;
    private String title;
    private String userIdx;

    public String getContent() {
        return content;
    }

    public String getCustom_content() {
        return custom_content;
    }

    public String getTitle() {
        return title;
    }

    public String getUserIdx() {
        return userIdx;
    }
}
