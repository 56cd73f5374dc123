package com.Zalveren.ChatRoom.entity;

import com.tg.live.entity.RoomHome;

import java.io.Serializable;

/** An anchor as the older app's anchor screens show it: names, avatar, level, notice and photos. */
public class AnchorInfo implements Serializable {
	private int anchorId;
	private String displayId;
	private String nickname;
	private String avatarUrl;
	private int gender;
	private int age;
	private String area;
	private int level;
	private int vipLevel;
	private int anchorType;
	private boolean followed;
	private String signature;
	private String notice;
	private String photo1;
	private String photo2;
	private String photo3;
	private String photo4;
	private String photo5;

	/** The anchor of a room of the server's lists. */
	public AnchorInfo(RoomHome room) {
		anchorId = room.getUserIdx();
		displayId = String.valueOf(room.getUserIdx());
		nickname = room.getNickname();
		avatarUrl = room.getHeadImg();
		gender = room.getSex();
		area = room.getAddress();
		level = room.getAnchorLevel();
		signature = room.getSignatures();
	}

	public int getAnchorId() {
		return anchorId;
	}

	public String getDisplayId() {
		return displayId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getGender() {
		return gender;
	}

	public int getAge() {
		return age;
	}

	public String getArea() {
		return area;
	}

	public int getLevel() {
		return level;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getAnchorType() {
		return anchorType;
	}

	public boolean isFollowed() {
		return followed;
	}

	public String getSignature() {
		return signature;
	}

	public String getNotice() {
		return notice;
	}

	public String getPhoto1() {
		return photo1;
	}

	public String getPhoto2() {
		return photo2;
	}

	public String getPhoto3() {
		return photo3;
	}

	public String getPhoto4() {
		return photo4;
	}

	public String getPhoto5() {
		return photo5;
	}
}
