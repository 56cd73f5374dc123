/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.tg.live.entity.event;

/**
 * 通知调用处login页面登录成功
 */
public class EventLoginSuccCallBackUI {
    public EventLoginSuccCallBackUI() {
    }
}
