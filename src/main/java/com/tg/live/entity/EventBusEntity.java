/*
 * Generic event carrying an int code and a payload of any type T; CODE_TEST is -1.
 */
package com.tg.live.entity;

public class EventBusEntity<T> {
    public int code;
    public T data;

    /**
     * 测试code.
     */
    public static final int CODE_TEST = -1;

    public EventBusEntity() {

    }

    public EventBusEntity(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
