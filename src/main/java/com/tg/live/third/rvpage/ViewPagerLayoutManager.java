/*
 * Keeps one scroll offset in pixels along the layout, with page i's centre at i * interval. Each
 * layout and scroll scraps all children and lays out again the pages around offset / interval,
 * centring each in the RecyclerView and passing its distance from the middle to
 * setItemViewProperty. Without infinite, offset stays between 0 and the last page; with it, offset
 * is unbounded and positions wrap by the item count. The selected page is reported when scrolling
 * goes idle.
 */
package com.tg.live.third.rvpage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays its items out in one row (or column) like the pages of a ViewPager: the page at the current
 * offset sits in the middle with its neighbours beside it, and each child gets setItemViewProperty
 * with its distance from the middle. With infinite on, the pages loop round.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected int orientation = HORIZONTAL;
    protected int itemSpace;
    /**
     * -1 means the visible count comes from the view's size.
     */
    protected int maxVisibleItemCount = -1;
    /** Distance from one page's centre to the next one's: item size plus itemSpace. */
    protected int interval;
    private int itemWidth;
    private int itemHeight;
    /**
     * Scroll position along the layout; rounded offset / interval is the current page.
     */
    private int offset;
    private boolean infinite;
    /**
     * Set by scrollToPosition and turned into an offset at the next onLayoutChildren.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * The page last passed to onPageSelected, so settling on the same page again is not reported.
     */
    private int lastSelected = RecyclerView.NO_POSITION;
    private OnPageChangeListener onPageChangeListener;

    protected ViewPagerLayoutManager(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /** target: the child's distance from the middle along the layout, in pixels. */
    protected abstract void setItemViewProperty(View itemView, float target);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Only position 0 is measured; every page is laid out at its size.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        // Scrapped, not kept; layoutItems adds again every view it needs.
        detachAndScrapView(first, recycler);
        interval = (orientation == HORIZONTAL ? itemWidth : itemHeight) + itemSpace;
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // E.g. position 3 with interval 220 gives offset 660.
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (!infinite) {
            // E.g. 5 items with interval 220 hold offset between 0 and 880.
            offset = Math.max(0, Math.min(offset, (state.getItemCount() - 1) * interval));
        }
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return;
        }
        // E.g. offset 500 with interval 220 gives 2.27, page 2.
        int center = Math.round((float) offset / interval);
        // From the view size, e.g. width 1080 and interval 400 give 1080 / 2 / 400 + 1 = 2 pages
        // on each side.
        int half = maxVisibleItemCount > 0 ? maxVisibleItemCount / 2
                : (orientation == HORIZONTAL ? getWidth() : getHeight()) / 2 / interval + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (!infinite && (i < 0 || i >= count)) {
                continue;
            }
            // Wraps negative and too-large indices, e.g. -1 with 5 items is position 4.
            View view = recycler.getViewForPosition((i % count + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // E.g. page 3, offset 500, interval 220: 160 px past the middle.
            int target = i * interval - offset;
            // Centred in the RecyclerView, then moved by target only along the layout axis.
            int left = (getWidth() - itemWidth) / 2 + (orientation == HORIZONTAL ? target : 0);
            int top = (getHeight() - itemHeight) / 2 + (orientation == VERTICAL ? target : 0);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, target);
        }
        // Views not added again in this pass are still scrap and are recycled; iterates a copy
        // because recycling changes the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Before the first layout there are no children, so nothing is consumed.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = offset + delta;
        if (!infinite) {
            // At the ends, consumed is smaller than delta, which tells the RecyclerView the scroll
            // hit an edge.
            target = Math.max(0, Math.min(target, (getItemCount() - 1) * interval));
        }
        int consumed = target - offset;
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation at the next layout.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return;
        }
        int diff = position - getCurrentPosition();
        // Takes the shorter way round, e.g. from 4 to 0 in 5 items: diff -4 becomes 1.
        if (infinite && Math.abs(diff) > count / 2) {
            diff -= Integer.signum(diff) * count;
        }
        // E.g. offset 500, interval 220, diff 1: (2 + 1) * 220 - 500 = 160.
        int distance = (Math.round((float) offset / interval) + diff) * interval - offset;
        recyclerView.smoothScrollBy(orientation == HORIZONTAL ? distance : 0, orientation == VERTICAL ? distance : 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener == null) {
            return;
        }
        onPageChangeListener.onPageScrollStateChanged(state);
        // Selection is reported only once scrolling settles, not while it moves.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != lastSelected) {
                lastSelected = position;
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts at the first page and its first settled page is always reported.
        offset = 0;
        lastSelected = RecyclerView.NO_POSITION;
    }

    /** The adapter position of the page nearest the middle. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return 0;
        }
        int page = Math.round((float) offset / interval);
        // Wraps the page into the adapter's range, e.g. page -1 with 5 items is 4.
        return (page % count + count) % count;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        // A new layout lets onLayoutChildren clamp offset again when infinite is turned off.
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
