package com.Zalveren.ChatRoom.chat;

import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.net.socket.RoomSocket;

/** Enters a room through the room socket, with the room's password, and tells the listener. */
public class EnterRoomManager {
    private final RoomInfo room;
    private final RoomSocket socket;
    private final EnterRoomListener listener;

    public EnterRoomManager(RoomInfo room, RoomSocket socket, EnterRoomListener listener) {
        this.room = room;
        this.socket = socket;
        this.listener = listener;
    }

    /** Enters as the signed-in user (userId, userName); false when the request could not be sent. */
    public boolean connect(int userId, String userName, long roomId) {
        return socket.enterRoom((int) roomId, room.password, listener);
    }
}
