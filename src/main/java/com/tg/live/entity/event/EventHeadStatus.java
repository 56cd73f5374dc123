/*
 * Event carrying one headStatus int, set through setHeadStatus.
 */
package com.tg.live.entity.event;

public class EventHeadStatus {
    private int headStatus;

    public void setHeadStatus(int headStatus) {
        this.headStatus = headStatus;
    }
}
