/*
 * An index and a type, fixed by the constructor and afterwards only read back.
 */
package com.tg.live.entity;

public class StickerEvent {
    private int index;
    private int type;

    public StickerEvent(int index, int type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}
