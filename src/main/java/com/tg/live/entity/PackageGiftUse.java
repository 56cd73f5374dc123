/*
 * Gift-use record filled through setters. It holds sender and receiver idx, the sender's name, use
 * and function types, an index, the counts num and lastNum, a ret code and externLength.
 */
package com.tg.live.entity;

public class PackageGiftUse {
    private int fromidx;
    private int funType;
    private int index;
    private int lastNum;
    private int num;
    private int ret;
    private int toidx;
    private String szFromname;
    private int useType;
    private int externLength;

    public int getFromidx() {
        return fromidx;
    }

    public int getFunType() {
        return funType;
    }

    public int getIndex() {
        return index;
    }

    public int getLastNum() {
        return lastNum;
    }

    public int getNum() {
        return num;
    }

    public int getRet() {
        return ret;
    }

    public int getToidx() {
        return toidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }

    public void setSzFromname(String szFromname) {
        this.szFromname = szFromname;
    }

    public void setToidx(int toidx) {
        this.toidx = toidx;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setFunType(int funType) {
        this.funType = funType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The count arrives as an unsigned int. */
    public void setNum(long num) {
        // The cast keeps only the low 32 bits: values up to 2147483647 pass unchanged, but
        // 3000000000 becomes -1294967296 and 4294967295 becomes -1.
        this.num = (int) num;
    }

    /**
     * lastNum arrives as an int and is stored directly, with no narrowing step like the one in
     * setNum.
     */
    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setExternLength(int externLength) {
        this.externLength = externLength;
    }
}
