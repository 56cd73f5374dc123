/*
 * Read-only guest credentials: a user idx and its password.
 */
package com.tg.live.entity;

public class GuestInfo {
    private int idx;
    private String pwd;

    public int getIdx() {
        return idx;
    }

    public String getPwd() {
        return pwd;
    }
}
