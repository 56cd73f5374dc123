/*
 * Wire message for a page of history: the two user ids, a count and the repeated messages, set
 * through the Builder and copied by build(). Nothing here compares msg_cnt with the size of the
 * list.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A page of chat history between two users. */
public final class PB_RS_CHAT_RECORD extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long userid;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long toid;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer msg_cnt;

	/**
	 * A REPEATED field names its messageType, because the list's element type is erased at run
	 * time.
	 */
	@ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = PB_MESSAGE.class)
	public final List<PB_MESSAGE> msg_items;

	private PB_RS_CHAT_RECORD(Builder builder) {
		this.userid = builder.userid;
		this.toid = builder.toid;
		this.msg_cnt = builder.msg_cnt;
		// immutableCopyOf turns a null list into an empty one and copies any other list. msg_items
		// is therefore never null, and later changes to the builder's list don't reach it.
		this.msg_items = immutableCopyOf(builder.msg_items);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_RS_CHAT_RECORD> {

		public Long userid;
		public Long toid;
		public Integer msg_cnt;
		public List<PB_MESSAGE> msg_items;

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

		public Builder msg_cnt(Integer msg_cnt) {
			this.msg_cnt = msg_cnt;
			return this;
		}

		public Builder msg_items(List<PB_MESSAGE> msg_items) {
			// checkForNulls throws NullPointerException at set time when the list holds a null
			// element.
			this.msg_items = checkForNulls(msg_items);
			return this;
		}

		@Override
		public PB_RS_CHAT_RECORD build() {
			return new PB_RS_CHAT_RECORD(this);
		}
	}
}
