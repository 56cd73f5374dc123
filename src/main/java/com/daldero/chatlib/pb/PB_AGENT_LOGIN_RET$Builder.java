package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

public final class PB_AGENT_LOGIN_RET$Builder extends Message.Builder {

	/**
	 * ret is the only field build() requires.
	 */
	public eLOGIN_Ret ret;

	
	public Integer agentid;

	public String reason;

	
	public Integer max_dsnum;

	public PB_AGENT_LOGIN_RET$Builder() {
	}

	/**
	 * Copies all four fields. A null message leaves an empty builder.
	 */
	public PB_AGENT_LOGIN_RET$Builder(PB_AGENT_LOGIN_RET message) {
		super(message);
		if (message == null)
			return;
		this.ret = message.ret;
		this.agentid = message.agentid;
		this.reason = message.reason;
		this.max_dsnum = message.max_dsnum;

	}

	public PB_AGENT_LOGIN_RET$Builder ret(eLOGIN_Ret ret) {
		this.ret = ret;
		return this;
	}

	
	public PB_AGENT_LOGIN_RET$Builder agentid(Integer agentid) {
		this.agentid = agentid;
		return this;
	}

	public PB_AGENT_LOGIN_RET$Builder reason(String reason) {
		this.reason = reason;
		return this;
	}

	
	public PB_AGENT_LOGIN_RET$Builder max_dsnum(Integer max_dsnum) {
		this.max_dsnum = max_dsnum;
		return this;
	}

	@Override
	public PB_AGENT_LOGIN_RET build() {
		// Checks only ret. The optional fields may stay null.
		checkRequiredFields();
		return new PB_AGENT_LOGIN_RET(this);
	}
}
