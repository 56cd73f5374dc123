/*
 * Wraps a single data string, with a getter and no setter.
 */
package com.tg.live.entity;

public class ConfigReal {
    private String data;

    public String getData() {
        return data;
    }
}
