package com.tg.live.entity.event;

public class EventChatNoCoin {
    private EventChatNoCoin instance;
    private int type;
    private boolean auto;

    public EventChatNoCoin getInstance() {
        return instance;
    }

    public int getType() {
        return type;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setType(int type) {
        this.type = type;
    }
}
