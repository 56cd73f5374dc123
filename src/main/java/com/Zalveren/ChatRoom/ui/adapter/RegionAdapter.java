/*
 * Keeps its own copy of the names, replaced as a whole by setItems together with the name to mark.
 * Each row is a padded TextView; the row equal to the marked name is red and the others dark grey.
 * A tap reports the holder's current position rather than the name, so the listener looks the name
 * up in the list it passed in.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The region picker's rows: one name each, the current choice marked; a tap reports its position. */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.Holder> {
	private final List<String> items = new ArrayList<>();
	private String selected;
	private OnItemSelectedListener listener;

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setItems(List<String> items, String selected) {
		this.items.clear();
		this.items.addAll(items);
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView row = new TextView(parent.getContext());
		int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new Holder(row);
	}

	@Override
	public void onBindViewHolder(final Holder holder, int position) {
		String name = items.get(position);
		TextView row = (TextView) holder.itemView;
		row.setText(name);
		// Compared by value with equals; a null selected marks no row.
		row.setTextColor(name.equals(selected) ? Color.RED : Color.DKGRAY);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Read at tap time, so it follows moved rows; it can be
					// RecyclerView.NO_POSITION (-1) while the row is being removed.
					listener.onItemSelected(holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}
}
