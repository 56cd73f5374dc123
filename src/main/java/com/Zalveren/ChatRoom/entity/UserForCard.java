/*
 * Holds one anchor's profile as parsed from JSON and turns it into the room models the app uses.
 * Gson binds each annotated field to its JSON key through @SerializedName. toRoomUser copies the
 * social fields into a new RoomUser. toRoom builds a new Room whose address is looked up from
 * RoomIpManager when it is called. The nickname is stored in its raw form and passed through
 * NickDecoder.decode on every read: in getScreenName and in both converters.
 */
package com.Zalveren.ChatRoom.entity;

import com.Zalveren.ChatRoom.manager.RoomIpManager;
import com.Zalveren.ChatRoom.utils.NickDecoder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 主播用户信息
 */

public class UserForCard implements Serializable {

    /**
     * Gson fills this from the JSON key "id". The converters pass it on as the RoomUser idx and as
     * the Room's anchor idx.
     */
    @SerializedName("id")
    private int idx;

    /**
     * Kept as text, but toRoom parses it with Integer.valueOf, so it must hold a decimal integer
     * by the time toRoom is called.
     */
    @SerializedName("roomid")
    private String roomId;

    /**
     * Holds the raw value. setScreenName stores its argument unchanged and getScreenName decodes
     * it, so a value set here is only read back after NickDecoder.decode has run on it.
     */
    @SerializedName("screen_name")
    private String screenName; //用户昵称

    @SerializedName("login_name")
    private String loginName; //用户名

    @SerializedName("myphoto")
    private String myPhoto; //用户头像

    /**
     * Compared with the exact string "1" in toRoom. Null, "01" or " 1" all count as not a mobile
     * room.
     */
    @SerializedName("videotype")
    private String videoType; //手机房间 videotype = 1

    @SerializedName("city")
    private String city; //城市

    @SerializedName("province")
    private String province; //省份

    @SerializedName("birthday")
    private String birthday; //生日

    /**
     * The JSON key gender lands in the field named sex. toRoomUser copies it to RoomUser.setSex
     * unchanged.
     */
    @SerializedName("gender")
    private int sex; //性别

    /**
     * Starts from the JSON value and is raised locally by addFans.
     */
    @SerializedName("fansnum")
    private int fansNum; //粉丝数

    @SerializedName("follownum")
    private int followNum; //关注的人数

    @SerializedName("level")
    private int level; /*等级*/

    @SerializedName("frog_level")
    private int frogLevel;/*成长*/

    @SerializedName("experience_value")
    private int experienceValue; /*主播经验值*/

    @SerializedName("upgrade_requirements_value")
    private String upgradeRequirementsValue; /*主播升级需要的经验值*/

    @SerializedName("starlevel")
    private String starLevel; /*明星等级*/

    @SerializedName("point")
    private String point;  /*积分*/

    @SerializedName("consume")
    private String consume;  /*用户消费的星秀币*/

    @SerializedName("cashuser")
    private String guardIdx;//守护用户ID

    @SerializedName("cashphoto")
    private String guardPhoto;//守护写真

    @SerializedName("phoneNum")
    private String phoneNum; /*手机号*/

    @SerializedName("expiration_date")
    private String expirationDate; /*有效期*/

    @SerializedName("key")
    private String key;

    @SerializedName("status")
    private String status;

    @SerializedName("weekcash1")
    private String weekCashOnce;

    @SerializedName("weekcash2")
    private String weekCashAll;

    @SerializedName("activeState")
    private String activeState; /*活跃状态*/

    private String contractStatus;

    private String roomName;

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * Builds a new RoomUser from seven values: idx, decoded nickname, level, fans and follow
     * counts, photo and sex. Nothing else on this card is carried over.
     */
    public RoomUser toRoomUser(){
        RoomUser roomUser = new RoomUser();
        roomUser.setIdx(idx);
        roomUser.setNickname(NickDecoder.decode(screenName));
        roomUser.setLevel(level);
        roomUser.setFansNum(fansNum);
        roomUser.setFollowNum(followNum);
        roomUser.setPhoto(myPhoto);
        roomUser.setSex(sex);
        return roomUser;
    }

    /**
     * Builds a new Room for this anchor's room. The room id is parsed first, so a bad roomId
     * throws before any other value is copied.
     */
    public Room toRoom(){
        Room room = new Room();
        // Integer.valueOf("123") gives 123. A null, empty or non-numeric roomId such as "abc"
        // throws NumberFormatException, which toRoom does not catch.
        room.setRoomId(Integer.valueOf(roomId));
        room.setTitle(NickDecoder.decode(screenName));
        room.setIcon(myPhoto);
        room.setAnchorIdx(idx);
        room.setRoomName(roomName);
        // The address is looked up at call time and not stored on the card, so two calls can give
        // Rooms with different addresses if the manager's answer changes in between.
        RoomIpInfo roomIpInfo = RoomIpManager.getInstance().getRoomIpInfo(false);
        // With no address available, the Room keeps the ip and port a new Room starts with. Title,
        // icon, anchor, name and mobile flag are still filled in.
        if (roomIpInfo != null){
            room.setIp(roomIpInfo.getIp());
            room.setPort(roomIpInfo.getPort());
        }
        // Calling equals on the literal means a missing videoType gives false instead of a
        // NullPointerException. For example, "1" gives true, while "0" or null gives false.
        room.setMobileRoom("1".equals(videoType));
        return room;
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
     * Increments only the local count, so 41 becomes 42; nothing is sent anywhere. At
     * Integer.MAX_VALUE the int wraps to a negative number.
     */
    public void addFans(){
        ++fansNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Decodes on every call instead of caching, so the result always follows the current raw
     * screenName.
     */
    public String getScreenName() {
        return NickDecoder.decode(screenName);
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

    public String getGuardIdx() {
        return guardIdx;
    }

    public void setGuardIdx(String guardIdx) {
        this.guardIdx = guardIdx;
    }

    public String getGuardPhoto() {
        return guardPhoto;
    }

    public void setGuardPhoto(String guardPhoto) {
        this.guardPhoto = guardPhoto;
    }
}
