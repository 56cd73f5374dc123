/*
 * A mutable bean whose private fields each have a matching getter and setter. It holds ids,
 * content, send content, three boolean flags, a scroll total, a look marker, and detail fields for
 * a user's image, name, content and time. No accessor validates or derives anything; each getter
 * returns the field exactly as stored.
 */
package com.daldero.chatlib.entity;

public class GreetInfo {

	private String content;

	private int id;
	private String UserId;
	private String sendContent;
	private int chatId;
	
	/**
	 * isFalse and MsgType start true and isOne starts false. All other fields keep Java defaults,
	 * so ints read 0 and every String getter returns null until its setter runs.
	 */
	private boolean isFalse = true;
	private boolean isOne = false;
	
	private boolean MsgType = true;
	
	//滚动总数
	private int sum;
	
	//是否看完新留言
	private String isLook;
	
	/**
	 * 得到详情的数据
	 */
	private String UserImg;
	private String UserName;
	private String UserContent;
	private String UserTime;
	
	
	public int getChatId() {
		return chatId;
	}
	public void setChatId(int chatId) {
		this.chatId = chatId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isMsgType() {
		return MsgType;
	}
	public void setMsgType(boolean msgType) {
		MsgType = msgType;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getSendContent() {
		return sendContent;
	}
	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}
	
	/**
	 * isOne() and getisOne() read the same field, so the two always agree.
	 */
	public boolean isOne() {
		return isOne;
	}
	public boolean getisOne(){
		return isOne;
	}
	public void setOne(boolean isOne) {
		this.isOne = isOne;
	}
	public boolean isFalse() {
		return isFalse;
	}
	public void setFalse(boolean isFalse) {
		this.isFalse = isFalse;
	}
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	/**
	 * isLook is held as a String, not a boolean, so callers must compare its text to learn whether
	 * new messages were seen.
	 */
	public String getIsLook() {
		return isLook;
	}
	public void setIsLook(String isLook) {
		this.isLook = isLook;
	}
	public String getUserImg() {
		return UserImg;
	}
	public void setUserImg(String userImg) {
		UserImg = userImg;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserContent() {
		return UserContent;
	}
	public void setUserContent(String userContent) {
		UserContent = userContent;
	}
	public String getUserTime() {
		return UserTime;
	}
	public void setUserTime(String userTime) {
		UserTime = userTime;
	}

}
