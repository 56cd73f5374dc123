package com.Zalveren.ChatRoom.MobileRoom.model;

import com.tg.live.entity.Gift;

/**
 * A barrage line of the room: type 2 an award, 3 a system relay, 4 a game award, 5 a big gift,
 * else a user's message (to everyone or to one user).
 */
public class RoomTransportEvent {
    private int type;
    private String content;
    private String fromName;
    private String toName;
    private int toIdx;
    private boolean toAll;
    private String headUrl;
    private int level;
    private int grade;
    private int country;
    private Gift gift;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public int getToIdx() {
        return toIdx;
    }

    public boolean isToAll() {
        return toAll;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getCountry() {
        return country;
    }

    public Gift getGift() {
        return gift;
    }
}
