package com.tg.live.entity;

public class TeamFightResultData {

    public static class WinteaminfoBean {
    }
}
