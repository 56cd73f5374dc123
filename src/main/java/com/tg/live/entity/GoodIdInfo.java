package com.tg.live.entity;

/** The user's pretty number (JSON): whether it is kept (iskeep), the amount still needed and the days left. */
public class GoodIdInfo {
    public int iskeep;
    public int needamount;
    public int dayoff;
}
