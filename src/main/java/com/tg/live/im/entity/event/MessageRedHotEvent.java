/*
 * An empty event class with no data, so receivers act only on its arrival.
 */
package com.tg.live.im.entity.event;

public class MessageRedHotEvent {
}
