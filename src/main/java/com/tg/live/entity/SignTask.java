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

    // TODO method getCoin(String)   <- taskItem.setTaskCoin(getString(R.string.task_coin, signTask1.getCoin(signTask1.getDay())));
}
