/*
 * Wire message for a login answer, built through its Builder like the other pb types. build()
 * copies ret, user and reason without checking which of them are set.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The answer to a chat login: the result, the user as the server knows it, and a reason on failure. */
public final class PB_LOGIN_RET extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final eLOGIN_Ret ret;

	/**
	 * No type is given because user is a nested message, read as PB_USER from the field's Java
	 * type.
	 */
	@ProtoField(tag = 2)
	public final PB_USER user;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String reason;

	private PB_LOGIN_RET(Builder builder) {
		this.ret = builder.ret;
		this.user = builder.user;
		this.reason = builder.reason;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_LOGIN_RET> {

		public eLOGIN_Ret ret;
		public PB_USER user;
		public String reason;

		public Builder() {
		}

		public Builder ret(eLOGIN_Ret ret) {
			this.ret = ret;
			return this;
		}

		public Builder user(PB_USER user) {
			this.user = user;
			return this;
		}

		public Builder reason(String reason) {
			this.reason = reason;
			return this;
		}

		@Override
		public PB_LOGIN_RET build() {
			return new PB_LOGIN_RET(this);
		}
	}
}
