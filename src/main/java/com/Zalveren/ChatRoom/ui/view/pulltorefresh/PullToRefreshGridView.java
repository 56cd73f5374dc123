/*
 * Wraps a GridView, created with the same XML attributes, inside a SwipeRefreshLayout. It adapts
 * the refresh callback to one that receives this view.
 */
package com.Zalveren.ChatRoom.ui.view.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that reloads when pulled down: the grid is getRefreshableView; onRefreshComplete ends the pull. */
public class PullToRefreshGridView extends SwipeRefreshLayout {
	private final GridView gridView;

	public PullToRefreshGridView(Context context) {
		this(context, null);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridView = new GridView(context, attrs);
		// The grid is built from the same attributes as this layout, so its id is cleared to keep
		// two views from sharing the layout's id.
		gridView.setId(NO_ID);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public GridView getRefreshableView() {
		return gridView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh listener must be set through this method; the wrapper forwards to it.
				listener.onRefresh(PullToRefreshGridView.this);
			}
		});
	}

	public void onRefreshComplete() {
		// Call once loading has finished to hide the spinner.
		setRefreshing(false);
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshGridView view);
	}
}
