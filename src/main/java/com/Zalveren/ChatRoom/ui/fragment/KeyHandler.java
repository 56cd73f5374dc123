package com.Zalveren.ChatRoom.ui.fragment;

import android.view.KeyEvent;

/** Gets the room's keys before the activity; true when it took the key. */
public interface KeyHandler {
    boolean onKeyEvent(int keyCode, KeyEvent event);
}
