/*
 * Deletes all messages of the shown type, then empties the list.
 */
package com.Zalveren.ChatRoom;

import android.view.View;

/** Deletes every message of the kind shown. */
class MessageEditorClearListener implements View.OnClickListener {
	final MessageEditor editor;

	MessageEditorClearListener(MessageEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		MessageEditor.clearMessages(editor, editor.messageType);
		editor.messageList.setAdapter(null);
		// Nulling the adapter makes the delete and mark handlers skip it until a new adapter is
		// set.
		editor.messageAdapter = null;
	}
}
