/*
 * Plain holder of four public int values, with no logic.
 */
package com.tg.live.entity;

public class StoreCoinInitInfo {
    public int useridx;
    public int coin;
    public int showlevel;
    public int remaintm;
}
