/*
 * Event pairing an int msgType with content of any type. Because msgContent is an Object, a
 * receiver must cast it to use it.
 */
package com.tg.live.entity.event;

public class EventRoomMessage {
    private int msgType;
    private Object msgContent;

    public EventRoomMessage(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
