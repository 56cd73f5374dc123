/*
 * Adapts a raw list of AnchorInfo objects to a list view, building each row in code rather than
 * from a layout file. getView reuses a recycled row or builds one with an avatar image at child 0
 * and a name text at child 1, then fills both from the anchor at that position. The selection map
 * passed in is read again on every bind, so changes to it show once the list redraws.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.entity.AnchorInfo;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;
import java.util.Map;

/** The recommended anchors: each row the avatar and nickname; selected rows (isSelected) are highlighted. */
public class AnchorAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Raw list: every element must be an AnchorInfo, or the cast in getView fails.
	 */
	private final List anchors;
	private final ImageLoader imageLoader;
	private final Map<Integer, Boolean> isSelected;

	public AnchorAdapter(Activity activity, List anchors, ImageLoader imageLoader, Map<Integer, Boolean> isSelected) {
		this.activity = activity;
		this.anchors = anchors;
		this.imageLoader = imageLoader;
		this.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		return anchors.size();
	}

	@Override
	public Object getItem(int position) {
		return anchors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			// 48 dp in pixels; at a density of 2.0 the avatar is 96 px square and each side of the
			// row is padded by 24 px (size / 4).
			int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
			row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(size / 4, size / 4, size / 4, size / 4);
			row.addView(new NetworkImageView(activity), new LinearLayout.LayoutParams(size, size));
			TextView name = new TextView(activity);
			name.setPadding(size / 4, 0, 0, 0);
			row.addView(name);
		}
		AnchorInfo anchor = (AnchorInfo) anchors.get(position);
		((NetworkImageView) row.getChildAt(0)).setImageUrl(anchor.getAvatarUrl(), imageLoader);
		((TextView) row.getChildAt(1)).setText(anchor.getNickname());
		// A position with no entry counts as not selected; Boolean.TRUE.equals avoids unboxing a
		// null.
		row.setSelected(Boolean.TRUE.equals(isSelected.get(position)));
		return row;
	}
}
