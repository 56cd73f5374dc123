/*
 * Pairs a content string with an int type, each with a getter and a setter.
 */
package com.tg.live.entity;

public class GameLucky {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
