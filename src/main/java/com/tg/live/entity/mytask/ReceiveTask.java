package com.tg.live.entity.mytask;

public class ReceiveTask {
    private int code;
    private String taskInfo;

    public int getCode() {
        return code;
    }

    public String getTaskInfo() {
        return taskInfo;
    }
}
