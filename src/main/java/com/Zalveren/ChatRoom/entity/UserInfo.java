/*
 * Mutable holder for the signed-in user's account data: identity, credentials, profile,
 * permissions, levels, verification flags, box counters and daily tasks. It has no logic besides
 * accessors except clearUserInfo, which resets part of the fields in place. The application object
 * keeps one instance in its userInfo field and reads idx and password through it. Clearing this
 * object, rather than replacing it, keeps that reference pointing at live data.
 */
package com.Zalveren.ChatRoom.entity;

import java.util.List;

public class UserInfo {

    private int ret;

    private int idx; // userIdx
    private String realName;
    private String userName; // username
    private String password;
    private String nick;
    private int sex;
    private String area;

    private int leader;
    /**
     * Unlike idx and password, token is not reset by clearUserInfo, so it keeps its last value
     * after a clear.
     */
    private String token;
    private String headUrl;// 头像地址
    private boolean admin;

    private int level; // 用户等级 playerLevel
    private long intimacy; // 用户经验playerIntimacy
    private int weekStar; // 周星级别
    /**
     * Despite its name, this is an int, not a boolean. clearUserInfo sets it back to 0.
     */
    private int isVip; // 会员类型
    private int starLevel; //明星等级
    private boolean isGuest;
    private boolean stopTextTalk;
    private int clientType;
    private String certNo;//实名认证的身份证号码
    private int certifiedStatus;//实名认证状态
    private boolean isPhoneVerification;
    private boolean isMainMic;

    private int photoCheckStatus; // playerPhotoCheckStatus
    private long boxWinCount;
    private int boxNum;
    private long boxTotal;
    /**
     * Null until setTaskInfoList is called. The list is stored by reference, so later changes the
     * caller makes to it show through getTaskInfoList.
     */
    private List<DayTaskInfo> taskInfoList;
    private int electronicSign;//电子签名状态

    public int getElectronicSign() {
        return electronicSign;
    }

    public void setElectronicSign(int electronicSign) {
        this.electronicSign = electronicSign;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(int certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getBoxWinCount() {
        return boxWinCount;
    }

    public void setBoxWinCount(long boxWinCount) {
        this.boxWinCount = boxWinCount;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public long getBoxTotal() {
        return boxTotal;
    }

    public void setBoxTotal(long boxTotal) {
        this.boxTotal = boxTotal;
    }

    /**
     * Resets identity, credentials, nickname, chat area, rank, permission and flag fields in
     * place, so the same object can be reused. It leaves token, headUrl, realName, certNo,
     * certifiedStatus, starLevel, clientType, ret, the box counters, taskInfoList and
     * electronicSign untouched.
     */
    public void clearUserInfo() {
        idx = 0;
        // These strings are reset to empty text, not null, so getUserName, getPassword and getNick
        // return "" after a clear. area is the only field this method sets to null.
        userName = "";
        password = "";
        nick = "";
        sex = 0;
        area = null; // 聊天区

        leader = 0;

        admin = false;
        level = 0;
        stopTextTalk = false;
        weekStar = 0;
        intimacy = 0;
        isVip = 0;
        isGuest = false;
        isPhoneVerification = false;
        photoCheckStatus = 0;
        isMainMic = false;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getNick() {
        return nick;
    }

    public String getArea() {
        return area;
    }

    public int getLeader() {
        return leader;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setStopTextTalk(boolean stopTextTalk) {
        this.stopTextTalk = stopTextTalk;
    }

    public boolean isStopTextTalk() {
        return stopTextTalk;
    }

    public void setWeekStar(int weekStar) {
        this.weekStar = weekStar;
    }

    public int getWeekStar() {
        return weekStar;
    }

    public void setGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isPhoneVerification() {
        return isPhoneVerification;
    }

    public void setPhoneVerification(boolean isPhoneVerification) {
        this.isPhoneVerification = isPhoneVerification;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getPhotoCheckStatus() {
        return photoCheckStatus;
    }

    public void setPhotoCheckStatus(int photoCheckStatus) {
        this.photoCheckStatus = photoCheckStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isMainMic() {
        return isMainMic;
    }

    public void setMainMic(boolean mainMic) {
        isMainMic = mainMic;
    }

    public void setTaskInfoList(List<DayTaskInfo> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public List<DayTaskInfo> getTaskInfoList() {
        return taskInfoList;
    }
}
