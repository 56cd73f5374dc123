package com.Zalveren.ChatRoom.ui.fragment;

/** Told by the seats when a seat is tapped or the seat page changes. */
public interface PageSelectListener {
    void onSeatSelected(int position);

    void onSeatPageSelected(int position);
}
