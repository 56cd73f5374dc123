/*
 * Holds a config string and a version string, both read-only through getters.
 */
package com.tg.live.entity;

public class CocosGift {
    private String config;
    private String version;

    public String getConfig() {
        return config;
    }

    public String getVersion() {
        return version;
    }
}
