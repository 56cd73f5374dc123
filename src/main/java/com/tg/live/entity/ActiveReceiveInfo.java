/*
 * Holds one reward side of an activity task for display. The constructor makes the task resolve
 * its reward data, then copies either the common or the luxurious resource id, picture and
 * description.
 */
package com.tg.live.entity;

import com.tg.live.AppHolder;

public class ActiveReceiveInfo {
    private int taskResId;
    private String taskIcon;
    private String taskDes;
    private boolean isCommonTask;

    public ActiveReceiveInfo(ActivityTaskInfo taskInfo, boolean isCommon) {
        isCommonTask = isCommon;
        // Must run before the copies below, because it fills the resource id, picture, name and
        // format that the description is built from.
        taskInfo.configActiveTaskInfo();
        if (isCommon) {
            taskResId = taskInfo.commonResId;
            taskIcon = taskInfo.commonPic;
            taskDes = taskInfo.getCommonStr(AppHolder.getInstance());
        } else {
            taskResId = taskInfo.luxuriousResId;
            taskIcon = taskInfo.luxuriousPic;
            taskDes = taskInfo.getluxuriousStr(AppHolder.getInstance());
        }
    }

    public int getTaskResId() {
        return taskResId;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public boolean isCommonTask() {
        return isCommonTask;
    }
}
