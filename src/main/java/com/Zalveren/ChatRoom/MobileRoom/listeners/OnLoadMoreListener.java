package com.Zalveren.ChatRoom.MobileRoom.listeners;

import android.support.v7.widget.RecyclerView;

/** Told by LoadMoreRecyclerView of every scroll, and when the last item comes fully into view. */
public interface OnLoadMoreListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onLoadMore();
}
