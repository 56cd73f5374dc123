package com.daldero.chatlib.pb;

import com.squareup.wire.ProtoEnum;

/** Where the user is in the chat SDK: elsewhere in the app, in the conversation list, or in a conversation. */
public enum eRS_USER_AT implements ProtoEnum {
	USER_AT_APP(0),
	USER_AT_MSGLIST(1),
	USER_AT_PERSONAL(2);

	private final int value;

	eRS_USER_AT(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
