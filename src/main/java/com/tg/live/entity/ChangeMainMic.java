/*
 * Carries a toIdx and fromIdx pair; both can be set, but only toIdx is read back.
 */
package com.tg.live.entity;

public class ChangeMainMic {
    private int toIdx;
    private int fromIdx;

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }
}
