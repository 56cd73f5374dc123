package com.tg.live.entity;

public class RoomStickerInfo {
    private int anchoridx;
    private String papercontent;
    private int paperid;
    private int usestate;
    private int x;
    private int y;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getPapercontent() {
        return papercontent;
    }

    public int getPaperid() {
        return paperid;
    }

    public int getUsestate() {
        return usestate;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
