/*
 * Snaps a RecyclerView so the child nearest the middle ends up centred. findSnapView picks the
 * child whose centre is closest to the middle, calculateDistanceToFinalSnap gives the scroll that
 * centres it, and onFling replaces the default fling with a smooth scroll of at most one interval
 * past that child, in the fling's direction. attachToRecyclerView must run first, because onFling
 * reads the stored RecyclerView.
 */
package com.tg.live.third.rvpage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Settles a ViewPagerLayoutManager on the page nearest the middle; a fling moves one page at most. */
public class PageSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Child centre minus middle: a child from 100 to 300 in a 400-wide view gives 0, one
            // from 300 to 500 gives 200, a forward scroll of 200.
            out[0] = (layoutManager.getDecoratedLeft(targetView) + layoutManager.getDecoratedRight(targetView)) / 2
                    - layoutManager.getWidth() / 2;
        } else {
            out[1] = (layoutManager.getDecoratedTop(targetView) + layoutManager.getDecoratedBottom(targetView)) / 2
                    - layoutManager.getHeight() / 2;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int[] distance = calculateDistanceToFinalSnap(layoutManager, child);
            // Only one entry is non-zero, so the sum is the distance along the layout.
            int d = Math.abs(distance[0] + distance[1]);
            if (d < best) {
                best = d;
                nearest = child;
            }
        }
        return nearest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // NO_POSITION turns off the base class's position-based fling; onFling below does the
        // fling instead.
        return RecyclerView.NO_POSITION;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            // For any other layout manager the RecyclerView flings as usual.
            return false;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return false;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        int[] out = calculateDistanceToFinalSnap(layoutManager, snapView);
        int distance = horizontal ? out[0] : out[1];
        int velocity = horizontal ? velocityX : velocityY;
        int step = ((ViewPagerLayoutManager) layoutManager).interval;
        // If the nearest child is at or behind the middle, the fling goes one page further, e.g.
        // interval 220 and distance -30 give 190; a child already ahead is itself the one-page
        // move.
        if (velocity > 0 && distance <= 0) {
            distance += step;
        } else if (velocity < 0 && distance >= 0) {
            distance -= step;
        }
        recyclerView.smoothScrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
        return true;
    }
}
