package com.tg.live.entity;

import java.util.List;

public class SignTask {
    private String day;
    private List<SignData> list;
    private String sState;
    private int success;

    public String getDay() {
        return day;
    }

    public List<SignData> getList() {
        return list;
    }

    public String getsState() {
        return sState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


    /**
     * The coins of the given sign-in day, or null when the list has no such day.
     */
    public String getCoin(String day) {
        for (SignData data : list) {
            if (Integer.parseInt(data.getDay()) == Integer.parseInt(day)) return data.getNum();
        }
        return null;
    }
}
