/*
 * Adds pull-to-refresh to a ListView through a header view whose top padding grows as the list is
 * pulled down at its top. onTouchEvent tracks the pull; releasing past the trigger height calls
 * onRefresh and holds the header open until stopRefresh, and a release with no pull and no move
 * calls onchick.
 */
package com.daldero.chatlib.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.daldero.chatlib.R;

/**
 * A ListView whose header asks for a refresh: pulled down from the top by more than the header's
 * trigger height, it calls the listener's onRefresh (stopRefresh puts it back); a plain tap calls
 * onchick.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		/** The list was tapped (not pulled). */
		void onchick();
	}

	private IXListViewListener listener;
	private View header;
	private TextView hintView;
	private TextView timeView;
	private float lastY = -1;
	private float downY;
	private boolean moved;
	/**
	 * Current header padding in pixels; 0 means not pulled.
	 */
	private int pulled;
	/**
	 * While true, pulls are ignored and the header stays open; only stopRefresh clears it.
	 */
	private boolean refreshing;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		header = inflate(context, R.layout.chat_sdk_xlistview_header, null);
		hintView = header.findViewById(R.id.chat_sdk_xlistview_header_hint_textview);
		timeView = header.findViewById(R.id.chat_sdk_xlistview_header_time);
		addHeaderView(header);
		setHeaderPadding(0);
	}

	private void setHeaderPadding(int top) {
		header.setPadding(0, top, 0, 0);
	}

	private int triggerHeight() {
		// 60 dp in pixels, for example 120 at density 2.
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			downY = lastY;
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the finger strays past the touch slop from where it went down, the gesture no
			// longer counts as a tap.
			moved |= Math.abs(lastY - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (!refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || pulled > 0)) {
				// The header grows by half the finger's travel and never goes below 0: at density
				// 2, pulling 300 px down gives 150, past the 120 trigger, so the hint switches to
				// ready.
				pulled = Math.max(0, pulled + (int) (dy / 2));
				setHeaderPadding(pulled);
				hintView.setText(pulled > triggerHeight() ? R.string.chat_sdk_xlistview_header_hint_ready
						: R.string.chat_sdk_xlistview_header_hint_normal);
			}
			break;
		// Any other action, UP and CANCEL included, ends the gesture: refresh if pulled past the
		// trigger, otherwise collapse the header.
		default:
			if (!refreshing && pulled > triggerHeight() && listener != null) {
				refreshing = true;
				hintView.setText(R.string.chat_sdk_xlistview_header_hint_loading);
				listener.onRefresh();
			} else if (!refreshing) {
				if (pulled == 0 && !moved && ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
					listener.onchick();
				}
				pulled = 0;
				setHeaderPadding(0);
			}
			lastY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void stopRefresh() {
		refreshing = false;
		pulled = 0;
		setHeaderPadding(0);
		hintView.setText(R.string.chat_sdk_xlistview_header_hint_normal);
	}

	/** This list has no load-more footer, so there is nothing to stop. */
	public void stopLoadMore() {
	}

	public void setRefreshTime(String time) {
		timeView.setText(time);
	}
}
