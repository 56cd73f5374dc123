/*
 * A Wire protobuf message with a required int32 agent id (tag 1) and a required PB_SESSION_ID (tag
 * 2). The Builder gathers the values, and build() validates the required fields before the
 * package-private constructor copies them and links the builder through setBuilder. Once built,
 * the fields cannot change.
 */
package com.daldero.chatlib.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AGENT_EXIT_SESSION extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_AGENTID = 0;



	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer agentid;



	@ProtoField(tag = 2, label = Message.Label.REQUIRED)
	public final PB_SESSION_ID session_id;

	public PB_AGENT_EXIT_SESSION(Integer agentid, PB_SESSION_ID session_id) {

		this.agentid = agentid;

		this.session_id = session_id;

	}

	/**
	 * Delegates to the public constructor, then stores the builder on the message.
	 */
	PB_AGENT_EXIT_SESSION(PB_AGENT_EXIT_SESSION.Builder builder) {
		this(builder.agentid, builder.session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PB_AGENT_EXIT_SESSION))
			return false;
		PB_AGENT_EXIT_SESSION o = (PB_AGENT_EXIT_SESSION) obj;
		// Both fields must match under Message's equals helper, which treats two nulls as equal.
		return equals(agentid, o.agentid) && equals(session_id, o.session_id);
	}

	@Override
	public int hashCode() {

		// A computed value is kept in the inherited hashCode cache, and 0 counts as not yet
		// computed. For example, agentid 3 with a session hash of 4 gives 3*37+4 = 115.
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
		 * A null source leaves both fields null. Otherwise the values are copied from the message.
		 */
		public Builder(PB_AGENT_EXIT_SESSION message) {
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
		public PB_AGENT_EXIT_SESSION build() {
			// Fails when either required field is missing, so an exit request always carries an
			// agent id and a session.
			checkRequiredFields();
			return new PB_AGENT_EXIT_SESSION(this);
		}
	}
}
