/*
 * Carries a single fan count, readable through its getter only.
 */
package com.tg.live.entity;

public class UserOtherMB {
    private int fansNum;

    public int getFansNum() {
        return fansNum;
    }
}
