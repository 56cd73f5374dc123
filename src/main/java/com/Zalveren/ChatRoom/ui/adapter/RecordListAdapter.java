/*
 * Fills the platform two-line row from PushMessage items. The superclass creates or reuses the row
 * and writes the item's string form into text1; getView then overwrites text1 with the content and
 * puts the timestamp, formatted by DateUtils2, into text2.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.util.DateUtils2;

import java.util.List;

/** The messages of one kind: each row its text and time. */
public class RecordListAdapter extends ArrayAdapter<PushMessage> {

	public RecordListAdapter(Context context, List<PushMessage> messages) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		PushMessage message = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(message.getContent());
		((TextView) row.findViewById(android.R.id.text2)).setText(DateUtils2.formatTimestamp(message.getTimeStamp()));
		return row;
	}
}
