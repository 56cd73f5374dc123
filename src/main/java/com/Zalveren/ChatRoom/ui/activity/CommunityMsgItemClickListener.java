/*
 * Turns a tapped row into a bundle with its message type and opens the content screen.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.PushMessage;

/** A message kind of the list opens its messages (CommunityMsgContentActivity reads "message_type"). */
class CommunityMsgItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityMsgActivity activity;

	CommunityMsgItemClickListener(CommunityMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter must hold PushMessage items, or this cast fails.
		PushMessage message = (PushMessage) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		// Stored as a long under "type", which the content screen reads back and narrows to int.
		bundle.putLong("type", message.getMessageType());
		activity.startActivity(new Intent(activity, CommunityMsgContentActivity.class).putExtra("message_type", bundle));
	}
}
