package com.tg.live.net.socket;

public class SocketChatMessage {
    public int bulletId;
    public int commandType;
    public String content;
    public String fromGrandLevel;
    public String fromHead;
    public int fromIdx;
    public String fromLevel;
    public String fromName;
    public String fromUserIdx;
    public String fromUserName;
    public int gradeLevel;
    public String head;
    public int headId;
    public int level;
    public String roomId;
    public int toIdx;
    public String toName;
    public String toUserIdx;
}
