/*
 * Wire message for one history entry, filled through its Builder and frozen by build(). from_user
 * nests a whole PB_USER rather than an id, and any field missing from the data stays null.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One message of a chat history; sendtime in seconds. */
public final class PB_MESSAGE extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long msg_id;

	@ProtoField(tag = 2)
	public final PB_USER from_user;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String content;

	/**
	 * Uses INT32 seconds, so multiply by 1000L before making a java.util.Date.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer sendtime;

	private PB_MESSAGE(Builder builder) {
		this.msg_id = builder.msg_id;
		this.from_user = builder.from_user;
		this.content = builder.content;
		this.sendtime = builder.sendtime;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_MESSAGE> {

		public Long msg_id;
		public PB_USER from_user;
		public String content;
		public Integer sendtime;

		public Builder() {
		}

		public Builder msg_id(Long msg_id) {
			this.msg_id = msg_id;
			return this;
		}

		public Builder from_user(PB_USER from_user) {
			this.from_user = from_user;
			return this;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder sendtime(Integer sendtime) {
			this.sendtime = sendtime;
			return this;
		}

		@Override
		public PB_MESSAGE build() {
			return new PB_MESSAGE(this);
		}
	}
}
