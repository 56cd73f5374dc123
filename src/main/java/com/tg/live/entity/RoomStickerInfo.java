/*
 * Sticker entry for a room: the anchor, a paperid, papercontent text, a usestate and four floats
 * named x, y, w and h, all settable.
 */
package com.tg.live.entity;

public class RoomStickerInfo {
    private int anchoridx;
    private String papercontent;
    private int paperid;
    private int usestate;
    /**
     * x and y can be read back through getters, while w and h only have setters.
     */
    private float x;
    private float y;
    private float w;
    private float h;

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

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Each setter stores its argument directly with no range check, so negative or out-of-range
     * ids and floats are kept as given.
     */
    public void setPaperid(int paperid) {
        this.paperid = paperid;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public void setUsestate(int usestate) {
        this.usestate = usestate;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setW(float w) {
        this.w = w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setPapercontent(String papercontent) {
        this.papercontent = papercontent;
    }
}
