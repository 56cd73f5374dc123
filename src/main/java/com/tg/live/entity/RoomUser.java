/*
 * One room participant, built from a video announcement, a private chat or a full UserInfo. Each
 * constructor copies only the fields its source provides and leaves the rest at their defaults.
 * The two enter-effect checks read guardType, fansLevel and nEnterID, so these must be set before
 * asking whether an entry plays an animation. Because the class is Serializable, every
 * non-transient object it holds must be serializable too. Several fields are public and are read
 * or written directly instead of through accessors.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.Date;

public class RoomUser implements Serializable {
    private int activityMedal;
    private int anchorIdx;
    private int anchorLevel;
    /**
     * cash is an int, separate from the Long cashCount, and setting one does not update the other.
     */
    private int cash;
    /**
     * This is a boxed Long, so it can be null; unboxing a null value, as in long n =
     * getCashCount(), throws NullPointerException.
     */
    private Long cashCount;
    /**
     * Date is mutable and setChatTime keeps the reference it is given, so changing that Date later
     * also changes this user's chat time.
     */
    private Date chatTime;
    private int clientType;
    /**
     * When this field is non-null, serializing a RoomUser also serializes it, which requires
     * UserEnterInfo to be Serializable.
     */
    private UserEnterInfo enterInfo;
    private int fansLevel;
    private String fansName;
    private int fansNum;
    private int followNum;
    private int goodId;
    private int grandLevel;
    private int guardIdx;
    private int guardType;
    /**
     * idx and userIdx are separate fields with their own accessors. Every constructor except the
     * no-arg one fills idx, none touches userIdx, and setting one leaves the other unchanged.
     */
    private int idx;
    private int isStart;
    private int led;
    private int level;
    private int moonMedal;
    private String nickname;
    private int online;
    private int phoneNo;
    private String photo;
    private String recentContent;
    private String rtmpAddress;
    private int sex;
    private int unreadCount;
    private int userIdx;
    private int fRecharge;
    private int nAnchorLevel;
    /**
     * This field is public but also exposed through getnShortLevel and setnShortLevel; both paths
     * read and write the same field.
     */
    public int nShortLevel;
    private boolean audioOn;
    private boolean closeTalk;
    private boolean guest;
    private boolean isforbid;
    private boolean lock;
    private boolean talk;
    private boolean voiceManager;
    private int mainAnchorId;
    private boolean publicMic;
    private int userType;
    public int headID;
    public boolean isMax;
    public boolean isMin;
    public int nBulletShowID;
    /**
     * This field is public and read by both enter-effect checks. The UserInfo constructor copies
     * it straight from UserInfo's public nEnterID field.
     */
    public int nEnterID;
    public int nGiftShowID;
    public int nPlatForm;
    private boolean mainMic;
    private String carImg;

    /**
     * Needed because declaring the other constructors removes the implicit no-arg one; every field
     * here starts at 0, false or null.
     */
    public RoomUser() {
    }

    /**
     * A secondary anchor whose stream the video info announces.
     */
    public RoomUser(NewVideoInfo info) {
        // The receiver of the video (nToUseridx) becomes this user, and the FLV address, not
        // szMajorFlv, becomes the stream address. Every other field keeps its default.
        idx = info.getnToUseridx();
        rtmpAddress = info.getFlvAddress();
    }

    /**
     * The other side of a private chat: its sender when the message came in (fromOther), else its
     * receiver.
     */
    public RoomUser(Chat chat, boolean fromOther) {
        // Both branches set the same seven fields, taken either from the from* getters or the to*
        // getters. The unread count, chat time and all other fields stay at their defaults.
        if (fromOther) {
            idx = chat.getFromUserIdx();
            nickname = chat.getFromUserName();
            photo = chat.getFromHead();
            sex = chat.getFromSex();
            level = chat.getFromLevel();
            grandLevel = chat.getFromGrandLevel();
            isStart = chat.getFromstart();
        } else {
            idx = chat.getToUserIdx();
            nickname = chat.getToUserName();
            photo = chat.getToHead();
            sex = chat.getToSex();
            level = chat.getToLevel();
            grandLevel = chat.getToGrandLevel();
            isStart = chat.getTostart();
        }
    }

    /**
     * Copies fourteen fields, some under other names: nick becomes nickname, headUrl becomes
     * photo, leader becomes led, and gradeLevel becomes grandLevel. guardType is not copied, so
     * the guard branch of hasVideoEnterEffect cannot pass until setGuardType is called.
     */
    public RoomUser(UserInfo user) {
        idx = user.getIdx();
        nickname = user.getNick();
        photo = user.getHeadUrl();
        sex = user.getSex();
        level = user.getLevel();
        led = user.getLeader();
        grandLevel = user.getGradeLevel();
        goodId = user.getGoodId();
        clientType = user.getClientType();
        fansLevel = user.getFansLevel();
        nShortLevel = user.getShortLevel();
        rtmpAddress = user.getRtmpAddress();
        mainMic = user.isMainMic();
        nEnterID = user.nEnterID;
    }

    /**
     * Whether entering a video room plays an animation: a guard (silver, gold, or a fan of
     * level 5 and more) of the watched anchor, or a user with an enter car.
     */
    public boolean hasVideoEnterEffect(boolean focus) {
        // The guard test applies only when focus is true. guardType 1 or 2 passes at any fans
        // level, guardType 3 needs a fansLevel of 5 or more, and other values never pass. For
        // example, focus true with guardType 3 and fansLevel 4 fails here and falls through to the
        // nEnterID check.
        if (focus && (guardType == 1 || guardType == 2 || (guardType == 3 && fansLevel >= 5))) {
            return true;
        }
        // A positive nEnterID is enough on its own, whatever focus and guardType are; zero or a
        // negative value gives no car.
        return nEnterID > 0;
    }

    /**
     * In voice rooms only the enter car plays.
     */
    public boolean hasVoiceEnterEffect() {
        // Ignores guardType and fansLevel entirely, unlike hasVideoEnterEffect.
        return nEnterID > 0;
    }

    public int getActivityMedal() {
        return activityMedal;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public Long getCashCount() {
        return cashCount;
    }

    public void setCashCount(Long cashCount) {
        this.cashCount = cashCount;
    }

    public Date getChatTime() {
        return chatTime;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public int getClientType() {
        return clientType;
    }

    public UserEnterInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UserEnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public String getFansName() {
        return fansName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public int getGuardIdx() {
        return guardIdx;
    }

    public void setGuardIdx(int guardIdx) {
        this.guardIdx = guardIdx;
    }

    public int getGuardType() {
        return guardType;
    }

    /**
     * Setting this changes the guard test in hasVideoEnterEffect, where only the values 1, 2 and 3
     * take part.
     */
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMoonMedal() {
        return moonMedal;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPhoneNo() {
        return phoneNo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRecentContent() {
        return recentContent;
    }

    public void setRecentContent(String recentContent) {
        this.recentContent = recentContent;
    }

    public String getRtmpAddress() {
        return rtmpAddress;
    }

    public void setRtmpAddress(String rtmpAddress) {
        this.rtmpAddress = rtmpAddress;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getfRecharge() {
        return fRecharge;
    }

    public int getnAnchorLevel() {
        return nAnchorLevel;
    }

    public int getnShortLevel() {
        return nShortLevel;
    }

    public void setnShortLevel(int nShortLevel) {
        this.nShortLevel = nShortLevel;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isCloseTalk() {
        return closeTalk;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isIsforbid() {
        return isforbid;
    }

    public void setIsforbid(boolean isforbid) {
        this.isforbid = isforbid;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isTalk() {
        return talk;
    }

    public boolean isVoiceManager() {
        return voiceManager;
    }

    public void setMainAnchorId(int mainAnchorId) {
        this.mainAnchorId = mainAnchorId;
    }

    public void setPublicMic(boolean publicMic) {
        this.publicMic = publicMic;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    /**
     * This only matters to hasVideoEnterEffect when guardType is 3, where a level of 5 is the
     * threshold.
     */
    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public void setMainMic(boolean mainMic) {
        this.mainMic = mainMic;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setPhoneNo(int phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setCloseTalk(boolean closeTalk) {
        this.closeTalk = closeTalk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public void setVoiceManager(boolean voiceManager) {
        this.voiceManager = voiceManager;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }
}
