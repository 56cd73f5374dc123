/*
 * Holds one room list entry and turns it into a RoomHome through trans2RoomHome. That method
 * copies the plain fields, decodes the nickname and family name with EncryptUtils.decrypt, marks
 * the result as coming from this source, and fixes mold at 0 and video type at 1.
 */
package com.tg.live.entity;

import com.tg.live.crypto.EncryptUtils;

public class RoomHomeMB {

    private String smallpic;
    private String bigpic;
    private String icon;
    private int starlevel;
    private int anchorlevel;
    private int useridx;
    private int serverid;
    private int nType;
    private String flv;
    private int roomid;
    private String myname;
    private String gps;
    private String smallpic1;
    private int allnum;
    private int lock;
    private String familyName;
    private int gender;
    private int isSign;
    private int showPreview;
    private int gameid;
    private String nation;
    private String nationFlag;
    private float distance;

    /**
     * Builds a new RoomHome on each call. The online count becomes a string, so allnum 37 becomes
     * "37", and bigpic is used as the head image.
     */
    public RoomHome trans2RoomHome(){
        RoomHome room=new RoomHome();
        room.setFromMB(true);
        room.setMold(0);
        room.setUserIdx(useridx);
        room.setSex(gender);
        // myname is held in encoded form and decoded here for display; familyName gets the same
        // treatment below and becomes the room name.
        room.setNickname(EncryptUtils.decrypt(myname));
        room.setOnlineNum(String.valueOf(allnum));
        room.setRoomId(roomid);
        room.setServerId(serverid);
        room.setAddress(gps);
        room.setRtmpaddress(flv);
        room.setAnchorLevel(anchorlevel);
        room.setRoomName(EncryptUtils.decrypt(familyName));
        room.setDistance(distance);
        room.setHeadImg(bigpic);
        room.setVideoType(1);
        return room;
    }

}
