/*
 * Messages sent to this handler are passed on to the chat room activity's own handleMessage. The
 * activity is held only through a weak reference, so a pending message does not keep it alive.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ChatRoomHandler extends Handler {

	private final WeakReference activityRef;

	public ChatRoomHandler(ChatRoomActivity chatRoomActivity) {
		activityRef = new WeakReference(chatRoomActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ChatRoomActivity activity = (ChatRoomActivity) activityRef.get();
		// Messages that arrive after the activity has been collected are dropped.
		if (activity != null) {
			activity.handleMessage(msg);
		}
	}

}
