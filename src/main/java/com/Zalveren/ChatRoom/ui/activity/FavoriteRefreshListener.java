package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.ui.view.pulltorefresh.PullToRefreshGridView;

/** Pulling the favourites down loads them again from the first page. */
class FavoriteRefreshListener implements PullToRefreshGridView.OnRefreshListener {
	final FavoriteActivity activity;

	FavoriteRefreshListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshGridView view) {
		activity.loadFavorites(0);
	}
}
