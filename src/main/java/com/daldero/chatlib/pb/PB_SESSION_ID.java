package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

/**
 * Session identifier carried by the agent enter/exit messages. The code only passes it through,
 * so no field of it is read or set here.
 */
public final class PB_SESSION_ID extends Message {

	private static final long serialVersionUID = 0L;

	public PB_SESSION_ID() {
	}

	PB_SESSION_ID(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PB_SESSION_ID;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<PB_SESSION_ID> {

		public Builder() {
		}

		public Builder(PB_SESSION_ID message) {
			super(message);
		}

		@Override
		public PB_SESSION_ID build() {
			return new PB_SESSION_ID(this);
		}
	}
}
