/*
 * Pairs a familyName with a roomId, both read-only through getters.
 */
package com.tg.live.entity;

public class FamilyInfoMB {
    private String familyName;
    private int roomId;

    public String getFamilyName() {
        return familyName;
    }

    public int getRoomId() {
        return roomId;
    }
}
