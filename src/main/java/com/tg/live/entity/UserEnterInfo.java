/*
 * Serializable set of anchor and user ids plus one boolean flag. previousAnchorId and userIdx can
 * only be read, guardId, lastUserIdx and nextAnchorId can only be written, and toAnchorId and the
 * flag have both a getter and a setter.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class UserEnterInfo implements Serializable {
    private int previousAnchorId;
    private int toAnchorId;
    private int userIdx;
    /**
     * Exposed as getIsForYou and setIsForYou rather than an is-prefixed getter.
     */
    private boolean isForYou;
    private int guardId;
    private int lastUserIdx;
    private int nextAnchorId;

    public int getPreviousAnchorId() {
        return previousAnchorId;
    }

    public int getToAnchorId() {
        return toAnchorId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setIsForYou(boolean isForYou) {
        this.isForYou = isForYou;
    }

    public boolean getIsForYou() {
        return isForYou;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setLastUserIdx(int lastUserIdx) {
        this.lastUserIdx = lastUserIdx;
    }

    public void setNextAnchorId(int nextAnchorId) {
        this.nextAnchorId = nextAnchorId;
    }

    public void setToAnchorId(int toAnchorId) {
        this.toAnchorId = toAnchorId;
    }
}
