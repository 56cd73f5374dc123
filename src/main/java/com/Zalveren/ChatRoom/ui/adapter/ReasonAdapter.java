/*
 * Lists report reasons as single-choice rows from the platform layout, reusing a recycled row when
 * one is given. The check mark is not kept by the view: each bind compares the row position with
 * selectedId, so the caller sets it and then redraws the list.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The report reasons, one checkable row each; the row whose id is selected is checked. */
public class ReasonAdapter extends BaseAdapter {
	private final List<String> reasons;
	/**
	 * -1 matches no position, so no row is checked at first.
	 */
	private long selectedId = -1;

	public ReasonAdapter(List<String> reasons) {
		this.reasons = reasons;
	}

	public void setSelectedId(long selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		row.setText(reasons.get(position));
		row.setChecked(position == selectedId);
		return row;
	}
}
