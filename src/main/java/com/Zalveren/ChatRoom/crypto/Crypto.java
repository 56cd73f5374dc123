package com.Zalveren.ChatRoom.crypto;

import com.tg.live.crypto.Md5Utils;

/** The verify values of the game platform's guest login: MD5 of the id, or of account and password. */
public class Crypto {

	public static String sign(long id) {
		return Md5Utils.md5(String.valueOf(id));
	}

	public static String sign(String account, String password) {
		return Md5Utils.md5(account + password);
	}
}
