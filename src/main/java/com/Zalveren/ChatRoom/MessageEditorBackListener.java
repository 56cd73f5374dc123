/*
 * Closes the message editor.
 */
package com.Zalveren.ChatRoom;

import android.view.View;

class MessageEditorBackListener implements View.OnClickListener {
	final MessageEditor editor;

	MessageEditorBackListener(MessageEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.finish();
	}
}
