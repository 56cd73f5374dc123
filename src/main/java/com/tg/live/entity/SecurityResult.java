package com.tg.live.entity;

public class SecurityResult {
    private String results;
    private int state;

    public String getResults() {
        return results;
    }

    public int getState() {
        return state;
    }
}
