/*
 * day and num are Strings; SignTask.getCoin parses day with Integer.parseInt.
 */
package com.tg.live.entity;

public class SignData {
    private String day;
    private String num;

    public String getDay() {
        return day;
    }

    public String getNum() {
        return num;
    }
}
