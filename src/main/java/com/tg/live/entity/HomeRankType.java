/*
 * A read-only rank category: a title, an int type and three photo URLs, photo1 to photo3.
 */
package com.tg.live.entity;

public class HomeRankType {
    private String photo1;
    private String photo2;
    private String photo3;
    private String title;
    private int type;

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
