/*
 * Represents one entry in a home list, holding ids, profile data, ranking and label values, and
 * the stream addresses that Room(RoomHome) copies into a Room. Gson fills most fields through
 * SerializedName keys; fields without one use their own Java name as the key. As a
 * MultiItemEntity, it lets a multi-type list adapter choose a layout from the isHide flag through
 * getItemType. Equality and hashing depend on userIdx alone, so list operations such as contains
 * or remove treat two entries for the same user as the same item.
 */
package com.tg.live.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class RoomHome extends BaseLiveItem implements MultiItemEntity, Serializable {

    /**
     * Item types returned by getItemType: ZERO for hidden entries and ONE for every other entry. A
     * multi-type adapter needs a layout for each.
     */
    public static final int ROOM_HOME_TYPE_ZERO = 0;
    public static final int ROOM_HOME_TYPE_ONE = 1;

    /**
     * Gson maps useridx here. This one value is the whole identity used by equals and hashCode.
     */
    @SerializedName("useridx")
    private int userIdx;

    @SerializedName("roomid")
    private int roomId;

    private String nickname;

    @SerializedName("headimg")
    private String headImg;

    private String address;

    @SerializedName("imtype")
    private String imType;

    @SerializedName("serverid")
    private int serverId;

    @SerializedName("parentid")
    private String parentId;

    @SerializedName("onlinenum")
    private String onlineNum;

    private String level;

    /**
     * This is an int here, while Room keeps it as a String; Room(RoomHome) converts it with
     * String.valueOf, so 3 becomes "3".
     */
    @SerializedName("gifttype")
    private int giftType;

    private int sex;

    @SerializedName("weekcash1")
    private long weekCash1;

    @SerializedName("weekcash2")
    private long weekCash2;

    @SerializedName("roomname")
    private String roomName;

    @SerializedName("anchorlevel")
    private int anchorLevel;

    /**
     * Three address fields under the videoip, tmtip and cncip keys. Room reads the same keys, and
     * Room(RoomHome) copies all three across unchanged.
     */
    @SerializedName("videoip")
    private String cmccIps;

    @SerializedName("tmtip")
    private String commonIps;

    @SerializedName("cncip")
    private String cncIps;

    @SerializedName("videodns")
    private String videoDns;

    /**
     * Room(RoomHome) copies this into Room's trnasPort.
     */
    private int port;

    private boolean isAd;

    private int adPosition;

    private ListBean hot1v1;

    private boolean isHide;

    private int maixu;//0	未上麦	1	已上麦

    private boolean fromMB;

    @SerializedName("isranktopone")
    private int isRankTopOne;

    @SerializedName("hotlabel")
    private int hotLabel;

    //标签名称
    private String tagname;

    //	标签图片
    private String tagimg;

    private int mold;

    private int contractStatus;

    //主播距离
    private float distance;

    //	是否同城
    private int issamecity;

    //签名
    private String signatures;

    /**
     * Fields without SerializedName, such as onlineState and contractStatus, use their Java names
     * as JSON keys.
     */
    private int onlineState;

    public RoomHome() {

    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getIssamecity() {
        return issamecity;
    }

    public void setIssamecity(int issamecity) {
        this.issamecity = issamecity;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getMaixu() {
        return maixu;
    }

    /**
     * True only for exactly 1; 0 and any other value count as not holding.
     */
    public boolean isHolding() {
        return maixu == 1; //1	已上麦
    }

    public void setMaixu(int maixu) {
        this.maixu = maixu;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setHot1v1(ListBean hot1v1) {
        this.hot1v1 = hot1v1;
    }

    /**
     * Declared among the methods; Room(RoomHome) copies it into Room.enterType.
     */
    private int enterType;

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImType() {
        return imType;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getWeekCash1() {
        return weekCash1;
    }

    public void setWeekCash1(long weekCash1) {
        this.weekCash1 = weekCash1;
    }

    public long getWeekCash2() {
        return weekCash2;
    }

    public void setWeekCash2(long weekCash2) {
        this.weekCash2 = weekCash2;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getCmccIps() {
        return cmccIps;
    }

    public void setCmccIps(String cmccIps) {
        this.cmccIps = cmccIps;
    }

    public String getCncIps() {
        return cncIps;
    }

    public void setCncIps(String cncIps) {
        this.cncIps = cncIps;
    }


    public String getCommonIps() {
        return commonIps;
    }

    public void setCommonIps(String commonIps) {
        this.commonIps = commonIps;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getVideoDns() {
        return videoDns;
    }

    public void setVideoDns(String videoDns) {
        this.videoDns = videoDns;
    }

    @Override
    public int getItemType() {
        // Hidden entries map to type 0 and all others to type 1, so calling setHide changes which
        // layout the entry gets the next time the adapter binds it.
        if (isHide) {
            return ROOM_HOME_TYPE_ZERO;
        }
        return ROOM_HOME_TYPE_ONE;
    }

    /**
     * Checks identity first. A HomeInsert counts as equal only when its livetype is 3 and its
     * useridx matches this userIdx; with any other livetype it falls through to the RoomHome check
     * below. Any other RoomHome is equal when userIdx matches, whatever its room, name or flags.
     * For example, entries with userIdx 42 and room ids 7 and 9 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HomeInsert) {
            HomeInsert homeInsert = (HomeInsert) obj;
            if (homeInsert.getLivetype() == 3) {
                return !(getUserIdx() != homeInsert.getUseridx());
            }
        }
        if (!(obj instanceof RoomHome)) {
            return false;
        }
        RoomHome other = (RoomHome) obj;
        return !(other.getUserIdx() != getUserIdx());
    }

    /**
     * Hashes only userIdx, to match equals among RoomHome objects, so hash-based sets keep one
     * entry per user index.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userIdx);
    }

    /**
     * These voice server and room ids are Strings with no SerializedName, so the JSON keys must be
     * exactly voiceserverid and voiceroomid.
     */
    private String voiceserverid;
    private String voiceroomid;
    /**
     * Read from the videotype key. Room(RoomHome) treats only 1 as mobile, setting mobileRoom and
     * anchorIdx from it.
     */
    @SerializedName("videotype")
    private int videoType;

    public String getVoiceserverid() {
        return voiceserverid;
    }

    public void setVoiceserverid(String voiceserverid) {
        this.voiceserverid = voiceserverid;
    }

    public String getVoiceroomid() {
        return voiceroomid;
    }

    public void setVoiceroomid(String voiceroomid) {
        this.voiceroomid = voiceroomid;
    }

    public int getIsRankTopOne() {
        return isRankTopOne;
    }

    public void setIsRankTopOne(int isRankTopOne) {
        this.isRankTopOne = isRankTopOne;
    }

    public int getHotLabel() {
        return hotLabel;
    }

    public void setHotLabel(int hotLabel) {
        this.hotLabel = hotLabel;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getTagimg() {
        return tagimg;
    }

    public void setTagimg(String tagimg) {
        this.tagimg = tagimg;
    }

    public boolean isFromMB() {
        return fromMB;
    }

    public void setFromMB(boolean fromMB) {
        this.fromMB = fromMB;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /** The anchor's star (wealth) level, 1 to 8. */
    private int starLevel;

    /**
     * This class has no setter for starLevel, so the value comes only from field-level
     * deserialization of a starLevel key; otherwise it reads 0.
     */
    public int getStarLevel() {
        return starLevel;
    }
}
