/*
 * A Wire protobuf login request with three required fields: an int32 app id (tag 1), a string
 * account (tag 2) and a string psw (tag 3). The Builder collects the values, and build() rejects
 * it unless all three are set. The package-private constructor copies the fields and attaches the
 * builder. Messages are immutable once created.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AGENT_LOGIN extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_APPID = 0;
	public static final String DEFAULT_ACCOUNT = "";
	public static final String DEFAULT_PSW = "";



	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer appid;



	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String account;



	@ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String psw;

	/**
	 * Stores the values as given, so fields passed as null stay null rather than taking the
	 * DEFAULT_ constants.
	 */
	public PB_AGENT_LOGIN(Integer appid, String account, String psw) {

		this.appid = appid;

		this.account = account;

		this.psw = psw;

	}

	PB_AGENT_LOGIN(PB_AGENT_LOGIN.Builder builder) {
		this(builder.appid, builder.account, builder.psw);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PB_AGENT_LOGIN))
			return false;
		PB_AGENT_LOGIN o = (PB_AGENT_LOGIN) obj;
		// All three fields are compared with Message's null-tolerant helper.
		return equals(appid, o.appid) && equals(account, o.account)
				&& equals(psw, o.psw);
	}

	@Override
	public int hashCode() {

		// Folds the fields as (appid*37 + account)*37 + psw and caches the result, with 0 meaning
		// uncomputed. For example, hashes 1, 2 and 3 give (1*37+2)*37+3 = 1446.
		int result = hashCode;
		if (result == 0) {
			result = (appid != null ? appid.hashCode() : 0);

			int hash = result * 37;
			result = account != null ? account.hashCode() : 0;
			hash = hash + result;
			hash = hash * 37;
			result = psw != null ? psw.hashCode() : 0;

			result = hash + result;
			hashCode = result;
		}

		return result;
	}

	public static final class Builder extends Message.Builder {

		public Integer appid;

		public String account;

		public String psw;

		public Builder() {
		}

		/**
		 * A null source leaves every field null.
		 */
		public Builder(PB_AGENT_LOGIN message) {
			super(message);
			if (message == null)
				return;
			this.appid = message.appid;
			this.account = message.account;
			this.psw = message.psw;

		}

		public Builder appid(Integer appid) {
			this.appid = appid;
			return this;
		}

		public Builder account(String account) {
			this.account = account;
			return this;
		}

		public Builder psw(String psw) {
			this.psw = psw;
			return this;
		}

		@Override
		public PB_AGENT_LOGIN build() {
			// Throws if appid, account or psw is unset.
			checkRequiredFields();
			return new PB_AGENT_LOGIN(this);
		}
	}
}
