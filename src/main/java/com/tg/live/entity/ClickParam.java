package com.tg.live.entity;

/**
 * A click to report to the analytics, by its event name.
 */
public class ClickParam {
    private String name;

    public ClickParam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
