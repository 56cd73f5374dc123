/*
 * A RecyclerView that asks a listener for more items when the last item becomes fully visible and
 * no load is in progress. setLayoutManager requires a LinearLayoutManager, because the scroll
 * listener queries completely-visible positions. setOnLoadMoreListener both stores the listener
 * and attaches the scroll listener that calls it. The caller toggles the loading flag around its
 * own fetch with setLoading.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.Zalveren.ChatRoom.MobileRoom.listeners.OnLoadMoreListener;

public class LoadMoreRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;
    /**
     * The last fully visible position seen, so a load fires when this position changes rather than
     * on every scroll event.
     */
    private int lastVisiblePosition;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // A null manager is rejected too, since instanceof is false for null.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("LoadMoreRecyclerView must have a LinearLayoutManager!");
        } else {
            super.setLayoutManager(layout);
        }
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Casts the scrolled view to LoadMoreRecyclerView, so it only works on that class.
     */
    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LoadMoreRecyclerView moreRecyclerView = (LoadMoreRecyclerView) recyclerView;
            OnLoadMoreListener loadMoreListener = moreRecyclerView.getOnLoadMoreListener();
            // The listener is set before this scroll listener is attached, so it is present unless
            // it was later replaced with null.
            loadMoreListener.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) moreRecyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // An unchanged position means no new item came fully into view, so nothing more is
            // checked.
            if (LoadMoreRecyclerView.this.lastVisiblePosition == lastVisiblePosition) {
                super.onScrolled(recyclerView, dx, dy);
                return;
            }
            // With 20 items, a last fully visible position of 19 meets 19 >= 19 and triggers a
            // load.
            if (lastVisiblePosition >= totalItemCount - 1 && !moreRecyclerView.isLoading()) {
                loadMoreListener.onLoadMore();
            } else {
                super.onScrolled(recyclerView, dx, dy);
            }
            // Recorded even after a load is triggered, so further scroll events at the same
            // position do not trigger again.
            LoadMoreRecyclerView.this.lastVisiblePosition = lastVisiblePosition;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Each call attaches another scroll listener.
        addOnScrollListener(new LoadMoreScrollListener());
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Set the loading state.
     */
    public void setLoading(boolean loading) {
        // The caller sets true while fetching and false when done; onScrolled calls onLoadMore
        // only while this is false.
        this.loading = loading;
    }
}
