package com.Zalveren.ChatRoom.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Decodes the URL-encoded (UTF-8) texts of a link's parameters. */
public class TextDecoder {

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
