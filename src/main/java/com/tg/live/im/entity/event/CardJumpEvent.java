/*
 * An event carrying a single int type, fixed when it is constructed.
 */
package com.tg.live.im.entity.event;

public class CardJumpEvent {
    private int type;

    public CardJumpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
