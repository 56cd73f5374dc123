package com.daldero.chatlib.pb;

import com.squareup.wire.ProtoEnum;

/** Result of sending a private chat message, carried by PB_CHAT_RET. */
public enum eChat_Result implements ProtoEnum {
	CHAT_SUCC(0),
	CHAT_FAIL(1);

	private final int value;

	eChat_Result(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
