/*
 * A read-only watch record that pairs an anchor's room, name, photo, sex, level and title with the
 * viewer's watch time. toRoom turns the record into a Room so the anchor's room can be entered
 * from the list.
 */
package com.tg.live.entity;

public class LookRecord {
    private int anchoridx;
    private String grade;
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

    public String getGrade() {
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


    public String getWatchtime() {
        return watchtime;
    }

    /** The anchor's room, to enter it from the record. */
    public Room toRoom() {
        // Only the room id, anchor idx, icon and title are copied, with the photo as the icon and
        // the name as the title. Every other Room field keeps the value new Room() gives it.
        Room room = new Room();
        room.setRoomId(roomid);
        room.setAnchorIdx(anchoridx);
        room.setIcon(myphoto);
        room.setTitle(myname);
        return room;
    }
}
