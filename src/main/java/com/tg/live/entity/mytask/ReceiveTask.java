/*
 * Reply holding a code and a list of Task entries, both read-only through getters.
 */
package com.tg.live.entity.mytask;

import java.util.List;

public class ReceiveTask {
    private int code;
    private List<Task> taskInfo;

    public int getCode() {
        return code;
    }

    public List<Task> getTaskInfo() {
        return taskInfo;
    }
}
