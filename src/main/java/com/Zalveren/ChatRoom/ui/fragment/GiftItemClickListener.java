/*
 * Inserts the EmotionText at the clicked grid position through ChatRoomFragment.insertEmotionText;
 * a null item at that position is ignored.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.EmotionText;
import com.Zalveren.ChatRoom.ui.view.emotion.OnFaceClickListener;

class GiftItemClickListener implements OnFaceClickListener {

	final ChatRoomFragment fragment;

	GiftItemClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFaceClick(AdapterView<?> parent, View view, int position, long id) {
		EmotionText e = (EmotionText) parent.getItemAtPosition(position);
		if (e != null) {
			ChatRoomFragment.insertEmotionText(fragment, e);
		}
	}
}
