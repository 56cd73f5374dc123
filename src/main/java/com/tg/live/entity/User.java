/*
 * Serializable user record holding profile fields, login credentials and progress counters, most
 * with a getter and a setter. The four-argument constructor fills only the login fields and leaves
 * the rest at zero or null; the no-argument one leaves every field at its default.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.Date;

public class User implements Serializable {
    private int anchorLevel;
    /**
     * A mutable Date held by reference: getBirthday returns the same object, so changing it
     * changes this user.
     */
    private Date birthday;
    private String city;
    private String expirationDate;
    private int frogLevel;
    private int gender;
    /**
     * A long here, unlike the int idx in UserInfo.
     */
    private long idx;
    private int level;
    /**
     * myTitle, realName and anchorLevel have getters but no setters in this class.
     */
    private String myTitle;
    private String phoneNum;
    private String photo;
    private String province;
    private String realName;
    private String screenName;
    /**
     * experienceValue, point, status and upgradeRequirementsValue are write-only here: they have
     * setters but no getters.
     */
    private long experienceValue;
    private String loginName;
    /**
     * Stored as given and serialized along with the other fields.
     */
    private String password;
    /**
     * Set only through the four-argument constructor; this class has no setter for it.
     */
    private int loginType;
    private long point;
    private String status;
    private long upgradeRequirementsValue;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getFrogLevel() {
        return frogLevel;
    }

    public void setFrogLevel(int frogLevel) {
        this.frogLevel = frogLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRealName() {
        return realName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setExperienceValue(long experienceValue) {
        this.experienceValue = experienceValue;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpgradeRequirementsValue(long upgradeRequirementsValue) {
        this.upgradeRequirementsValue = upgradeRequirementsValue;
    }

    /**
     * Leaves every field at its default: numbers 0, strings and birthday null.
     */
    public User() {
    }

    /**
     * A saved login: account, password, user idx and login type.
     */
    public User(String loginName, String password, long idx, int loginType) {
        this.loginName = loginName;
        this.password = password;
        this.idx = idx;
        this.loginType = loginType;
    }

    public String getPassword() {
        return password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
