package com.tg.live.entity;

/**
 * The result of muting or unmuting a user in the room; res above 0 is success.
 */
public class ForbiddenTalk {
    public boolean isForbidden;
    public int res;
    public int fromUserIdx;
    public int toUserIdx;

    public ForbiddenTalk(boolean isForbidden, int res, int fromUserIdx, int toUserIdx) {
        this.isForbidden = isForbidden;
        this.res = res;
        this.fromUserIdx = fromUserIdx;
        this.toUserIdx = toUserIdx;
    }
}
