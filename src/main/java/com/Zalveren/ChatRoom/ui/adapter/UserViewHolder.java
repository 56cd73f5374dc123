/*
 * Holds the icon, status, name and value views of one moreinfo_item row, kept as the row's tag by
 * UserListAdapter3.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserViewHolder{

		final UserListAdapter3 adapter ;
		
		UserViewHolder(UserListAdapter3 adapter){
			 super();
			 
			 this.adapter = adapter;
		}
		
		public ImageView icon;
		public TextView statusText;
		public TextView nameText;
		public TextView valueText;
	}
