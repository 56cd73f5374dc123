/*
 * Handles clicks in the emotion grid: an entry whose position is -1 deletes text before the
 * cursor, and any other entry is inserted through ChatRoomFragment.insertEmotion.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.EmotionCode;
import com.Zalveren.ChatRoom.ui.view.emotion.OnFaceClickListener;

class EmotionClickListener implements OnFaceClickListener {

	final ChatRoomFragment fragment;

	EmotionClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFaceClick(AdapterView<?> parent, View view, int position, long id) {
		EmotionCode e = (EmotionCode) parent.getItemAtPosition(position);
		if (e.getPosition() == -1) {
			int selectionCursor = fragment.inputEdit.getSelectionStart();
			// Nothing is deleted when the field is empty or the cursor sits at the start.
			if (!TextUtils.isEmpty(fragment.inputEdit.getText())
					&& selectionCursor != 0) {
				Editable editable = fragment.inputEdit.getText();
				int i = 1;
				String sText = editable.toString().substring(0, selectionCursor);
				// The token test reads the text just before the cursor.
				if (sText.endsWith("/") && sText.length() >= 4) {
					sText = sText.substring(sText.length() - 4);
					if (sText.startsWith("/")) {
						i = 4;
					}
				}
				editable.delete(selectionCursor - i, selectionCursor);
			}
		} else {
			ChatRoomFragment.insertEmotion(fragment, e);
		}
	}
}
