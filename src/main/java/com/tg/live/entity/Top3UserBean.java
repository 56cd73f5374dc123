/*
 * A top-three slot: position, user idx and photo string, all read-only.
 */
package com.tg.live.entity;

public class Top3UserBean {
    private int pos;
    private int useridx;
    private String userphoto;

    public int getPos() {
        return pos;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
