/*
 * Caches the two text views and two image views of one grid cell.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemViewHolder{
	TextView nameText;
	TextView valueText;
	ImageView levelImage;
	ImageView avatarImage;
}
