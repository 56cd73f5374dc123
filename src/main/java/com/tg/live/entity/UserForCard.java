/*
 * Holds the profile shown on a user card, as Gson fills it from JSON: each @SerializedName maps a
 * server key to a field, and unannotated fields use their Java names under Gson's default naming.
 * Besides getters and setters, it converts itself into two other models. toRoomUser builds a
 * RoomUser for display inside a room, and toRoom builds a Room that points at the user's live
 * room. Setters store values unchanged, while screenName and roomname pass through
 * StringUtils.format when they are read or converted.
 */
package com.tg.live.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tg.live.crypto.StringUtils;

import java.io.Serializable;

/**
 * The parent BaseRoomData supplies the stream state and address that toRoom copies, since neither
 * is declared here.
 */
public class UserForCard extends BaseRoomData implements Serializable {
    /**
     * The user's numeric id, sent under "id". It becomes the RoomUser idx in toRoomUser and the
     * Room's anchor idx in toRoom.
     */
    @SerializedName("id")
    private int idx;
    @SerializedName("login_name")
    private String loginName;
    @SerializedName("screen_name")
    private String screenName;
    @SerializedName("birthday")
    private String birthday;
    /**
     * Gender, kept as the server's int code and copied unchanged to RoomUser sex.
     */
    @SerializedName("gender")
    private int sex;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("level")
    private int level;
    /**
     * Copied into the RoomUser grand level by toRoomUser.
     */
    @SerializedName("frog_level")
    private int frogLevel;
    @SerializedName("experience_value")
    private int experienceValue;
    @SerializedName("upgrade_requirements_value")
    private String upgradeRequirementsValue;
    @SerializedName("myphoto")
    private String myPhoto;
    /**
     * The weekly cash totals and the three cash user and photo pairs below arrive as strings. Each
     * guard id is paired with the photo that has the same suffix.
     */
    @SerializedName("weekcash1")
    private String weekCashOnce;
    @SerializedName("weekcash2")
    private String weekCashAll;
    @SerializedName("cashuser1")
    private String guardIdx1;
    @SerializedName("cashphoto1")
    private String guardPhoto1;
    @SerializedName("cashuser2")
    private String guardIdx2;
    @SerializedName("cashphoto2")
    private String guardPhoto2;
    @SerializedName("cashuser3")
    private String guardIdx3;
    @SerializedName("cashphoto3")
    private String guardPhoto3;
    /**
     * Kept as text, but toRoom parses it as an integer, so it must hold decimal digits before
     * toRoom is called.
     */
    @SerializedName("roomid")
    private String roomId;
    /**
     * The value "1" makes toRoom mark the room as a mobile room. Any other value, including null,
     * does not.
     */
    @SerializedName("videotype")
    private String videoType;
    @SerializedName("status")
    private String status;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("key")
    private String key;
    @SerializedName("phoneNum")
    private String phoneNum;
    @SerializedName("point")
    private String point;
    @SerializedName("consume")
    private String consume;
    @SerializedName("starlevel")
    private String starLevel;
    @SerializedName("activeState")
    private String activeState;
    @SerializedName("follownum")
    private int followNum;
    @SerializedName("fansnum")
    private int fansNum;
    @SerializedName("paymedalimg")
    private String payMedalImg;
    @SerializedName("ishavepaymedal")
    private int isHavePayMedal;
    @SerializedName("mytitle")
    private String mytitle;
    /**
     * Any value above zero makes toRoomUser flag the user as started.
     */
    @SerializedName("anchorlevel")
    private int anchorLevel;
    @SerializedName("shortlevel")
    private int shortLevel;
    private String contractStatus;
    private int isonetooneanchor;
    /**
     * A string flag in which only "1" counts as a voice anchor, both in isVoiceAnchor and in
     * toRoomUser.
     */
    private String isonetvoiceanchor;
    private int mycarid;
    /**
     * Copied into the RoomUser good id by toRoomUser.
     */
    private int shortidx;
    private int isforbid;

    /**
     * This field and roomName are separate fields bound to keys that differ only in case.
     * getRoomname formats this one and returns "" when it is empty, while getRoomName returns
     * roomName raw.
     */
    private String roomname;

    private String voiceserverid;
    private String voiceroomid;
    private String roomName;
    private int guardId;

    /**
     * These public fields are copied straight into the RoomUser by toRoomUser. UserForCardMB sets
     * nPlatForm to 1.
     */
    public int headID;
    public int nPlatForm;

    public int getShortidx() {
        return shortidx;
    }

