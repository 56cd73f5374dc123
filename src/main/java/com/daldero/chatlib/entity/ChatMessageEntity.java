/*
 * A serializable chat message that carries its id, time, sequence index, content, sender id, a
 * self-send marker, read state, unread count and two UserInfo objects. Fields are public and also
 * exposed through getters and setters, so code can change them either way.
 */
package com.daldero.chatlib.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * 聊天里的消息对象
 * 
 *
 */
@SuppressLint("NewApi")
public class ChatMessageEntity implements Serializable {

	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 消息的id
	 */
	public long message_id;
	/**
	 * 消息插入时间提示，消息界面内显示用
	 */
	public long message_time;
	
	/**
	 * 消息序号
	 */
	public long message_index;
	
	/**
	 * 消息内容
	 */
	public String message_content;

	/**
	 * 消息的发起者id
	 */
	public long fromidx;

	/**
	 * 消息的发起端口(0,本机,1: 非本机)
	 */
	public int isSelfSend;
	
	/**
	 * 是否已读
	 */
	public boolean isReaded;
	
	/**
	 * 未读消息数量
	 */
	public int unReadCount ;

	/**
	 * 登录用户
	 */
	public UserInfo mLoginUser;
	/**
	 * 广播者
	 */
	public UserInfo mBroadcaster;
	
	/**
	 * The constructor sets zeros, empty content and unread, and isSelfSend defaults to 1, the
	 * non-local value. It also creates fresh UserInfo objects, so getLoginUser and getBroadcaster
	 * return non-null until a setter stores null.
	 */
	public ChatMessageEntity() {
		message_id = 0;
		message_time = 0;
		message_index = 0;
		message_content = "";
		fromidx = 0;
		isSelfSend = 1;
		isReaded = false ;
		unReadCount = 0 ;
		mLoginUser = new UserInfo();
		mBroadcaster = new UserInfo();
	}

	public long getMessage_id() {
		return message_id;
	}

	public void setMessage_id(long message_id) {
		this.message_id = message_id;
	}

	public long getMessage_time() {
		return message_time;
	}

	public void setMessage_time(long message_time) {
		this.message_time = message_time;
	}

	public long getMessage_index() {
		return message_index;
	}

	public void setMessage_index(long message_index) {
		this.message_index = message_index;
	}

	public String getMessage_content() {
		return message_content;
	}

	public void setMessage_content(String message_content) {
		this.message_content = message_content;
	}

	public long getFromidx() {
		return fromidx;
	}

	public void setFromidx(long fromidx) {
		this.fromidx = fromidx;
	}

	/**
	 * Returns the raw int rather than a boolean: 0 marks a message sent from this device and 1 one
	 * that was not. Callers must compare against these values.
	 */
	public int isSelfSend() {
		return isSelfSend;
	}

	public void setSelfSend(int isSelfSend) {
		this.isSelfSend = isSelfSend;
	}

	public UserInfo getLoginUser() {
		return mLoginUser;
	}

	/**
	 * Keeps the passed reference, so later changes to that UserInfo show through this message;
	 * setBroadcaster behaves the same way.
	 */
	public void setLoginUser(UserInfo loginUser) {
		mLoginUser = loginUser;
	}

	public UserInfo getBroadcaster() {
		return mBroadcaster;
	}

	public void setBroadcaster(UserInfo broadcaster) {
		mBroadcaster = broadcaster;
	}
	
	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	/**
	 * No range check is made, so a negative count is stored as given.
	 */
	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

}
