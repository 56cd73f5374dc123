/*
 * Callback interface with two no-argument hooks for open and close.
 */
package com.Zalveren.ChatRoom.ui.view;

public interface StateListener {
	public void onOpen();

	public void onClose();
}
