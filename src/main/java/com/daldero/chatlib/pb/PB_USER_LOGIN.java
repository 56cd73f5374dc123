/*
 * Describes a login request as a Wire protobuf message: the app id, the user id and token, plus
 * demotext, collected on the Builder and fixed by build().
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Chat login: the app, the user and the user's token. */
public final class PB_USER_LOGIN extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer appid;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long userid;

	/**
	 * token and demotext are STRING fields and must hold text; build() leaves either null when
	 * unset.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String token;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String demotext;

	private PB_USER_LOGIN(Builder builder) {
		this.appid = builder.appid;
		this.userid = builder.userid;
		this.token = builder.token;
		this.demotext = builder.demotext;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_USER_LOGIN> {

		public Integer appid;
		public Long userid;
		public String token;
		public String demotext;

		public Builder() {
		}

		/**
		 * appid is INT32 and userid INT64, matching Integer and Long here; keep the Java type and
		 * the declared datatype in step if either changes.
		 */
		public Builder appid(Integer appid) {
			this.appid = appid;
			return this;
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		public Builder demotext(String demotext) {
			this.demotext = demotext;
			return this;
		}

		@Override
		public PB_USER_LOGIN build() {
			return new PB_USER_LOGIN(this);
		}
	}
}
