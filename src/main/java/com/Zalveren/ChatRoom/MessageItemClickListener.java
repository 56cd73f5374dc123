package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;

/** A tap marks a message for deleting, or unmarks it. */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageEditor editor;

	MessageItemClickListener(MessageEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		editor.messageAdapter.toggle(position);
	}
}
