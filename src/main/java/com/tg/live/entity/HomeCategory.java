package com.tg.live.entity;

/**
 * A tab of the home list: its part id, title and icon.
 */
public class HomeCategory {
    private int type;
    private String title;
    private String icon;

    public HomeCategory(int type, String title, String icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
