/*
 * Pairs a numeric id with a data string, both read through getters.
 */
package com.tg.live.entity;

public class Config {
    private String data;
    private int id;

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }
}
