/*
 * Holds one anchor's profile data for display. Only the id comes from the constructor. Followed,
 * nickname, avatar URL and level have setters, and the remaining fields have only getters, so they
 * keep their defaults here: 0, false, null, and an empty area.
 */
package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** An anchor as the profile screen shows it: who, the room notice and up to five photos. */
public class AnchorInfo implements Serializable {
    private int anchorId;
    private int anchorType;
    private boolean followed;
    private String nickname;
    private String avatarUrl;
    private int gender;
    private int level;
    private int vipLevel;
    private int badgeId;
    private String signature;
    private String notice;
    private int age;
    /**
     * Starts as an empty string, so getArea gives "" rather than null when nothing has set it.
     */
    private String area = "";
    /**
     * Five photo slots. The first mirrors the avatar URL, and no method shown writes the other
     * four, so getPhoto2 to getPhoto5 return null here.
     */
    private final String[] photos = new String[5];

    public AnchorInfo(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Setting the avatar also fills the first photo slot, so getPhoto1 returns the same URL. A
        // null avatar clears both.
        photos[0] = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getBadgeId() {
        return badgeId;
    }

    /** The id as the profile shows it. */
    public String getDisplayId() {
        // For id 12345 this gives ID:12345.
        return "ID:" + anchorId;
    }

    public String getSignature() {
        return signature;
    }

    public String getNotice() {
        return notice;
    }

    public int getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getPhoto1() {
        return photos[0];
    }

    public String getPhoto2() {
        return photos[1];
    }

    public String getPhoto3() {
        return photos[2];
    }

    public String getPhoto4() {
        return photos[3];
    }

    public String getPhoto5() {
        return photos[4];
    }
}
