package com.tg.live.entity.phone;

public class RemainTime {
    private String remainminute;

    public String getRemainminute() {
        return remainminute;
    }
}
