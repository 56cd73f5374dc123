/*
 * Callback that receives the row position when an account row or its delete button is tapped.
 */
package com.Zalveren.ChatRoom.ui.adapter;

public interface OnAccountActionListener {
	public void onAccountClick(int position);
	public void onAccountDelete(int position);
}
