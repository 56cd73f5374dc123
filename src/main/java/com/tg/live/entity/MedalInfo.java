/*
 * A read-only medal: an int id, an image URL and a name.
 */
package com.tg.live.entity;

public class MedalInfo {
    private int id;
    private String imgurl;
    private String name;

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }
}
