/*
 * Wraps one content string, read through getContent with no setter.
 */
package com.tg.live.entity;

public class FasterMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
