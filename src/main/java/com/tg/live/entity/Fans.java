/*
 * Holds one user's idx, screen name and photo, each with a getter and setter, so an entry can be
 * built field by field.
 */
package com.tg.live.entity;

public class Fans {     private String screenName;
    private String myPhoto;
   private int idx;


    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setMyPhoto(String myPhoto) {
        this.myPhoto = myPhoto;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getIdx() {
        return idx;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getMyPhoto() {
        return myPhoto;
    }
}
