/*
 * smoothScrollToPosition builds a fresh LinearSmoothScroller on each call, overriding how it fits
 * the target and how fast it moves, and starts it at the given position.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout manager whose smooth scroll goes slowly and stops with the item in the middle. */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // The distance from the item's centre to the box's centre, with snapPreference
                // ignored: a box from 0 to 1000 and an item from 100 to 300 give 500 - 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 100 ms per inch: at 480 dpi each pixel takes about 0.21 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