    public void setShortidx(int shortidx) {
        this.shortidx = shortidx;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * Builds a new RoomUser on each call by copying the card's fields. The nickname is formatted
     * from the raw screenName, and the started flag is derived from the anchor fields.
     */
    public RoomUser toRoomUser() {
        RoomUser user = new RoomUser();
        user.setIdx(idx);
        user.setNickname(StringUtils.format(screenName));
        user.setLevel(level);
        user.setGrandLevel(frogLevel);
        user.setFansNum(fansNum);
        user.setFollowNum(followNum);
        user.setPhoto(myPhoto);
        user.setSex(sex);
        user.headID = headID;
        user.setGoodId(shortidx);
        user.setnShortLevel(shortLevel);
        // Example: with anchorLevel 0 and isonetvoiceanchor "1" the flag is 1. With anchorLevel 0
        // and isonetvoiceanchor null, TextUtils.equals returns false and the flag is 0.
        if (anchorLevel > 0 || TextUtils.equals(isonetvoiceanchor, "1"))
            user.setIsStart(1);
        else
            user.setIsStart(0);

        user.nPlatForm = nPlatForm;

        return user;
    }

    /**
     * Builds a new Room for this user's live room. roomId must be numeric here, because
     * Integer.valueOf throws NumberFormatException on null or non-numeric text.
     */
    public Room toRoom() {
        Room room = new Room();
        room.setRoomId(Integer.valueOf(roomId));
        room.setTitle(StringUtils.format(screenName));
        room.setIcon(myPhoto);
        room.setAnchorIdx(idx);
        room.setRoomName(roomName);
        // The comparison puts "1" first, so a null videoType yields false instead of throwing.
        room.setMobileRoom("1".equals(videoType));
        // The stream state and address come from the inherited BaseRoomData getters, not from this
        // class's own fields.
        room.setRtmpstate(getRtmpstate());
        room.setRtmpaddress(getRtmpaddress());
        return room;
    }

    public int getIsforbid() {
        return isforbid;
    }

    public void setIsforbid(int isforbid) {
        this.isforbid = isforbid;
    }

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

    public String getIsonetvoiceanchor() {
        return isonetvoiceanchor;
    }
    /**
     * Returns false for null or any value other than "1".
     */
    public boolean isVoiceAnchor(){
        return "1".equals(isonetvoiceanchor);
    }

    public void setIsonetvoiceanchor(String isonetvoiceanchor) {
        this.isonetvoiceanchor = isonetvoiceanchor;
    }

    public int getIdx() {
        return idx;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * Changes only this local count and sends nothing to the server. Like any int increment, it
     * wraps past Integer.MAX_VALUE.
     */
    public void addFans() {
        fansNum++;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the formatted name, while setScreenName stores the raw one, so a get followed by a
     * set may not round-trip the same text.
     */
    public String getScreenName() {
        return StringUtils.format(screenName);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFrogLevel() {
        return frogLevel;
    }

    public void setFrogLevel(int frogLevel) {
        this.frogLevel = frogLevel;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public String getUpgradeRequirementsValue() {
        return upgradeRequirementsValue;
    }

    public void setUpgradeRequirementsValue(String upgradeRequirementsValue) {
        this.upgradeRequirementsValue = upgradeRequirementsValue;
    }

    public String getMyPhoto() {
        return myPhoto;
    }

    public void setMyPhoto(String myPhoto) {
        this.myPhoto = myPhoto;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getActiveState() {
        return activeState;
    }

    public void setActiveState(String activeState) {
        this.activeState = activeState;
    }

    public String getWeekCashOnce() {
        return weekCashOnce;
    }

    public void setWeekCashOnce(String weekCashOnce) {
        this.weekCashOnce = weekCashOnce;
    }

    public String getWeekCashAll() {
        return weekCashAll;
    }

    public void setWeekCashAll(String weekCashAll) {
        this.weekCashAll = weekCashAll;
    }

    public String getGuardIdx1() {
        return guardIdx1;
    }

    public void setGuardIdx1(String guardIdx1) {
        this.guardIdx1 = guardIdx1;
    }

    public String getGuardPhoto1() {
        return guardPhoto1;
    }

    public void setGuardPhoto1(String guardPhoto1) {
        this.guardPhoto1 = guardPhoto1;
    }

    public String getGuardIdx2() {
        return guardIdx2;
    }

    public void setGuardIdx2(String guardIdx2) {
        this.guardIdx2 = guardIdx2;
    }

    public String getGuardPhoto2() {
        return guardPhoto2;
    }

    public void setGuardPhoto2(String guardPhoto2) {
        this.guardPhoto2 = guardPhoto2;
    }

    public String getGuardIdx3() {
        return guardIdx3;
    }

    public void setGuardIdx3(String guardIdx3) {
        this.guardIdx3 = guardIdx3;
    }

    public String getGuardPhoto3() {
        return guardPhoto3;
    }

    public String getMytitle() {
        return mytitle;
    }

    public void setMytitle(String mytitle) {
        this.mytitle = mytitle;
    }

    public void setGuardPhoto3(String guardPhoto3) {
        this.guardPhoto3 = guardPhoto3;
    }

    public int getIsonetooneanchor() {
        return isonetooneanchor;
    }

    public void setIsonetooneanchor(int isonetooneanchor) {
        this.isonetooneanchor = isonetooneanchor;
    }

    /**
     * A null or empty roomname gives "" instead of null, so callers can display the result
     * directly. Any other value is returned after formatting.
     */
    public String getRoomname() {
        if (TextUtils.isEmpty(roomname)) {
            return "";
        }
        return StringUtils.format(roomname);
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public int getIsHavePayMedal() {
        return isHavePayMedal;
    }

    public void setIsHavePayMedal(int isHavePayMedal) {
        this.isHavePayMedal = isHavePayMedal;
    }

    public String getPayMedalImg() {
        return payMedalImg;
    }

    public void setPayMedalImg(String payMedalImg) {
        this.payMedalImg = payMedalImg;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getMycarid() {
        return mycarid;
    }

    public void setMycarid(int mycarid) {
        this.mycarid = mycarid;
    }

    public int getShortLevel() {
        return shortLevel;
    }

    public void setShortLevel(int shortLevel) {
        this.shortLevel = shortLevel;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }
}
