/*
 * A marker event with no fields; its class is the whole message.
 */
package com.tg.live.entity.event;

public class EventHeadPoint {
}
