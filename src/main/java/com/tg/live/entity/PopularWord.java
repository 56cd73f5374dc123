/*
 * Holds a single read-only content string.
 */
package com.tg.live.entity;

public class PopularWord {
    private String content;

    public String getContent() {
        return content;
    }
}
