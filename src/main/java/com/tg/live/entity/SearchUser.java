/*
 * Read-only: an int useridx with nickname and headimg strings, none of them assigned inside the
 * class.
 */
package com.tg.live.entity;

/** A user found by a search. */
public class SearchUser {
    private int useridx;
    private String nickname;
    private String headimg;

    public int getUseridx() {
        return useridx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
