/*
 * Adds swipe-to-reveal menus to a ListView: setAdapter wraps the adapter so each row becomes a Row
 * holding the adapter's view followed by buttons from the SwipeMenuCreator. onInterceptTouchEvent
 * notes which Row a gesture starts on, and onTouchEvent slides that row once the move is clearly
 * sideways, snapping it open or closed on release.
 */
package com.daldero.chatlib.view.SwipeMenuListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left to show a menu of buttons (made by the SwipeMenuCreator): a
 * row dragged past half its menu stays open, otherwise it closes; a button tap reports the row,
 * the menu and the button's index, then closes the row. Taps that are not drags stay item clicks.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener menuListener;
	private final int touchSlop;
	private float downX;
	private float downY;
	/**
	 * Row under the last ACTION_DOWN, or null when the press missed every row or landed on a view
	 * that is not a Row.
	 */
	private Row touched;
	private boolean dragging;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// pointToPosition gives INVALID_POSITION (-1) away from the rows, and getChildAt
			// returns null for an index outside the visible children, so touched ends up null.
			View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touched = child instanceof Row ? (Row) child : null;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touched != null) {
			float dx = ev.getX() - downX;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// A drag starts only when the sideways distance beats both the slop and the
				// vertical distance, so vertical scrolls stay with ListView.
				if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					dragging = true;
				}
				if (dragging) {
					int base = touched.open ? touched.menuWidth() : 0;
					// Scroll is the start offset minus the finger's travel, clamped to
					// 0..menuWidth: with a 200 px menu, an open row dragged 50 px right scrolls to
					// 150, and a closed row dragged 300 px left stops at 200.
					touched.scrollTo(Math.max(0, Math.min(touched.menuWidth(), base - (int) dx)), 0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					// Snaps open only past half the menu: with 200 px, a scroll of 120 opens and
					// exactly 100 closes. Returning true keeps the release from also counting as
					// an item click.
					touched.setOpen(touched.getScrollX() > touched.menuWidth() / 2);
					dragging = false;
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** A row: the adapter's view at the list's width, then the menu buttons. */
	private class Row extends LinearLayout {
		final View content;
		final LinearLayout menuView;
		final SwipeMenu menu;
		int position;
		boolean open;

		Row(Context context, View content, SwipeMenu menu) {
			super(context);
			this.content = content;
			this.menu = menu;
			// Content takes the list's width as it is when the row is made, so the menu sits just
			// past the right edge until the row scrolls.
			addView(content, new LinearLayout.LayoutParams(SwipeMenuListView.this.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			menuView = new LinearLayout(getContext());
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(getContext());
				button.setBackground(item.background);
				button.setText(item.title);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				button.setTextColor(item.titleColor);
				button.setGravity(android.view.Gravity.CENTER);
				final int index = i;
				// Reads position when tapped, not when built, so a reused row reports the item it
				// now shows; the row then closes.
				button.setOnClickListener(v -> {
					if (menuListener != null) {
						menuListener.onMenuItemClick(position, menu, index);
					}
					setOpen(false);
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		int menuWidth() {
			// Measured width, so 0 before the first layout and 0 for an empty menu, which keeps
			// such a row from opening.
			return menuView.getWidth();
		}

		void setOpen(boolean open) {
			this.open = open;
			scrollTo(open ? menuWidth() : 0, 0);
		}
	}

	private class MenuAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = null;
			View content;
			if (convertView instanceof Row) {
				Row old = (Row) convertView;
				// The old Row is reused only when the wrapped adapter hands back the same content
				// view; it is closed first so a recycled row never shows up open.
				content = adapter.getView(position, old.content, parent);
				if (content == old.content) {
					row = old;
					row.setOpen(false);
				}
			} else {
				content = adapter.getView(position, null, parent);
			}
			if (row == null) {
				// A new Row gets a fresh menu from the creator; without a creator the menu is
				// empty and the row cannot open.
				SwipeMenu menu = new SwipeMenu();
				if (creator != null) {
					creator.create(menu);
				}
				row = new Row(getContext(), content, menu);
			}
			row.position = position;
			return row;
		}
	}
}
