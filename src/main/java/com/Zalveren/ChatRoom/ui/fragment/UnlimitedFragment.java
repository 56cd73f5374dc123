package com.Zalveren.ChatRoom.ui.fragment;

import com.tg.live.util.ApiUrls;

/** The hall's hot-play tab: RoomListFragment over the server's randomHot list. */
public class UnlimitedFragment extends RoomListFragment {

	@Override
	protected String listPath() {
		return ApiUrls.randomHotPath;
	}

	@Override
	protected boolean showsBanner() {
		return true;
	}
}
