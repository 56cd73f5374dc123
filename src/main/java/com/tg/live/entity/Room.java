/*
 * Describes one live room as the client uses it: id, title, counts, several sets of stream server
 * addresses and display flags, plus RTMP state and address set through inherited setters. It can
 * be built from a RoomHome list entry, copied from another Room, or filled by Gson through the
 * SerializedName keys. Both building constructors set the id through setRoomId, which also pushes
 * it into the BarrageManager singleton. The title is kept as stored and passed through
 * StringUtils.decrypt each time it is read.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.crypto.StringUtils;
import com.tg.live.manager.BarrageManager;

import java.io.Serializable;

public class Room extends BaseRoomData implements Serializable {
    /**
     * Fixed so that serialized Room objects stay readable after fields are added or removed.
     * Change it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = -4730078916661577491L;
    /**
     * 房间号
     */
    @SerializedName("roomid")
    private int roomId;
    /**
     * 分类id
     */
    @SerializedName("classid")
    private String classId;
    /**
     * 房间标题
     */
    private String title;
    /**
     * 房间图标
     */
    private String icon;
    /**
     * 房间主题
     */
    @SerializedName("intro")
    private String impression;
    /**
     * 人数上限
     */
    private long maxNumber;
    private String password;
    private int enterType;
    /**
     * 如果是移动端开的直播，存放宿主的用户id，否则为0
     */
    private int anchorIdx;
    /**
     * 是否是移动端直播
     */
    private boolean mobileRoom;
    /**
     * 人员数量
     */
    @SerializedName("number")
    private long memberCount;
    private String giftType;
    private String roomName;
    /**
     * 移动移动端的域名
     */
    private String dns;
    @SerializedName("videoip")
    private String cmccIps;
    @SerializedName("cncip")
    private String cncIps;
    @SerializedName("tmtip")
    private String commonIps;
    /**
     * Neither constructor sets this; only setTransIpWithPort fills it.
     */
    private String transIpWithPort;
    /**
     * 移动端端口
     */
    private int trnasPort;
    private boolean hide;
    private boolean quickShowVideo;

    public Room() {
    }

    /**
     * Takes the RoomHome nickname as the title and turns its int gift type into a String. It marks
     * the room as mobile only when videoType is 1, and then stores the home's user index as
     * anchorIdx; any other videoType leaves mobileRoom false and anchorIdx 0. maxNumber,
     * memberCount, classId, impression and password keep their defaults.
     */
    public Room(RoomHome home) {
        setRoomId(home.getRoomId());
        title = (home.getNickname());
        icon = home.getHeadImg();
        enterType = (home.getEnterType());
        roomName = home.getRoomName();
        giftType = String.valueOf(home.getGiftType());
        //1是移动开的直播
        if (home.getVideoType() == 1) {
            anchorIdx = home.getUserIdx();
            mobileRoom = true;
        } else {
            anchorIdx = 0;
        }
        cmccIps = home.getCmccIps();
        cncIps = home.getCncIps();
        commonIps = home.getCommonIps();
        trnasPort = home.getPort();
        hide = false;
        dns = home.getVideoDns();
        setRtmpstate(home.getRtmpstate());
        setRtmpaddress(home.getRtmpaddress());
    }

    /**
     * Copies most fields of another Room, including the inherited RTMP values. title, enterType,
     * transIpWithPort, hide and quickShowVideo are not copied and keep their defaults, so getTitle
     * on the copy returns an empty string.
     */
    public Room(Room room) {
        setRoomId(room.getRoomId());
        icon = room.getIcon();
        maxNumber = room.getMaxNumber();
        giftType = room.getGiftType();
        memberCount = room.getMemberCount();
        classId = room.getClassId();
        impression = room.getImpression();
        password = room.getPassword();
        anchorIdx = room.getAnchorIdx();
        mobileRoom = room.isMobileRoom();
        roomName = room.getRoomName();
        dns = room.getDns();
        cmccIps = room.getCmccIps();
        cncIps = room.getCncIps();
        commonIps = room.getCommonIps();
        trnasPort = room.getTrnasPort();
        setRtmpstate(room.getRtmpstate());
        setRtmpaddress(room.getRtmpaddress());
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Also forwards the id to BarrageManager, so a call from either constructor or from any other
     * caller changes that shared state. When Gson fills roomId it sets the field by reflection and
     * skips this method.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        BarrageManager.getInstance().setRoomId(roomId);
    }

    public String getRoomName() {
        // A null name comes back as an empty string, so callers can use the result without a null
        // check.
        return roomName == null ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTitle() {
        // A null title gives an empty string without calling decrypt. Any other value, including
        // one copied from a RoomHome nickname, goes through StringUtils.decrypt on every read,
        // while setTitle stores its argument unchanged.
        if (title == null) {
            return "";
        }
        return StringUtils.decrypt(title);
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(long maxNumber) {
        this.maxNumber = maxNumber;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public boolean isMobileRoom() {
        return mobileRoom;
    }

    public void setMobileRoom(boolean mobileRoom) {
        this.mobileRoom = mobileRoom;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getCmccIps() {
        return cmccIps;
    }

    public void setCmccIps(String cmccIps) {
        this.cmccIps = cmccIps;
    }

    public void setCncIps(String cncIps) {
        this.cncIps = cncIps;
    }

    public void setCommonIps(String commonIps) {
        this.commonIps = commonIps;
    }

    public String getCncIps() {
        return cncIps;
    }

    public String getCommonIps() {
        return commonIps;
    }

    public String getTransIpWithPort() {
        return transIpWithPort;
    }

    public void setTransIpWithPort(String transIpWithPort) {
        this.transIpWithPort = transIpWithPort;
    }

    public int getTrnasPort() {
        return trnasPort;
    }

    public void setTrnasPort(int trnasPort) {
        this.trnasPort = trnasPort;
    }

    public boolean isQuickShowVideo() {
        return quickShowVideo;
    }

    public void setQuickShowVideo(boolean quickShowVideo) {
        this.quickShowVideo = quickShowVideo;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
