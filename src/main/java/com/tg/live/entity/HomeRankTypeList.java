/*
 * Wraps a raw, untyped List, so callers must cast its elements.
 */
package com.tg.live.entity;

import java.util.List;

public class HomeRankTypeList {
    private List list;

    public List getList() {
        return list;
    }
}
