/*
 * Holds one push message as NetApi builds it from the server's JSON. The time text is turned into
 * a Date once, in the constructor, and every field is final and read only through getters.
 */
package com.Zalveren.ChatRoom.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A polled push message (the message table); its time comes as "yyyy-MM-dd HH:mm:ss". */
public class PushMessage {
	private final long messageId;
	private final String title;
	private final String content;
	private final Date timeStamp;
	private final int messageType;
	private final long userId;

	public PushMessage(long messageId, String title, String content, String timeStamp, int messageType, long userId) {
		this.messageId = messageId;
		this.title = title;
		this.content = content;
		Date date;
		// A new formatter is made on each call, parsing in the device's default locale.
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(timeStamp);
		} catch (ParseException e) {
			// A time that fails to parse, such as the empty string optString gives for a missing
			// field, falls back to the moment the message was built, so the message is still kept.
			date = new Date();
		}
		this.timeStamp = date;
		this.messageType = messageType;
		this.userId = userId;
	}

	public long getMessageId() {
		return messageId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public int getMessageType() {
		return messageType;
	}

	public long getUserId() {
		return userId;
	}
}
