package com.Zalveren.ChatRoom.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the room the older app is in: its servers ("host:port"), its users by id (as text),
 * the seated, blocked, guest, VIP and recent users, and the video seats.
 */
public class RoomState {
    /** The id of the user on each seat, 0 for a free seat. */
    public static int[] seatOwners = new int[3];
    /** The video session of each seat, by seat index. */
    public static Map<Integer, Option> sharedCache = new ConcurrentHashMap<>();

    public List<String> members = new ArrayList<>();
    public Map<String, RoomState2> userMap = new ConcurrentHashMap<>();
    public Map<String, RoomState2> seatMap = new ConcurrentHashMap<>();
    public Map<String, RoomState2> timeMap = new ConcurrentHashMap<>();
    public Map<String, RoomState2> blockMap = new ConcurrentHashMap<>();
    public Map<String, RoomState2> guestMap = new HashMap<>();
    public Map<String, RoomState2> vipMap = new HashMap<>();
    /** The users who spoke, the latest last. */
    public Map<RoomState2, RoomState2> history = new LinkedHashMap<>();
    public int vipCount;
    private boolean tipEnabled = true;

    public RoomState2 getUser(int userId) {
        return userMap.get(String.valueOf(userId));
    }

    public void addUser(RoomState2 user) {
        userMap.put(String.valueOf(user.getId()), user);
        timeMap.put(String.valueOf(user.getId()), user);
    }

    public void removeUser(int userId) {
        userMap.remove(String.valueOf(userId));
        seatMap.remove(String.valueOf(userId));
        timeMap.remove(String.valueOf(userId));
    }

    public void removeGuest(int userId) {
        guestMap.remove(String.valueOf(userId));
    }

    public void removeVip(int userId) {
        if (vipMap.remove(String.valueOf(userId)) != null) {
            vipCount--;
        }
    }

    /** Frees the seats the user holds. */
    public void releaseSeat(int userId) {
        for (int i = 0; i < seatOwners.length; i++) {
            if (seatOwners[i] == userId) {
                seatOwners[i] = 0;
                sharedCache.remove(i);
            }
        }
    }

    public boolean isTipEnabled() {
        return tipEnabled;
    }

    public void setTipEnabled(boolean tipEnabled) {
        this.tipEnabled = tipEnabled;
    }

    public void clear() {
        userMap.clear();
        seatMap.clear();
        timeMap.clear();
        blockMap.clear();
        guestMap.clear();
        vipMap.clear();
        history.clear();
        vipCount = 0;
        for (int i = 0; i < seatOwners.length; i++) {
            seatOwners[i] = 0;
        }
        sharedCache.clear();
    }
}
