package com.tg.live.entity.event;

public class TaskChangeNotifyEvent {
    private int changeType;
    private boolean change;

    public TaskChangeNotifyEvent(boolean change) {
        this.change = change;
    }

    public int getChangeType() {
        return changeType;
    }

    public boolean isChange() {
        return change;
    }
}
