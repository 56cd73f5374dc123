/*
 * A read-only user entry in a list: an image URL, a name, an int online state and the user idx.
 */
package com.tg.live.entity;

public class ListBean {
    private String imgurl;
    private String myname;
    private int onlinestate;
    private int useridx;

    public String getImgurl() {
        return imgurl;
    }

    public String getMyname() {
        return myname;
    }

    public int getOnlinestate() {
        return onlinestate;
    }

    public int getUseridx() {
        return useridx;
    }
}
