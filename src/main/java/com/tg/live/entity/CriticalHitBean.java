/*
 * Holds one critical-hit broadcast: giver and receiver ids, team, tip text and countdown; two of
 * the getters normalise the stored values.
 */
package com.tg.live.entity;

/**
 *暴击
 */
public class CriticalHitBean {
    private int fromidx;    //送礼者idx
    private int toidx;      //被送礼者idx
    private int teamno;     //分队
    private String criptip; //广播提示语
    private int countdowntm; //倒计时

    public int getFromidx() {
        return fromidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }

    public int getToidx() {
        return toidx;
    }

    public void setToidx(int toidx) {
        this.toidx = toidx;
    }

    public int getTeamno() {
        // Maps a stored 0 to team 1 and every other value to team 2; for example, a stored 1 gives
        // 2.
        return teamno==0?1:2;
    }

    public void setTeamno(int teamno) {
        this.teamno = teamno;
    }

    public String getCriptip() {
        return criptip;
    }

    public void setCriptip(String criptip) {
        this.criptip = criptip;
    }

    public int getCountdowntm() {
        // A countdown of 0 is replaced by 5 and written back into the field; negative values pass
        // through unchanged.
        if (countdowntm==0)countdowntm=5;
        return countdowntm;
    }

    public void setCountdowntm(int countdowntm) {
        this.countdowntm = countdowntm;
    }
}
