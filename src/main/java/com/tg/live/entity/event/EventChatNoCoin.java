package com.tg.live.entity.event;

/**
 * Posted when a paid chat fails for lack of coins. One shared instance: the screen that is open
 * sets its type, and the socket posts the instance.
 */
public class EventChatNoCoin {
    private static final EventChatNoCoin instance = new EventChatNoCoin();
    private int type;
    private boolean auto;

    public static EventChatNoCoin getInstance() {
        return instance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
