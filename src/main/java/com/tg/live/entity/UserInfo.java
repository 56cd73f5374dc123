/*
 * The logged-in user's profile and session state: identity, token, levels, medals, anchor and
 * guard links, and many flags, mostly as plain getters and setters. Two methods derive answers
 * from fields: hasVideoEnterEffect combines the guard idx with the enter id and a caller-supplied
 * focus flag, and isStar turns an int flag into a boolean. clearUserInfo resets the object in
 * place through reflection, copying each instance field from a freshly built UserInfo, so a newly
 * added field is reset too without editing that method. Several fields have only setters and are
 * never read back by this class.
 */
package com.tg.live.entity;

import com.tg.live.entity.socket.UserTaskInfo;

import java.util.List;

public class UserInfo {
    private String allPhoneNum;
    private String certNo;
    private int certifiedStatus;
    private int clientType;
    private int fansLevel;
    private int goodId;
    private int gradeLevel;
    private String headUrl;
    /**
     * An int, unlike the long idx in User, so ids beyond Integer.MAX_VALUE cannot be held here.
     */
    private int idx;
    private long intimacy;
    private int isVip;
    private int leader;
    private int level;
    private String nick;
    /**
     * Read by getPassword, written by setPassword, and reset to null by clearUserInfo.
     */
    private String password;
    private int photoCheckStatus;
    private String rtmpAddress;
    private int sex;
    private int shortLevel;
    /**
     * Held as given; clearUserInfo resets it to null with the other fields.
     */
    private String token;
    private String userName;
    private int weekStar;
    private int nActivMedal;
    private int nAnchorIdx;
    private int nAnchorLevel;
    private boolean mainMic;
    /**
     * admin, area, headID, isPotential, platForm and stopTextTalk have setters only; nothing in
     * this class reads them back.
     */
    private boolean admin;
    private String area;
    private int electronicSign;
    private boolean guest;
    private int headID;
    private int isPotential;
    /**
     * Kept as an int; isStar() treats only the value 1 as true.
     */
    private int isStar;
    private boolean phoneVerification;
    private int platForm;
    private boolean stopTextTalk;
    /**
     * setTaskInfoList stores the reference as given and getTaskInfoList returns it, so callers
     * share one list with this object.
     */
    private List<UserTaskInfo> taskInfoList;
    private int nBulletShowID;
    /**
     * Public, unlike its neighbours, so other code can read or write it directly;
     * hasVideoEnterEffect counts any value above 0 as having an enter effect.
     */
    public int nEnterID;
    private int nGiftShowID;
    /**
     * Written only by setnGuardIdx and read only by hasVideoEnterEffect, where a value above 0
     * counts.
     */
    private int nGuardIdx;
    private String nGuardMedalName;
    private int nMoonMedal;
    private int nRideID;
    private int loginType;
    private boolean isornetvoiceanchor;
    /**
     * Independent of the isStar flag; isStar() never looks at it.
     */
    private int starLevel;
    private String moonHead;
    private int nFreeBarrage;
    private boolean firstRecharge;
    /**
     * phoneNum and sActivMedal are write-only here, and getAllPhoneNum reads the separate
     * allPhoneNum field, not phoneNum.
     */
    private String phoneNum;
    private boolean voiceAnchor;
    private String sActivMedal;

    public String getAllPhoneNum() {
        return allPhoneNum;
    }

    public int getElectronicSign() {
        return electronicSign;
    }

