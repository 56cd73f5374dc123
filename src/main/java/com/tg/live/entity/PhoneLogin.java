package com.tg.live.entity;

import java.util.List;

public class PhoneLogin {
    private List results;
    private int totalNumber;

    public List getResults() {
        return results;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
