/*
 * One taker's red-packet entry (cash, nickname, photo, userIdx), with setters and a natural order
 * by cash.
 */
package com.tg.live.entity;

public class RedPacketRank implements Comparable<RedPacketRank> {
    private int cash;
    private String nickname;
    private String photo;
    private int userIdx;

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    /** The takers' ranking: the biggest share first. */
    @Override
    public int compareTo(RedPacketRank other) {
        // The arguments are swapped to get a descending order. For example, this cash 50 against
        // other 80 gives a positive result, so 80 sorts first. Integer.compare avoids the overflow
        // that subtracting could cause, and equal cash returns 0.
        return Integer.compare(other.cash, cash);
    }
}
