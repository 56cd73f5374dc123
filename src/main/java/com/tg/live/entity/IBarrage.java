/*
 * Contract for a message that reports an int type and its text content.
 */
package com.tg.live.entity;

/**
 * 直播间message
 */
public interface IBarrage {

    int getType();

    String getContent();
}
