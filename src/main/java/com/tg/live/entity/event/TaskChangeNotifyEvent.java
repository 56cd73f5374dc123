package com.tg.live.entity.event;

import com.tg.live.entity.mytask.Task;

public class TaskChangeNotifyEvent {
    private int changeType;
    private boolean change;
    private Task task;

    public TaskChangeNotifyEvent(boolean change) {
        this.change = change;
    }

    /** A task changed: 1 moved to the front of its list, 2 to the end. */
    public TaskChangeNotifyEvent(int changeType, Task task) {
        this.change = true;
        this.changeType = changeType;
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public int getChangeType() {
        return changeType;
    }

    public boolean isChange() {
        return change;
    }
}
