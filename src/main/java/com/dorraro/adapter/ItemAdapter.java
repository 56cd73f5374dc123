/*
 * Adapts a list of RoomInfo to two-line rows, reusing a recycled row when one is offered; the list
 * reference is held, so changes to it show after the next redraw.
 */
package com.dorraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraro.model.RoomInfo;

import java.util.List;

/** The lobby's rooms in a grid: each room's name and number. */
public class ItemAdapter extends BaseAdapter {
	private final Context context;
	private final List rooms;

	public ItemAdapter(Context context, List rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The room id doubles as the row id.
		return ((RoomInfo) rooms.get(position)).roomId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when none is offered for reuse; a reused row has both
			// texts overwritten below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		RoomInfo room = (RoomInfo) rooms.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(room.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText("(" + room.roomId + ")");
		return convertView;
	}
}
