package com.Zalveren.ChatRoom.third.codec;

import java.nio.charset.StandardCharsets;

/** Turns a nickname's bytes back into its text (UTF-8). */
public class NicknameEncoder {

	public static String encode(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
