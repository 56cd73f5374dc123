/*
 * A Wire protobuf reply to an agent login. ret (tag 1) is the only required field; agentid, reason
 * and max_dsnum (tags 2 to 4) are optional. The Builder collects the values, and build() checks
 * only ret before the package-private constructor copies everything and attaches the builder. The
 * DEFAULT_ constants describe the values assumed when optional fields are absent, but the
 * constructor does not substitute them, so unset fields stay null.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AGENT_LOGIN_RET extends Message {

	private static final long serialVersionUID = 0L;

	public static final eLOGIN_Ret DEFAULT_RET = eLOGIN_Ret.LOGIN_SUCC;
	public static final Integer DEFAULT_AGENTID = 0;
	public static final String DEFAULT_REASON = "";
	public static final Integer DEFAULT_MAX_DSNUM = 0;



	@ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
	public final eLOGIN_Ret ret;



	
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer agentid;



	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String reason;



	
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer max_dsnum;

	public PB_AGENT_LOGIN_RET(eLOGIN_Ret ret, Integer agentid, String reason, Integer max_dsnum) {

		this.ret = ret;

		this.agentid = agentid;

		this.reason = reason;

		this.max_dsnum = max_dsnum;

	}

	/**
	 * Copies all four builder fields through the public constructor, then records the builder.
	 */
	PB_AGENT_LOGIN_RET(PB_AGENT_LOGIN_RET.Builder builder) {
		this(builder.ret, builder.agentid, builder.reason, builder.max_dsnum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PB_AGENT_LOGIN_RET))
			return false;
		PB_AGENT_LOGIN_RET o = (PB_AGENT_LOGIN_RET) obj;
		// Equal only when all four fields match; two nulls count as a match.
		return equals(ret, o.ret) && equals(agentid, o.agentid)
				&& equals(reason, o.reason)
				&& equals(max_dsnum, o.max_dsnum);
	}

	@Override
	public int hashCode() {

		// Folds the fields as ((ret*37 + agentid)*37 + reason)*37 + max_dsnum, with a null field
		// adding 0, and caches the result, where 0 means uncomputed. For example, ret hash 1,
		// agentid 2, a null reason and max_dsnum 3 give ((1*37+2)*37+0)*37+3 = 53394. Because enum
		// hashCode is identity-based, the value can differ between processes.
		int result = hashCode;
		if (result == 0) {
			result = (ret != null ? ret.hashCode() : 0);

			int hash = result * 37;
			result = agentid != null ? agentid.hashCode() : 0;
			hash = hash + result;
			hash = hash * 37;
			result = reason != null ? reason.hashCode() : 0;
			hash = hash + result;
			hash = hash * 37;
			result = max_dsnum != null ? max_dsnum.hashCode() : 0;

			result = hash + result;
			hashCode = result;
		}

		return result;
	}

	public static final class Builder extends Message.Builder {

		public eLOGIN_Ret ret;

	
		public Integer agentid;

		public String reason;

	
		public Integer max_dsnum;

		public Builder() {
		}

		/**
		 * A null source leaves every field null.
		 */
		public Builder(PB_AGENT_LOGIN_RET message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.agentid = message.agentid;
			this.reason = message.reason;
			this.max_dsnum = message.max_dsnum;

		}

		public Builder ret(eLOGIN_Ret ret) {
			this.ret = ret;
			return this;
		}

	
		public Builder agentid(Integer agentid) {
			this.agentid = agentid;
			return this;
		}

		public Builder reason(String reason) {
			this.reason = reason;
			return this;
		}

	
		public Builder max_dsnum(Integer max_dsnum) {
			this.max_dsnum = max_dsnum;
			return this;
		}

		@Override
		public PB_AGENT_LOGIN_RET build() {
			// Only ret is required, so a reply with just a result code builds, and readers must
			// handle null agentid, reason and max_dsnum.
			checkRequiredFields();
			return new PB_AGENT_LOGIN_RET(this);
		}
	}
}
