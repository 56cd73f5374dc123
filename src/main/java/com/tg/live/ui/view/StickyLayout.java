/*
 * On inflation it finds its RecyclerView child, forwards that list's scroll events to every
 * registered OnScrollListener and tells the head callback each time the list reaches or leaves its
 * top. dispatchTouchEvent watches gestures without consuming them: one that starts with the list
 * at its top reports its downward movement to the refresh listener, and a release below its start
 * triggers onRefresh.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout over a RecyclerView child: hands the list's scrolling on to its listeners,
 * tells whether the head (the list at its top) is shown, and reports a pull down at the top to the
 * refresh listener (onScroll with the pull distance, onRefresh on release).
 */
public class StickyLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int scrollState);

        void onScrolled(RecyclerView recyclerView, int dy);
    }

    public interface OnRefreshListener {
        void onScroll(int scrollY);

        void onRefresh();
    }

    public interface OnHeadScrollCallback {
        void onHeadScroll(boolean expand);
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnRefreshListener refreshListener;
    private OnHeadScrollCallback headScrollCallback;
    private RecyclerView recyclerView;
    /**
     * Starts as true because a list begins at its top; the callback fires only when this value
     * changes.
     */
    private boolean headExpanded = true;
    /**
     * The y of the ACTION_DOWN that began a possible pull, or -1 when the gesture began with the
     * list scrolled away from its top.
     */
    private float downY = -1;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
            }
        }
        // Without a list no scroll forwarding is set up, and dispatchTouchEvent's tracking stays
        // off as well.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                for (OnScrollListener listener : scrollListeners) {
                    listener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                for (OnScrollListener listener : scrollListeners) {
                    listener.onScrolled(rv, dy);
                }
                // canScrollVertically(-1) is false when nothing lies above, that is when the list
                // is at its top.
                boolean expanded = !rv.canScrollVertically(-1);
                if (expanded != headExpanded) {
                    headExpanded = expanded;
                    if (headScrollCallback != null) {
                        headScrollCallback.onHeadScroll(expanded);
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshListener != null && recyclerView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Decided once at the down event, so scrolling the list back to its top in the
                    // middle of a gesture does not start a pull.
                    downY = recyclerView.canScrollVertically(-1) ? -1 : ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && ev.getY() > downY) {
                        // The distance is measured from the down point: down at y 200 and a move
                        // to 320 report 120, while moves above the start report nothing.
                        refreshListener.onScroll((int) (ev.getY() - downY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancel only resets the tracking; a refresh needs a real release below the
                    // start point.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && downY >= 0 && ev.getY() > downY) {
                        refreshListener.onRefresh();
                    }
                    downY = -1;
                    break;
            }
        }
        // The event is always passed on, so the list still scrolls and the children still receive
        // their touches.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListeners.clear();
        scrollListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnHeadScrollCallback(OnHeadScrollCallback callback) {
        this.headScrollCallback = callback;
    }
}
