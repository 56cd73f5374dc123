/*
 * Callback interface with one scroll-change method that receives four int values.
 */
package com.Zalveren.ChatRoom.ui.view;

public interface OnScrollChangedListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
