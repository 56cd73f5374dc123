package com.Zalveren.ChatRoom.entity;

/**
 * A user of the older app: the signed-in session (UserStatus.userSession) and each user of a room
 * (RoomState.userMap). type is the VIP type, level the user level, rank the room rank.
 */
public class RoomState2 {
    private int id;
    private String name = "";
    private String nickname = "";
    private int type;
    private int level;
    private int rank;
    private int count;
    private int notice;
    private int impression;
    private String photo;

    public RoomState2() {
    }

    public RoomState2(int id, String name, String nickname, int type, int level) {
        this.id = id;
        this.name = name;
        this.nickname = nickname;
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return id;
    }

    /** The login name. */
    public String getName() {
        return name;
    }

    public String getAccount() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserName() {
        return nickname;
    }

    /** The name shown for the user in the room. */
    public String getTitle() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNotice() {
        return notice;
    }

    public int getImpression() {
        return impression;
    }

    public void setImpression(int impression) {
        this.impression = impression;
    }

    /** The head photo's address. */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /** Back to a signed-out session. */
    public void reset() {
        id = 0;
        name = "";
        nickname = "";
        type = 0;
        level = 0;
        rank = 0;
        count = 0;
        notice = 0;
        impression = 0;
        photo = null;
    }
}
