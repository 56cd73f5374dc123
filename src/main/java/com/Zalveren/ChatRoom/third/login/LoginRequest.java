package com.Zalveren.ChatRoom.third.login;

import com.tg.live.third.login.LoginInfo;

/** A login of the older app's screens: the program's LoginInfo, its type named. */
public class LoginRequest extends LoginInfo {

	/** In LoginInfo's order: 0 account, 1 QQ, 2 WeChat, 3 Weibo. */
	public enum LoginType {
		NORMAL, QQ, WEIXIN, WEIBO
	}

	public LoginRequest(LoginType type, String username, String password) {
		super(type.ordinal(), username, password);
	}
}
