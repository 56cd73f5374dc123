package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a scrolling list: pulled down while the list is at its top it asks its header listener to
 * refresh, pulled up while the list is at its end it asks its footer listener for more. One
 * request at a time until the matching ...RefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
    private final int pullDistance;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private float downY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) return pulled(ev.getY() - downY) != 0;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pulled(ev.getY() - downY);
            if (pull > 0 && headerListener != null && !headerRefreshing) {
                headerRefreshing = true;
                headerListener.onHeaderRefresh();
            } else if (pull < 0 && footerListener != null && !footerRefreshing) {
                footerRefreshing = true;
                footerListener.onFooterRefresh();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pulled(float dy) {
        View list = getChildCount() > 0 ? getChildAt(getChildCount() > 1 ? 1 : 0) : null;
        if (list == null) return 0;
        if (dy > pullDistance && !list.canScrollVertically(-1)) return 1;
        if (dy < -pullDistance && !list.canScrollVertically(1)) return -1;
        return 0;
    }
}
