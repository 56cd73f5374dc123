/*
 * Click handler fixed to one row position that forwards a tap on the delete button to the
 * adapter's listener as onAccountDelete(position).
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.view.View;

class AccountDeleteListener implements View.OnClickListener{

	final PhoneAccountAdapter adapter;
	final int position;
	
	AccountDeleteListener(PhoneAccountAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.listener.onAccountDelete(position);
	}
	
}
