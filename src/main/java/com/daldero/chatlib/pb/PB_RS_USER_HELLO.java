/*
 * Wire message for the greeting reply. Its Builder sets the question text, the sender's id and the
 * time, and build() copies them, leaving null any field the data omits.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The server's answer to a greeting: the anchor's opening line, who it is from and when (seconds). */
public final class PB_RS_USER_HELLO extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String ac_question;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long ac_userid;

	/**
	 * Uses INT32 seconds next to an INT64 user id, so multiply by 1000L for a java.util.Date.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer sendtime;

	private PB_RS_USER_HELLO(Builder builder) {
		this.ac_question = builder.ac_question;
		this.ac_userid = builder.ac_userid;
		this.sendtime = builder.sendtime;
		// setBuilder also carries the builder's unknown fields onto the message.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_RS_USER_HELLO> {

		public String ac_question;
		public Long ac_userid;
		public Integer sendtime;

		public Builder() {
		}

		public Builder ac_question(String ac_question) {
			this.ac_question = ac_question;
			return this;
		}

		public Builder ac_userid(Long ac_userid) {
			this.ac_userid = ac_userid;
			return this;
		}

		public Builder sendtime(Integer sendtime) {
			this.sendtime = sendtime;
			return this;
		}

		@Override
		public PB_RS_USER_HELLO build() {
			return new PB_RS_USER_HELLO(this);
		}
	}
}
