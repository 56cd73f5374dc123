/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.tg.live.entity.event;

/**
 * 删除身份认证信息
 */
public class EventDeleteAuth {
    public EventDeleteAuth() {
    }
}