    public boolean isPhoneVerification() {
        return phoneVerification;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getMoonHead() {
        return moonHead;
    }

    public void setMoonHead(String moonHead) {
        this.moonHead = moonHead;
    }

    public int getnFreeBarrage() {
        return nFreeBarrage;
    }

    public void setnFreeBarrage(int nFreeBarrage) {
        this.nFreeBarrage = nFreeBarrage;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVoiceAnchor(boolean voiceAnchor) {
        this.voiceAnchor = voiceAnchor;
    }

    public void setsActivMedal(String sActivMedal) {
        this.sActivMedal = sActivMedal;
    }

    public void setAllPhoneNum(String allPhoneNum) {
        this.allPhoneNum = allPhoneNum;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(int certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getLeader() {
        return leader;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPassword() {
        return password;
    }

    public int getPhotoCheckStatus() {
        return photoCheckStatus;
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

    public int getShortLevel() {
        return shortLevel;
    }

    public void setShortLevel(int shortLevel) {
        this.shortLevel = shortLevel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWeekStar() {
        return weekStar;
    }

    public void setWeekStar(int weekStar) {
        this.weekStar = weekStar;
    }

    public int getnActivMedal() {
        return nActivMedal;
    }

    public void setnActivMedal(int nActivMedal) {
        this.nActivMedal = nActivMedal;
    }

    public int getnAnchorIdx() {
        return nAnchorIdx;
    }

    public void setnAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getnAnchorLevel() {
        return nAnchorLevel;
    }

    public void setnAnchorLevel(int nAnchorLevel) {
        this.nAnchorLevel = nAnchorLevel;
    }

    public boolean isMainMic() {
        return mainMic;
    }

    public void setMainMic(boolean mainMic) {
        this.mainMic = mainMic;
    }

    /**
     * nBulletShowID, nGiftShowID, nGuardMedalName, nMoonMedal and nRideID are write-only in the
     * same way as admin and the other setter-only fields.
     */
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setElectronicSign(int electronicSign) {
        this.electronicSign = electronicSign;
    }

    /**
     * guest is one of the few flags with both a setter and a reader, isGuest.
     */
    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setHeadID(int headID) {
        this.headID = headID;
    }

    public void setIsPotential(int isPotential) {
        this.isPotential = isPotential;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public void setPhoneVerification(boolean phoneVerification) {
        this.phoneVerification = phoneVerification;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public void setStopTextTalk(boolean stopTextTalk) {
        this.stopTextTalk = stopTextTalk;
    }

    public List<UserTaskInfo> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<UserTaskInfo> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public void setnBulletShowID(int nBulletShowID) {
        this.nBulletShowID = nBulletShowID;
    }

    /**
     * Goes through a setter even though the field is public; both routes change the value that
     * hasVideoEnterEffect reads.
     */
    public void setnEnterID(int nEnterID) {
        this.nEnterID = nEnterID;
    }

    public void setnGiftShowID(int nGiftShowID) {
        this.nGiftShowID = nGiftShowID;
    }

    public void setnGuardIdx(int nGuardIdx) {
        this.nGuardIdx = nGuardIdx;
    }

    public void setnGuardMedalName(String nGuardMedalName) {
        this.nGuardMedalName = nGuardMedalName;
    }

    public void setnMoonMedal(int nMoonMedal) {
        this.nMoonMedal = nMoonMedal;
    }

    public void setnRideID(int nRideID) {
        this.nRideID = nRideID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Whether entering a video room plays an animation: a guard of the watched anchor, or a user
     * with an enter car.
     */
    public boolean hasVideoEnterEffect(boolean focus) {
        // Example: focus true, nGuardIdx 5, nEnterID 0 gives true; focus false with the same
        // values gives false; nEnterID 3 gives true whatever focus and nGuardIdx are. Zero or
        // negative ids count as absent.
        return (focus && nGuardIdx > 0) || nEnterID > 0;
    }

    /**
     * loginType has both getter and setter here, unlike User, where only the constructor sets it.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isIsornetvoiceanchor() {
        return voiceAnchor;
    }
    /** Forgets the logged-in user: every field back to its initial value. */
    public void clearUserInfo() {
        // A fresh instance supplies the reset values, so each field ends up as a new UserInfo
        // holds it: 0, false or null for the fields shown.
        UserInfo initial = new UserInfo();
        // getDeclaredFields lists the private and public fields declared in UserInfo itself, which
        // extends only Object, so every field of this class is visited.
        for (java.lang.reflect.Field f : UserInfo.class.getDeclaredFields()) {
            // Static fields are skipped so that only per-instance state is reset.
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                // Needed because most fields are private; without it, get and set throw
                // IllegalAccessException.
                f.setAccessible(true);
                // Copies references, not contents: taskInfoList becomes null rather than an
                // emptied list, so a caller still holding the old list keeps it unchanged.
                f.set(this, f.get(initial));
            } catch (IllegalAccessException e) {
                // A failure ends the loop, fields already copied stay reset, and the caller gets
                // an unchecked IllegalStateException wrapping the cause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** A 1v1 anchor (the login's singer flag). */
    public boolean isStar() {
        // Example: a stored 1 gives true, while 0 or 2 both give false.
        return isStar == 1;
    }
}
