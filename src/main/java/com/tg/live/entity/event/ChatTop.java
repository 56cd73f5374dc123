/*
 * Event carrying a height, fixed at construction and read through getHeight.
 */
package com.tg.live.entity.event;

public class ChatTop {
    private int height;

    public ChatTop(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
