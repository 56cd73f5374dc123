/*
 * A red-packet ranking: the ranks list plus an index and an ownCash value, all settable.
 */
package com.tg.live.entity;

import java.util.List;

public class RedPacketRanks {
    private int index;
    private int ownCash;
    private List<RedPacketRank> ranks;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOwnCash() {
        return ownCash;
    }

    public void setOwnCash(int ownCash) {
        this.ownCash = ownCash;
    }

    public List<RedPacketRank> getRanks() {
        return ranks;
    }

    public void setRanks(List<RedPacketRank> ranks) {
        // This keeps the caller's list reference, so later changes to that list show up here.
        this.ranks = ranks;
    }
}
