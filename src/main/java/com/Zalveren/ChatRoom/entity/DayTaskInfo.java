/*
 * Holds one daily task record as Serializable fields with plain accessors; nothing is checked or
 * derived. Several accessors drop the field prefix (getId for nID, plus getCompletion, getAllCpt,
 * getTaskStatus, getType and getNextCash), while the dw and sz fields keep theirs, so field names
 * and property names differ for the former.
 */
package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

public class DayTaskInfo implements Serializable {
	private int nID;
	private int nCompletion;
	private int nAllCpt;
	private int nTaskStatus;
	/**
	 * Stored as a 32-bit int with no conversion; like the other ints it starts at 0, and the
	 * strings start at null until set.
	 */
	private int dwStartTime;
	private String szContent;
	private String szName;
	private String szPicUrl;
	private String szTitle;
	private int nType;
	private int nNextCash;

	public int getId() {
		return nID;
	}

	public void setId(int id) {
		this.nID = id;
	}

	public int getCompletion() {
		return nCompletion;
	}

	public void setCompletion(int completion) {
		this.nCompletion = completion;
	}

	public int getAllCpt() {
		return nAllCpt;
	}

	public void setAllCpt(int allCpt) {
		this.nAllCpt = allCpt;
	}

	public int getTaskStatus() {
		return nTaskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.nTaskStatus = taskStatus;
	}

	public int getDwStartTime() {
		return dwStartTime;
	}

	public void setDwStartTime(int dwStartTime) {
		this.dwStartTime = dwStartTime;
	}

	public String getSzContent() {
		return szContent;
	}

	public void setSzContent(String szContent) {
		this.szContent = szContent;
	}

	public String getSzName() {
		return szName;
	}

	public void setSzName(String szName) {
		this.szName = szName;
	}

	public String getSzPicUrl() {
		return szPicUrl;
	}

	public void setSzPicUrl(String szPicUrl) {
		this.szPicUrl = szPicUrl;
	}

	public String getSzTitle() {
		return szTitle;
	}

	public void setSzTitle(String szTitle) {
		this.szTitle = szTitle;
	}

	public int getType() {
		return nType;
	}

	public void setType(int type) {
		this.nType = type;
	}

	public int getNextCash() {
		return nNextCash;
	}

	public void setNextCash(int nextCash) {
		this.nNextCash = nextCash;
	}
}
