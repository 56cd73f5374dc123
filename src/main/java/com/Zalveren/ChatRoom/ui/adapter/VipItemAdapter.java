/*
 * Lists VipItem records as single-choice platform rows, each showing the item's name with its
 * drawable at the start. As in the reasons list, the check mark comes only from selectedId, which
 * is compared with the row position on each bind.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.Zalveren.ChatRoom.entity.VipItem;

import java.util.List;

/** The VIP kinds, one checkable row each with its badge; the row whose id is selected is checked. */
public class VipItemAdapter extends BaseAdapter {
	private final List<VipItem> items;
	/**
	 * -1 leaves every row unchecked.
	 */
	private long selectedId = -1;

	public VipItemAdapter(List<VipItem> items) {
		this.items = items;
	}

	public void setSelectedId(long selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		VipItem item = items.get(position);
		row.setText(item.getName());
		// Zeros clear the other three sides, so a reused row keeps only this item's icon.
		row.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableRes(), 0, 0, 0);
		row.setChecked(position == selectedId);
		return row;
	}
}
