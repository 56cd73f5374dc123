/*
 * Wraps a list of ConfigReal entries; the setter stores the given reference, which is null until
 * set.
 */
package com.Zalveren.ChatRoom.entity;

import com.tg.live.entity.ConfigReal;

import java.util.List;

public class ConfigList {
    private List<ConfigReal> list;

    public List<ConfigReal> getList() {
        return list;
    }

    public void setList(List<ConfigReal> list) {
        this.list = list;
    }
}
