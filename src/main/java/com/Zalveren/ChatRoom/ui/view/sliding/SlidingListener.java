package com.Zalveren.ChatRoom.ui.view.sliding;

/** Told when the sliding menu opens or closes. */
public interface SlidingListener {
    void onSlidingChanged(boolean menuShowing);
}
