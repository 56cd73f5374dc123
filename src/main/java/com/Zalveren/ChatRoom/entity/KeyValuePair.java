package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** An account as a pair: key = nickname or user id, value = login id. */
public class KeyValuePair implements Serializable {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
