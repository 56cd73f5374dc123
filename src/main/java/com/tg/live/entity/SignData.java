package com.tg.live.entity;

public class SignData {
    private String day;
    private int num;

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
