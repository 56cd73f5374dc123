/*
 * Plain holder of one team battle result, with public fields and no logic.
 */
package com.tg.live.entity;

public class TeamResultInfo {
    public int id;
    public int winteamno;
    public String battletime;
    public int battleval;
}
