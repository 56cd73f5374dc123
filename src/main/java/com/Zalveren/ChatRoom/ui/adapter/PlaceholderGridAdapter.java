/*
 * Supplies a fixed grid of ten razorback_item cells with no data behind them: getItem returns null
 * and every id is 0. getView inflates a cell when no view is given and caches its avatar, level
 * image and two texts in a GridItemViewHolder tag. It returns the cell without setting any
 * content, so each cell shows the layout's defaults.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class PlaceholderGridAdapter extends BaseAdapter{
	private Context context;
	private GridItemViewHolder holder;
	
	public PlaceholderGridAdapter( Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// Always ten cells, regardless of any data.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new GridItemViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.razorback_item, null);
			
			holder.avatarImage = (ImageView)  convertView.findViewById(R.id.imgview_hall_avatar);
			holder.levelImage = (ImageView)  convertView.findViewById(R.id.imgview_hall_lv);
			
			holder.nameText = (TextView) convertView.findViewById(R.id.text_hall_name);
			holder.valueText = (TextView) convertView.findViewById(R.id.text_hall_nor);
			
			// The tag lets a recycled cell skip inflation and lookups on the next call.
			convertView.setTag(holder);
		}
		else
			holder = (GridItemViewHolder) convertView.getTag();
		return convertView;
	}

}
