/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.tg.live.entity.event;

/**
 * 手机号码成功回调
 */
public class EventVerificationBind {
    public EventVerificationBind() {
    }
}
