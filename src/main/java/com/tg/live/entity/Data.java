package com.tg.live.entity;

/**
 * A result of a list page load. The action tells how it was asked for: 1 the first load, 2 a
 * refresh, 3 the next page.
 */
public abstract class Data {
    private final int action;

    public Data(int action) {
        this.action = action;
    }

    public boolean isInit() {
        return action == 1;
    }

    public boolean isRefresh() {
        return action == 2;
    }

    public boolean isLoadMore() {
        return action == 3;
    }

    public abstract boolean isEmpty();
}
