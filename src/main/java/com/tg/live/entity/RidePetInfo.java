/*
 * Pairs an int rideId with an int userId, both readable and settable.
 */
package com.tg.live.entity;

public class RidePetInfo {
    private int rideId;
    private int userId;

    public int getRideId() {
        return rideId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }
}
