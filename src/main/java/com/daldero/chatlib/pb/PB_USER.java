/*
 * Carries a chat user between client and server as a Wire protobuf message. A Builder collects the
 * eight fields, build() hands it to the private constructor, which copies them into final fields,
 * and equals and hashCode compare all eight.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A user as the chat server sends and receives it: id, name, avatar and profile details. */
public final class PB_USER extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Each tag number is the field's identity on the wire and must match the server's definition;
	 * the boxed types let null stand for an absent field.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long userid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String nickname;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String headicon;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer level;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer vip;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer age;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String family;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String location;

	private PB_USER(Builder builder) {
		this.userid = builder.userid;
		this.nickname = builder.nickname;
		this.headicon = builder.headicon;
		this.level = builder.level;
		this.vip = builder.vip;
		this.age = builder.age;
		this.family = builder.family;
		this.location = builder.location;
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PB_USER))
			return false;
		PB_USER o = (PB_USER) obj;
		// Compares field by field with the base class's null-aware equals, so two users match only
		// when all eight fields agree, two nulls counting as equal.
		return equals(userid, o.userid) && equals(nickname, o.nickname) && equals(headicon, o.headicon)
				&& equals(level, o.level) && equals(vip, o.vip) && equals(age, o.age)
				&& equals(family, o.family) && equals(location, o.location);
	}

	@Override
	public int hashCode() {
		// Caches the hash in the inherited hashCode field; a computed hash of 0 looks uncached, so
		// it is recomputed on each call. Fields fold in order as result*37 plus the field's hash,
		// a null adding 0: with only age = 2 set, the result stays 0 through the first five
		// fields, then becomes 2, 74 and finally 2738.
		int result = hashCode;
		if (result == 0) {
			Object[] fields = {userid, nickname, headicon, level, vip, age, family, location};
			for (Object field : fields) {
				result = result * 37 + (field != null ? field.hashCode() : 0);
			}
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PB_USER> {
		public Long userid;
		public String nickname;
		public String headicon;
		public Integer level;
		public Integer vip;
		public Integer age;
		public String family;
		public String location;

		public Builder() {
		}

		/**
		 * Copies a message's fields so a changed message can be built from it; a null message
		 * leaves every field unset.
		 */
		public Builder(PB_USER message) {
			super(message);
			if (message == null)
				return;
			this.userid = message.userid;
			this.nickname = message.nickname;
			this.headicon = message.headicon;
			this.level = message.level;
			this.vip = message.vip;
			this.age = message.age;
			this.family = message.family;
			this.location = message.location;
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		public Builder nickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder headicon(String headicon) {
			this.headicon = headicon;
			return this;
		}

		public Builder level(Integer level) {
			this.level = level;
			return this;
		}

		public Builder vip(Integer vip) {
			this.vip = vip;
			return this;
		}

		public Builder age(Integer age) {
			this.age = age;
			return this;
		}

		public Builder family(String family) {
			this.family = family;
			return this;
		}

		public Builder location(String location) {
			this.location = location;
			return this;
		}

		@Override
		public PB_USER build() {
			return new PB_USER(this);
		}
	}
}
