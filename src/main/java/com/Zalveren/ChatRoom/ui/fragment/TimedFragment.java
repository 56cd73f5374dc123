package com.Zalveren.ChatRoom.ui.fragment;

import com.tg.live.util.ApiUrls;

/** The hall's same-city tab: RoomListFragment over the server's nearList list. */
public class TimedFragment extends RoomListFragment {

	@Override
	protected String listPath() {
		return ApiUrls.nearListPath;
	}
}
