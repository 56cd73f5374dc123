package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its OnLoadMoreListener for the next page when the last item becomes
 * completely visible, unless a load is still running (see setLoading).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /** Returns true when a load was started; the caller clears it with setLoading(false). */
    public interface OnLoadMoreListener {
        boolean onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private int lastVisiblePosition = -1;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // Only a change of the last visible position counts, so one arrival at the end asks once.
        if (last == lastVisiblePosition) {
            return;
        }
        lastVisiblePosition = last;
        if (last >= 0 && last >= layoutManager.getItemCount() - 1 && !loading) {
            loading = loadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
