package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

public final class PB_SESSION_ID$Builder extends Message.Builder<PB_SESSION_ID> {

	public PB_SESSION_ID$Builder() {
	}

	public PB_SESSION_ID$Builder(PB_SESSION_ID message) {
		super(message);
	}

	@Override
	public PB_SESSION_ID build() {
		return new PB_SESSION_ID(this);
	}
}
