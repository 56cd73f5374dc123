package com.tg.live.entity;

public class Config {
    private Object data;
    private int id;

    public Object getData() {
        return data;
    }

    public int getId() {
        return id;
    }
}
