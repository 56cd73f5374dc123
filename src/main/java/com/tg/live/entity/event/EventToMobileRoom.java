/*
 * Event holding a MobileRoom, readable only through getLiveRoom.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.MobileRoom;

public class EventToMobileRoom {
    private MobileRoom liveRoom;

    public MobileRoom getLiveRoom() {
        return liveRoom;
    }
}
