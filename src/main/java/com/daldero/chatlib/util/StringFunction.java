/*
 * Provides string helpers that strip HTML tags, count split pieces and turn numeric character
 * references into characters.
 */
package com.daldero.chatlib.util;

public class StringFunction {
	public static String FilterHtml(String szhtml) {
		// Removes every tag except those starting with br or img, so "<p>hi<br/></p>" becomes
		// "hi<br/>".
		return szhtml.replaceAll("<(?!br|img)[^>]+>", "").trim();
	}

	public static int CountSubString(String instr, String substr) {
		String[] aa = instr.split(substr);
		return aa.length;
	}

	public static String decodeHtmlCharRefs(String szUnicode) {
		String ret = "";
		szUnicode = szUnicode.replace("&nbsp;", " ");
		String str[] = szUnicode.split(";", -1);
		for (int i = 0; i < str.length; i++) {
			int pos = str[i].indexOf("&#");
			if (pos > -1) {
				if (pos > 0) {
					String aaa = str[i].substring(0, pos);
					ret += aaa;
					str[i] = str[i].substring(pos);
				}
				// For example, "A&#66;" splits to ["A&#66", ""], the prefix "A" is kept, then 66
				// parses to 'B', giving "AB".
				char cc = (char) Integer.parseInt(str[i].replace("&#", ""));
				ret += cc;
			} else {
				ret += str[i];
				if (i < str.length - 1) {
					ret += ";";
				}
			}
		}
		return ret;
	}

}
