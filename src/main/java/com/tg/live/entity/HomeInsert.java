/*
 * A live room entry built on BaseLiveItem that carries read-only room, anchor, tag and voice room
 * fields. Sorting a list of these puts the lowest myposition first.
 */
package com.tg.live.entity;

/** Sorts by myposition, the place in the hot list it is inserted at. */
public class HomeInsert extends BaseLiveItem implements Comparable<HomeInsert> {
    private String address;
    private int anchorlevel;
    private String city;
    private String headimg;
    private int livetype;
    /**
     * The only sort key used by compareTo: positions 5, 2 and 9 sort to 2, 5, 9.
     */
    private int myposition;
    private String nickname;
    /**
     * The online user count is held as text, so any arithmetic on it needs parsing first.
     */
    private String onlineusernum;
    private int roomid;
    private String roomname;
    private String roomtypename;
    private int serverid;
    private String sex;
    private String signatures;
    private String tagimg;
    private String tagname;
    private int useridx;
    private int videoType;
    private int voicepkswitch;
    /**
     * The voice room count, id and server id are text here, while roomid and serverid above are
     * ints.
     */
    private String voiceroomcount;
    private String voiceroomid;
    private String voiceserverid;
    private boolean cicleVoice;

    public String getAddress() {
        return address;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getLivetype() {
        return livetype;
    }

    public int getMyposition() {
        return myposition;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnlineusernum() {
        return onlineusernum;
    }

    public int getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getRoomtypename() {
        return roomtypename;
    }

    public int getServerid() {
        return serverid;
    }

    public String getSex() {
        return sex;
    }

    public String getSignatures() {
        return signatures;
    }

    public String getTagimg() {
        return tagimg;
    }

    public String getTagname() {
        return tagname;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVoicepkswitch() {
        return voicepkswitch;
    }

    public String getVoiceroomcount() {
        return voiceroomcount;
    }

    public String getVoiceroomid() {
        return voiceroomid;
    }

    public String getVoiceserverid() {
        return voiceserverid;
    }

    public boolean isCicleVoice() {
        return cicleVoice;
    }

    @Override
    public int compareTo(HomeInsert other) {
        // Integer.compare gives the ascending order without the overflow that subtracting two ints
        // could cause. Equal positions compare as 0, so a stable sort such as Collections.sort
        // keeps their earlier order, and a null other throws NullPointerException.
        return Integer.compare(myposition, other.myposition);
    }
}
