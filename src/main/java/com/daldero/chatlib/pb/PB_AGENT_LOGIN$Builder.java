package com.daldero.chatlib.pb;

import com.squareup.wire.Message;

public final class PB_AGENT_LOGIN$Builder extends Message.Builder {

	public Integer appid;

	public String account;

	public String psw;

	public PB_AGENT_LOGIN$Builder() {
	}

	/**
	 * Copies all three fields. A null message leaves the builder empty.
	 */
	public PB_AGENT_LOGIN$Builder(PB_AGENT_LOGIN message) {
		super(message);
		if (message == null)
			return;
		this.appid = message.appid;
		this.account = message.account;
		this.psw = message.psw;

	}

	public PB_AGENT_LOGIN$Builder appid(Integer appid) {
		this.appid = appid;
		return this;
	}

	public PB_AGENT_LOGIN$Builder account(String account) {
		this.account = account;
		return this;
	}

	public PB_AGENT_LOGIN$Builder psw(String psw) {
		this.psw = psw;
		return this;
	}

	@Override
	public PB_AGENT_LOGIN build() {
		// Throws if appid, account or psw is still null.
		checkRequiredFields();
		return new PB_AGENT_LOGIN(this);
	}
}
