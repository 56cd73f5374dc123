/*
 * Wire message for a chat-send receipt. Its Builder collects five fields, and build() copies them
 * into the final fields of a new instance. Each ProtoField tag is the field's number on the wire,
 * so it must not change, and a field absent from the data stays null.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The server's receipt for a sent chat message. */
public final class PB_CHAT_RET extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final eChat_Result ret;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long msg_index;

	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public final Long to_userid;

	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public final Long msg_id;

	/**
	 * Uses INT32 seconds, unlike the INT64 ids above.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer sendtime;

	private PB_CHAT_RET(Builder builder) {
		this.ret = builder.ret;
		this.msg_index = builder.msg_index;
		this.to_userid = builder.to_userid;
		this.msg_id = builder.msg_id;
		this.sendtime = builder.sendtime;
		// setBuilder also carries the builder's unknown fields onto the message, so they survive
		// re-encoding.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_CHAT_RET> {

		public eChat_Result ret;
		public Long msg_index;
		public Long to_userid;
		public Long msg_id;
		public Integer sendtime;

		public Builder() {
		}

		public Builder ret(eChat_Result ret) {
			this.ret = ret;
			return this;
		}

		public Builder msg_index(Long msg_index) {
			this.msg_index = msg_index;
			return this;
		}

		public Builder to_userid(Long to_userid) {
			this.to_userid = to_userid;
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
		public PB_CHAT_RET build() {
			return new PB_CHAT_RET(this);
		}
	}
}
