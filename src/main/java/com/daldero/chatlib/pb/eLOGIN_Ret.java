/*
 * Maps each login outcome to its wire number; getValue returns that number, so the numbers, not
 * the declaration order, must match the server.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.ProtoEnum;

/** Login result carried by PB_AGENT_LOGIN_RET and PB_LOGIN_RET. */
public enum eLOGIN_Ret implements ProtoEnum {
	LOGIN_SUCC(0),
	LOGIN_FAIL_UNKNOWN(1),
	LOGIN_FAIL_NOUSER(2),
	LOGIN_FAIL_TOKENERROR(3),
	LOGIN_FAIL_PARAMERROR(4);

	private final int value;

	eLOGIN_Ret(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
