package com.tg.live.entity;

import java.util.List;

/**
 * The reply of /live/tuilist.aspx: the rooms recommended to the user (code 0 is success), and
 * whether the app takes the user straight into the first one.
 */
public class RecommendRoom {
    private int code;
    private String msg;
    private List<RoomHome> data;
    private int autoInto;

    public boolean isSuccess() {
        return code == 0;
    }

    public List<RoomHome> getData() {
        return data;
    }

    public boolean isAutoIntoRoom() {
        return autoInto == 1;
    }
}
