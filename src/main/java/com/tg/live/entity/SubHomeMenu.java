package com.tg.live.entity;

public class SubHomeMenu {
    private String iconurl;
    private String name;
    private int part;

    public String getIconurl() {
        return iconurl;
    }

    public String getName() {
        return name;
    }

    public int getPart() {
        return part;
    }
}
