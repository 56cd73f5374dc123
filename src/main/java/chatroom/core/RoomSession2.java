package chatroom.core;

/** The session of a room; ChatRoom declares one and calls nothing on it. */
public class RoomSession2 {
}
