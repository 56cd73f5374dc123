package com.daldero.chatlib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The chat input box; what is sent is taken from it with EmojiFilter applied. */
public class ContainsEmojiEditText extends EditText {

	public ContainsEmojiEditText(Context context) {
		super(context);
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
