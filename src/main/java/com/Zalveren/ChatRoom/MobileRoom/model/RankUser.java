package com.Zalveren.ChatRoom.MobileRoom.model;

/** A row of a room's ranking: the user and what the user gave. */
public class RankUser {
    public int userIdx;
    public String nickname;
    public long score;
}
