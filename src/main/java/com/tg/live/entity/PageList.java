package com.tg.live.entity;

import java.util.List;

/**
 * One page of a list the server pages through.
 */
public class PageList<T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
