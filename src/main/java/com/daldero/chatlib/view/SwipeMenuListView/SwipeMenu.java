package com.daldero.chatlib.view.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/** The buttons a row shows when swiped left, in order (index 0 first). */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
