package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

public final class PB_AGENT_EXIT_SESSION$Builder extends Message.Builder {

	public Integer agentid;

	public PB_SESSION_ID session_id;

	public PB_AGENT_EXIT_SESSION$Builder() {
	}

	/**
	 * A null message yields an empty builder with nothing copied.
	 */
	public PB_AGENT_EXIT_SESSION$Builder(PB_AGENT_EXIT_SESSION message) {
		super(message);
		if (message == null)
			return;
		this.agentid = message.agentid;
		this.session_id = message.session_id;

	}

	public PB_AGENT_EXIT_SESSION$Builder agentid(Integer agentid) {
		this.agentid = agentid;
		return this;
	}

	public PB_AGENT_EXIT_SESSION$Builder session_id(PB_SESSION_ID session_id) {
		this.session_id = session_id;
		return this;
	}

	@Override
	public PB_AGENT_EXIT_SESSION build() {
		// Fails while agentid or session_id is null.
		checkRequiredFields();
		return new PB_AGENT_EXIT_SESSION(this);
	}
}
