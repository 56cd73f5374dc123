package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended live rooms of the hot list (GetFirstHotLive_V2), shown as one full-width row.
 */
public class HomeVideo implements Serializable {
    private List<RoomHome> list;

    public List<RoomHome> getList() {
        return list;
    }

    public void setList(List<RoomHome> list) {
        this.list = list;
    }
}
