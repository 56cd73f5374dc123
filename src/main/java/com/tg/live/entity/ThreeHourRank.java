/*
 * One ranking row: an intimacy score, a rank, a visibility flag, and room and user ids.
 */
package com.tg.live.entity;

public class ThreeHourRank {
    /**
     * Held as a long, so scores beyond the int range still fit.
     */
    private long intimacy;
    private int isVisible;
    private int rank;
    private int roomId;
    private int useridx;

    public long getIntimacy() {
        return intimacy;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getRank() {
        return rank;
    }

    /**
     * roomId and useridx have setters only; nothing in this class reads them back.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
