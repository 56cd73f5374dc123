/*
 * Describes a greeting as a Wire protobuf message: ac_user is a full nested PB_USER while userid
 * is a bare id, both set through the Builder and copied by build().
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Greeting sent to an anchor: the greeted user and the sender's id. */
public final class PB_USER_HELLO extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1)
	public final PB_USER ac_user;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long userid;

	private PB_USER_HELLO(Builder builder) {
		this.ac_user = builder.ac_user;
		this.userid = builder.userid;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_USER_HELLO> {

		public PB_USER ac_user;
		public Long userid;

		public Builder() {
		}

		public Builder ac_user(PB_USER ac_user) {
			this.ac_user = ac_user;
			return this;
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		@Override
		public PB_USER_HELLO build() {
			// Nothing is checked here; an unset field stays null in the message.
			return new PB_USER_HELLO(this);
		}
	}
}
