/*
 * Input filter that strips spaces from each insertion.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps spaces out of the register page's boxes. */
class NoSpaceInputFilter implements InputFilter {
	final RegisterActivity activity;

	NoSpaceInputFilter(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String text = source.subSequence(start, end).toString();
		// Returning null keeps the input unchanged. Otherwise every space is dropped: pasting "a b
		// c" inserts "abc".
		return text.contains(" ") ? text.replace(" ", "") : null;
	}
}
