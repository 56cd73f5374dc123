/*
 * Holds one private chat message as a Wire protobuf message: the sender and receiver as nested
 * PB_USER messages, the text, and the server's id and send time, filled through the chaining
 * Builder and fixed by build().
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One private chat message between two users; msg_id and sendtime (seconds) are set by the server. */
public final class PB_USER_CHAT extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long msg_index;

	/**
	 * No datatype is given because the field is a nested message, typed by its PB_USER class.
	 */
	@ProtoField(tag = 2)
	public final PB_USER from_user;

	@ProtoField(tag = 3)
	public final PB_USER to_user;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String content;

	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long msg_id;

	/**
	 * Seconds as a 32-bit value; multiply by 1000L, not 1000, before using it as milliseconds, or
	 * the int product overflows.
	 */
	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer sendtime;

	private PB_USER_CHAT(Builder builder) {
		this.msg_index = builder.msg_index;
		this.from_user = builder.from_user;
		this.to_user = builder.to_user;
		this.content = builder.content;
		this.msg_id = builder.msg_id;
		this.sendtime = builder.sendtime;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_USER_CHAT> {

		public Long msg_index;
		public PB_USER from_user;
		public PB_USER to_user;
		public String content;
		public Long msg_id;
		public Integer sendtime;

		public Builder() {
		}

		public Builder msg_index(Long msg_index) {
			this.msg_index = msg_index;
			return this;
		}

		public Builder from_user(PB_USER from_user) {
			this.from_user = from_user;
			return this;
		}

		public Builder to_user(PB_USER to_user) {
			this.to_user = to_user;
			return this;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder msg_id(Long msg_id) {
			this.msg_id = msg_id;
			return this;
		}

		public Builder sendtime(Integer sendtime) {
			this.sendtime = sendtime;
			return this;
		}

		@Override
		public PB_USER_CHAT build() {
			// Copies the builder's values as they stand; nothing is required or defaulted, so an
			// unset field comes out null.
			return new PB_USER_CHAT(this);
		}
	}
}
