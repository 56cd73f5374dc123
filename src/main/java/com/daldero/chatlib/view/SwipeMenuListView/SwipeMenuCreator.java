package com.daldero.chatlib.view.SwipeMenuListView;

/** Fills the swipe menu of each row. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
