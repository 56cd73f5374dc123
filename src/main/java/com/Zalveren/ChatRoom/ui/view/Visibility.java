/*
 * Two-valued enum, Visible or Invisible, separate from Android's View visibility constants.
 */
package com.Zalveren.ChatRoom.ui.view;

public enum Visibility {
	Visible, Invisible;
}
