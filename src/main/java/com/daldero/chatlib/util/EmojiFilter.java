package com.daldero.chatlib.util;

/** Emoji in chat text: characters outside the basic plane and the dingbat/symbol blocks. */
public class EmojiFilter {

	public static boolean isEmoji(int codePoint) {
		return codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF) || codePoint == 0xFE0F || codePoint == 0x200D;
	}

	/** The text with every emoji removed. */
	public static String filterEmoji(String source) {
		StringBuilder out = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); ) {
			int cp = source.codePointAt(i);
			if (!isEmoji(cp)) {
				out.appendCodePoint(cp);
			}
			i += Character.charCount(cp);
		}
		return out.toString();
	}
}
