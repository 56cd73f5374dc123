/*
 * A win record of three strings: num, time and url. Outside code can read them only through
 * getters.
 */
package com.tg.live.entity;

public class WinningData {
    private String num;
    private String time;
    private String url;

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
