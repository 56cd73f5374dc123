package com.Zalveren.ChatRoom.ui.fragment;

import com.tg.live.util.ApiUrls;

/** The hall's rankings tab: RoomListFragment over the server's tuiList list. */
public class TabbedListFragment extends RoomListFragment {

	@Override
	protected String listPath() {
		return ApiUrls.tuiListPath;
	}
}
