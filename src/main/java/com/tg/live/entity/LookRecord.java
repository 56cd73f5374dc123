package com.tg.live.entity;

public class LookRecord {
    private int anchoridx;
    private int grade;
    private int level;
    private String myname;
    private String myphoto;
    private int mysex;
    private String mytitle;
    private int roomid;
    private int useridx;
    private String watchtime;

    public int getAnchoridx() {
        return anchoridx;
    }

    public int getGrade() {
        return grade;
    }

    public int getLevel() {
        return level;
    }

    public String getMyname() {
        return myname;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public int getMysex() {
        return mysex;
    }

    public String getMytitle() {
        return mytitle;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getUseridx() {
        return useridx;
    }


    /** "date time" of the watch, as the server writes it. */
    public String getWatchtime() {
        return watchtime;
    }

    /** The anchor's live room, to enter it. */
    public Room toRoom() {
        Room room = new Room();
        room.setRoomId(roomid);
        room.setAnchorIdx(anchoridx);
        room.setRoomName(myname);
        room.setIcon(myphoto);
        return room;
    }
}
