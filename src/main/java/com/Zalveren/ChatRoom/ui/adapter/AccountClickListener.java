/*
 * Click handler fixed to one row position that forwards a tap to the adapter's listener as
 * onAccountClick(position); the listener must be set before any tap.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.view.View;

class AccountClickListener implements View.OnClickListener{

	final PhoneAccountAdapter adapter;
	final int position;
	
	AccountClickListener(PhoneAccountAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.listener.onAccountClick(position);
	}
	
}
