/*
 * Shows RoomInfo records as grid cells built in code, each a 96 dp centre-cropped picture above a
 * title. The list passed to the constructor is kept and changed in place: addRooms appends to it
 * and clear empties it, each followed by a redraw, so the caller's list and the grid share one
 * object. Pictures load through Glide into the reused image view.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/** The favourite rooms as a grid: each cell the room's picture and title. */
public class ImageGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<RoomInfo> rooms;

	public ImageGridAdapter(Context context, List<RoomInfo> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	public void addRooms(List<RoomInfo> more) {
		rooms.addAll(more);
		notifyDataSetChanged();
	}

	public void clear() {
		rooms.clear();
		notifyDataSetChanged();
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
		// Item ids are the room ids rather than positions.
		return rooms.get(position).roomId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			// 96 dp in pixels; at a density of 3.0 the picture is 288 px tall and fills the cell's
			// width.
			int size = (int) (96 * context.getResources().getDisplayMetrics().density);
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			cell.addView(new TextView(context));
		}
		RoomInfo room = rooms.get(position);
		Glide.with(context).load(room.iconUrl).into((ImageView) cell.getChildAt(0));
		((TextView) cell.getChildAt(1)).setText(room.title);
		return cell;
	}
}
