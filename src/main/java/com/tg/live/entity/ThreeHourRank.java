package com.tg.live.entity;

public class ThreeHourRank {
    private String intimacy;
    private int isVisible;
    private int rank;

    public String getIntimacy() {
        return intimacy;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getRank() {
        return rank;
    }
}
