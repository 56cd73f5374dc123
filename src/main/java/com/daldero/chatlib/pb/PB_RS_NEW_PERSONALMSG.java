/*
 * Wire message with one INT32 field, count, set through the Builder. count stays null when the
 * data leaves it out, and unboxing that null would throw.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** How many new private messages wait for the user. */
public final class PB_RS_NEW_PERSONALMSG extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer count;

	private PB_RS_NEW_PERSONALMSG(Builder builder) {
		this.count = builder.count;
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<PB_RS_NEW_PERSONALMSG> {

		public Integer count;

		public Builder() {
		}

		public Builder count(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public PB_RS_NEW_PERSONALMSG build() {
			return new PB_RS_NEW_PERSONALMSG(this);
		}
	}
}
