/*
 * Turns a room user map into list rows. Each value becomes one RoomSummary in a new list, copied
 * while holding the socket's lock.
 */
package com.Zalveren.ChatRoom.chat;

import android.content.Context;

import com.Zalveren.ChatRoom.entity.RoomState2;
import com.Zalveren.ChatRoom.entity.RoomSummary;
import com.Zalveren.ChatRoom.net.socket.RoomSocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds the rows of the room's user list from one of the room's user maps. */
public class UserListManager {
    private final RoomSocket socket;

    public UserListManager(Context context, RoomSocket socket, int roomNumber) {
        this.socket = socket;
    }

    public List<RoomSummary> buildFromMap(Map<?, RoomState2> users) {
        List<RoomSummary> list = new ArrayList<>();
        // Holding socket.lock keeps this walk from overlapping other code synchronized on the same
        // lock. An empty map gives an empty list.
        synchronized (socket.lock) {
            for (RoomState2 user : users.values()) {
                list.add(new RoomSummary(user));
            }
        }
        return list;
    }
}
