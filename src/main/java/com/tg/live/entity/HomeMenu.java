/*
 * A read-only home menu entry: an image URL, a name, a part number and the sub-menus in zdata,
 * which stays null until filled from outside.
 */
package com.tg.live.entity;

import java.util.List;

public class HomeMenu {
    private String imgurl;
    private String name;
    private int part;
    private List<SubHomeMenu> zdata;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public int getPart() {
        return part;
    }

    public List<SubHomeMenu> getZdata() {
        return zdata;
    }
}
