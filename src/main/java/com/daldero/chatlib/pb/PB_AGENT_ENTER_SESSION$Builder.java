package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

public final class PB_AGENT_ENTER_SESSION$Builder extends Message.Builder {

	public Integer agentid;

	public PB_SESSION_ID session_id;

	public PB_AGENT_ENTER_SESSION$Builder() {
	}

	/**
	 * Copies the fields of an existing message. A null message leaves an empty builder.
	 */
	public PB_AGENT_ENTER_SESSION$Builder(PB_AGENT_ENTER_SESSION message) {
		super(message);
		if (message == null)
			return;
		this.agentid = message.agentid;
		this.session_id = message.session_id;

	}

	public PB_AGENT_ENTER_SESSION$Builder agentid(Integer agentid) {
		this.agentid = agentid;
		return this;
	}

	public PB_AGENT_ENTER_SESSION$Builder session_id(PB_SESSION_ID session_id) {
		this.session_id = session_id;
		return this;
	}

	@Override
	public PB_AGENT_ENTER_SESSION build() {
		// Throws if agentid or session_id is still null.
		checkRequiredFields();
		return new PB_AGENT_ENTER_SESSION(this);
	}
}
