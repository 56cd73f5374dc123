/*
 * Holds the layout, name text and delete button of one accounts_item row for PhoneAccountAdapter,
 * kept as the row's tag.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AccountViewHolder2{
	final PhoneAccountAdapter adapter;

	AccountViewHolder2(PhoneAccountAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
	RelativeLayout layout;
	TextView nameText;
	ImageView deleteButton;
}
