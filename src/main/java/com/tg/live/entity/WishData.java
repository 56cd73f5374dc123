/*
 * A wish entry whose public fields are read and written directly.
 */
package com.tg.live.entity;

public class WishData {
    public int anchoridx;
    public int giftindex;
    public int giftnum;
    public int id;
    public int opertype;
    public int recvnum;
    public boolean isDone;
    public int rewardtype;
}
