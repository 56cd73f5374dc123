/*
 * Collects a money-box result through its setters: an int result code, an int set key, two long
 * amounts (cash and boxCash) and the bankPassMd5 string.
 */
package com.tg.live.entity;

public class MoneyBoxResult {    private int result;
    private int setKey;
    private long cash;
    private long boxCash;
    private String bankPassMd5;


    public void setResult(int result) {
        this.result = result;
    }

    public void setSetKey(int setKey) {
        this.setKey = setKey;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public void setBoxCash(long boxCash) {
        this.boxCash = boxCash;
    }

    public void setBankPassMd5(String bankPassMd5) {
        this.bankPassMd5 = bankPassMd5;
    }
}
