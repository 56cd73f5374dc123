package com.zalveren.jsframework.data;

import java.nio.charset.Charset;

/**
 * One field of a game packet as its JSON model describes it: type (int, number, short, byte or
 * string), name, charset of a string, value as text, and its length in bytes.
 */
public class BaseData {
	public String type;
	public String name;
	public String code;
	public String value;
	public int length;

	/** The length when the model gives none: the size of the type; for a string, its bytes in its charset. */
	public void autoLength() {
		if ("int".equals(type)) {
			length = 4;
		} else if ("number".equals(type)) {
			length = 8;
		} else if ("short".equals(type)) {
			length = 2;
		} else if ("byte".equals(type)) {
			length = 1;
		} else if ("string".equals(type)) {
			length = value == null ? 0 : value.getBytes(Charset.forName(code == null ? "utf-8" : code)).length;
		}
	}
}
