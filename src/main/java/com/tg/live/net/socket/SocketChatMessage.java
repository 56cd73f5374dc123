package com.tg.live.net.socket;

/**
 * A room chat line as the socket delivers it, before it becomes a Chat.
 */
public class SocketChatMessage {
    public int commandType;
    public int fromIdx;
    public String fromName;
    public int toIdx;
    public String toName;
    public String content;
    public String head;
    public int headId;
    public int bulletId;
    public int level;
    public int gradeLevel;
    public int roomId;
}
