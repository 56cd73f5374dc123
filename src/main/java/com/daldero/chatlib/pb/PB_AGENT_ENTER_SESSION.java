/*
 * A Wire protobuf message with two required fields: an int32 agent id (tag 1) and a PB_SESSION_ID
 * (tag 2). Instances are immutable. The Builder collects the values, and build() checks that both
 * required fields are set before the package-private constructor copies them and attaches the
 * builder through setBuilder.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AGENT_ENTER_SESSION extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_AGENTID = 0;



	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer agentid;



	@ProtoField(tag = 2, label = Message.Label.REQUIRED)
	public final PB_SESSION_ID session_id;

	public PB_AGENT_ENTER_SESSION(Integer agentid, PB_SESSION_ID session_id) {

		this.agentid = agentid;

		this.session_id = session_id;

	}

	/**
	 * Goes through the public constructor so that the field assignments stay in one place, then
	 * records the builder on the message.
	 */
	PB_AGENT_ENTER_SESSION(PB_AGENT_ENTER_SESSION.Builder builder) {
		this(builder.agentid, builder.session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PB_AGENT_ENTER_SESSION))
			return false;
		PB_AGENT_ENTER_SESSION o = (PB_AGENT_ENTER_SESSION) obj;
		// Compares both fields with the null-tolerant equals helper inherited from Message.
		return equals(agentid, o.agentid) && equals(session_id, o.session_id);
	}

	@Override
	public int hashCode() {

		// The result is cached in the inherited hashCode field, where 0 means not yet computed, so
		// a real hash of 0 is recomputed on every call. For example, agentid 2 with a session hash
		// of 5 gives 2*37+5 = 79.
		int result = hashCode;
		if (result == 0) {
			result = (agentid != null ? agentid.hashCode() : 0);

			int hash = result * 37;
			result = session_id != null ? session_id.hashCode() : 0;

			result = hash + result;
			hashCode = result;
		}

		return result;
	}

	public static final class Builder extends Message.Builder {

		public Integer agentid;

		public PB_SESSION_ID session_id;

		public Builder() {
		}

		/**
		 * A null message leaves both builder fields null.
		 */
		public Builder(PB_AGENT_ENTER_SESSION message) {
			super(message);
			if (message == null)
				return;
			this.agentid = message.agentid;
			this.session_id = message.session_id;

		}

		public Builder agentid(Integer agentid) {
			this.agentid = agentid;
			return this;
		}

		public Builder session_id(PB_SESSION_ID session_id) {
			this.session_id = session_id;
			return this;
		}

		@Override
		public PB_AGENT_ENTER_SESSION build() {
			// Throws if agentid or session_id is still unset, so no message is built without them.
			checkRequiredFields();
			return new PB_AGENT_ENTER_SESSION(this);
		}
	}
}
