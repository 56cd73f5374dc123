/*
 * A read-only menu item: an int image reference, a name and an int state.
 */
package com.tg.live.entity;

public class MeItem {
    private int img;
    private String name;
    private int state;

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
