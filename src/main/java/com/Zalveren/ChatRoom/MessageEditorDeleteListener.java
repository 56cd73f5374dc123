/*
 * Deletes the marked messages from storage and from the list.
 */
package com.Zalveren.ChatRoom;

import android.view.View;

/** Deletes the messages marked. */
class MessageEditorDeleteListener implements View.OnClickListener {
	final MessageEditor editor;

	MessageEditorDeleteListener(MessageEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		// The adapter is null after a clear, and then the tap does nothing.
		if (editor.messageAdapter != null) {
			MessageEditor.deleteSelectedMessages(editor);
			editor.messageAdapter.removeSelected();
		}
	}
}
