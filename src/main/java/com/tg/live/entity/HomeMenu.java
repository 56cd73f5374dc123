package com.tg.live.entity;

public class HomeMenu {
    private String imgurl;
    private String name;
    private int part;
    private String zdata;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public int getPart() {
        return part;
    }

    public String getZdata() {
        return zdata;
    }
}
