/*
 * Shows messages as multiple-choice rows and tracks the checked ones by message id rather than by
 * position; callers take the ids with getSelectedIds, delete those messages from the store, then
 * call removeSelected to drop them from the list.
 */
package com.dorraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.Zalveren.ChatRoom.Msg;

import java.util.ArrayList;
import java.util.List;

/** The messages of a kind, title and text; a tap marks one for deleting. */
public class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final List messages;
	/**
	 * Ids of the marked messages, each held at most once because toggle removes an id before it
	 * would add it.
	 */
	private final List<Long> selected = new ArrayList<>();

	public MessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
	}

	public List getSelectedIds() {
		return new ArrayList<>(selected);
	}

	public void toggle(int position) {
		Long id = ((Msg) messages.get(position)).id;
		// remove(Object) matches the Long by value; when the id was not there it is added, so each
		// tap flips the mark.
		if (!selected.remove(id)) {
			selected.add(id);
		}
		notifyDataSetChanged();
	}

	/** Drops the messages deleted from the store. */
	public void removeSelected() {
		// Walks backwards so that removing an item does not shift the indexes still to be visited.
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (selected.contains(((Msg) messages.get(i)).id)) {
				messages.remove(i);
			}
		}
		selected.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Msg) messages.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		Msg m = (Msg) messages.get(position);
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(m.title + "\n" + m.content);
		text.setChecked(selected.contains(m.id));
		return convertView;
	}
}
