/*
 * One sticker: an int id, which StickerDataManager matches on in its lookups, and two picture
 * strings, all read-only through getters.
 */
package com.tg.live.entity;

public class StickerData {
    private int id;
    private String pic;
    private String pic2;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }
}
