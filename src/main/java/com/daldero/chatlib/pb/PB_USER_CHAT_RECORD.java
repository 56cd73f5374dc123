/*
 * Describes a request for chat history as a Wire protobuf message: whose history, with whom, where
 * to start and how many messages at most, set through the chaining Builder.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks for the chat history with one user, from a message id, at most maxnum messages. */
public final class PB_USER_CHAT_RECORD extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long userid;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long toid;

	/**
	 * start_msgid and maxnum are sent as given; build() checks neither, so a null or non-positive
	 * maxnum goes out unchanged.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public final Long start_msgid;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer maxnum;

	private PB_USER_CHAT_RECORD(Builder builder) {
		this.userid = builder.userid;
		this.toid = builder.toid;
		this.start_msgid = builder.start_msgid;
		this.maxnum = builder.maxnum;
		setBuilder(builder);
	}

	/**
	 * Builder fields are public, so they can be set directly as well as through the setters that
	 * return the builder for chaining.
	 */
	public static final class Builder extends Message.Builder<PB_USER_CHAT_RECORD> {

		public Long userid;
		public Long toid;
		public Long start_msgid;
		public Integer maxnum;

		public Builder() {
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		public Builder toid(Long toid) {
			this.toid = toid;
			return this;
		}

		public Builder start_msgid(Long start_msgid) {
			this.start_msgid = start_msgid;
			return this;
		}

		public Builder maxnum(Integer maxnum) {
			this.maxnum = maxnum;
			return this;
		}

		@Override
		public PB_USER_CHAT_RECORD build() {
			return new PB_USER_CHAT_RECORD(this);
		}
	}
}
