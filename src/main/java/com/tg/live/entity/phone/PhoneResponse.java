/*
 * Decodes a call response record at fixed offsets with ByteUtils and exposes its fields. The
 * constants ANSWER, REFUSED and HAND_UP are defined alongside action, which starts at -1 until
 * setAction is called. isFromMe compares the sender with the current user index from AppHolder.
 */
package com.tg.live.entity.phone;

import com.tg.live.AppHolder;
import com.tg.live.util.ByteUtils;

public class PhoneResponse {
    public final static int ANSWER = 1;
    public final static int REFUSED = 2;
    public final static int HAND_UP = 3;

    private int fromIdx;
    private int toIdx;
    private int status;
    /**
     * -1 means no action has been set; only setAction changes it.
     */
    private int action = -1;
    private int state;

    private int nMinutes;
    private int nCash;
    private int nCount;
    private long orderId;

    /**
     * Five ints, then a long at 24 that takes 8 bytes, so state follows at 32 and the record needs
     * 36 bytes.
     */
    public PhoneResponse(byte[] data) {
        fromIdx = ByteUtils.readInt(data, 0);
        toIdx = ByteUtils.readInt(data, 4);
        status = ByteUtils.readInt(data, 8);
        nMinutes = ByteUtils.readInt(data, 12);
        nCash = ByteUtils.readInt(data, 16);
        nCount = ByteUtils.readInt(data, 20);
        orderId = ByteUtils.readLong(data, 24);
        state = ByteUtils.readInt(data, 32);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getStatus() {
        return status;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * Compares against the AppHolder user index at the time of the call, not at decoding.
     */
    public boolean isFromMe() {
        return fromIdx == AppHolder.getInstance().getUserIdx();
    }

    public int getnMinutes() {
        return nMinutes;
    }

    public void setnMinutes(int nMinutes) {
        this.nMinutes = nMinutes;
    }

    public int getnCash() {
        return nCash;
    }

    public void setnCash(int nCash) {
        this.nCash = nCash;
    }

    public int getnCount() {
        return nCount;
    }

    public void setnCount(int nCount) {
        this.nCount = nCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
