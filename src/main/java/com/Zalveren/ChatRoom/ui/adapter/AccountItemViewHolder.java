/*
 * Caches the three TextViews of one account_item row so AccountListAdapter2 looks them up once per
 * inflated view.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.widget.TextView;

final class AccountItemViewHolder {
	    TextView checkMark;
	    TextView idText;
	    TextView nameText;

	final AccountListAdapter2 adapter;
	
	AccountItemViewHolder(AccountListAdapter2 adapter){
		super();
		this.adapter = adapter;
	}
	}
